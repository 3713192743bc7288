/*
 * Builds a navigation drawer from the drawer_menu string array and maps each row's position to a
 * new fragment. That fragment replaces the content of R.id.frame, is pushed onto the back stack,
 * and the row's label becomes the title. Only on a fresh start does it show the home screen,
 * refresh the website link and the category table from the server, and start EventListService. The
 * ActionBarDrawerToggle links the action bar's home button to the drawer; it is synced after
 * creation and gets menu clicks first.
 */
package com.norrenix.iffcoeventmanagement.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.database.SQLiteDBHelper;
import com.norrenix.iffcoeventmanagement.fragment.ContectUsFragment;
import com.norrenix.iffcoeventmanagement.fragment.EventDetailsFragment;
import com.norrenix.iffcoeventmanagement.fragment.HomeFragment;
import com.norrenix.iffcoeventmanagement.fragment.LuckyDrawFragment;
import com.norrenix.iffcoeventmanagement.fragment.NotificationsFragment;
import com.norrenix.iffcoeventmanagement.fragment.PhotoGalleryAlbumFragment;
import com.norrenix.iffcoeventmanagement.fragment.QuizFragment;
import com.norrenix.iffcoeventmanagement.fragment.SettingsFragment;
import com.norrenix.iffcoeventmanagement.fragment.SurveyFragment;
import com.norrenix.iffcoeventmanagement.fragment.VenueDetailsFragment;
import com.norrenix.iffcoeventmanagement.model.EndPoint;
import com.norrenix.iffcoeventmanagement.model.EventCategoryListResponse;
import com.norrenix.iffcoeventmanagement.retrofit.APIService;
import com.norrenix.iffcoeventmanagement.retrofit.ApiUtils;
import com.norrenix.iffcoeventmanagement.service.EventListService;
import com.norrenix.iffcoeventmanagement.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts every screen in R.id.frame, chosen from the navigation drawer. At start it fetches the
 * website link and the event categories, and starts the notification polling service.
 */
public class MainActivity extends AppCompatActivity {
    private DrawerLayout drawerLayout;
    private ListView lvDrawer;
    private ActionBarDrawerToggle drawerToggle;

    APIService mApiService;
    SharedPreferences pref;
    private String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        pref = getApplicationContext().getSharedPreferences("IffcoPref", MODE_PRIVATE);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        lvDrawer = (ListView) findViewById(R.id.lvDrawer);

        // The same array labels the rows and titles the screens, so its order must match the
        // positions in createFragment.
        final String[] menuLabels = getResources().getStringArray(R.array.drawer_menu);
        lvDrawer.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, menuLabels));
        lvDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new fragment is created on every tap, even for the screen already shown, and
                // every tap adds a back-stack entry.
                loadFragment(createFragment(position), menuLabels[position]);
                drawerLayout.closeDrawer(lvDrawer);
            }
        });

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Shows the home icon that the drawer toggle turns into the drawer indicator.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Skipped on a restore: the fragment manager puts back its own fragments, which a replace
        // here would throw away. The fetches and the service start would also repeat on every
        // rotation. mApiService is assigned only in this branch, and both fetches use it, so it
        // must come before them.
        if (savedInstanceState == null) {
            // Home is added without addToBackStack, so it is the bottom screen, and Back from it
            // leaves the activity.
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, new HomeFragment()).commit();
            mApiService = ApiUtils.getAPIService();
            getEndPoint();
            getEventCategory();
            startService(new Intent(this, EventListService.class));
        }
    }

    /**
     * The screen for a drawer position, in the order of R.array.drawer_menu.
     */
    private Fragment createFragment(int position) {
        // Position 0 and any position past 9 fall to the default, so the first row is home; for
        // example, the fifth row, at position 4, opens the photo gallery albums.
        switch (position) {
            case 1:
                return new NotificationsFragment();
            case 2:
                return new EventDetailsFragment();
            case 3:
                return new VenueDetailsFragment();
            case 4:
                return new PhotoGalleryAlbumFragment();
            case 5:
                return new QuizFragment();
            case 6:
                return new SurveyFragment();
            case 7:
                return new LuckyDrawFragment();
            case 8:
                return new ContectUsFragment();
            case 9:
                return new SettingsFragment();
            default:
                return new HomeFragment();
        }
    }

    /***
     * Load another fragment into the main frame, as the screens' own loadFragment does
     * @param fragment
     * @param title
     */
    private void loadFragment(Fragment fragment, String title) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        setTitle(title);
    }

    /**
     * Stores the project's website link as "websitelink" in "IffcoPref".
     */
    private void getEndPoint() {
        mApiService.getEndPoint(Constant.PROJECT_NAME).enqueue(new Callback<EndPoint>() {
            @Override
            public void onResponse(Call<EndPoint> call, Response<EndPoint> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // commit writes synchronously on this callback, which Retrofit delivers on the
                    // main thread on Android.
                    pref.edit().putString("websitelink", response.body().getStrWebsiteLink()).commit();
                } else {
                    Log.e(TAG, "No website link");
                }
            }

            @Override
            public void onFailure(Call<EndPoint> call, Throwable t) {
                Log.e(TAG, "Unable to get website link");
            }
        });
    }

    /**
     * Replaces the stored event categories with the server's.
     */
    private void getEventCategory() {
        mApiService.getEventCategory().enqueue(new Callback<EventCategoryListResponse>() {
            @Override
            public void onResponse(Call<EventCategoryListResponse> call, Response<EventCategoryListResponse> response) {
                if (response.isSuccessful() && response.body() != null
                        && response.body().getTblNotificationCategory() != null) {
                    SQLiteDBHelper sqLiteDBHelper = SQLiteDBHelper.getInstance(getApplicationContext());
                    // Delete then insert, so the table mirrors the server list and categories
                    // dropped on the server go here too; if the request fails, the stored
                    // categories stay as they were.
                    sqLiteDBHelper.removeAllCategory();
                    sqLiteDBHelper.addAllCategory(response.body().getTblNotificationCategory());
                } else {
                    Log.e(TAG, "No event categories");
                }
            }

            @Override
            public void onFailure(Call<EventCategoryListResponse> call, Throwable t) {
                Log.e(TAG, "Unable to get event categories");
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the state restore lets the indicator show whether the drawer was left
        // open.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home-button press to open or close the drawer; other items fall
        // through to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
