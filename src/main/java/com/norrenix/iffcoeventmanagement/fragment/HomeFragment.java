/*
 * Shows at most three events stored in the local SQLite database in a one-column RecyclerView,
 * with a link to the notifications screen. prepareData reads all events through SQLiteDBHelper and
 * trims them to three, both when the view is built and when the refresh icon is tapped. While the
 * fragment is resumed, a broadcast receiver listens for the "RefreshAction" intent and runs the
 * same refresh by clicking the refresh icon in code.
 */
package com.norrenix.iffcoeventmanagement.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.activity.MainActivity;
import com.norrenix.iffcoeventmanagement.adapter.EventCustomAdapter;
import com.norrenix.iffcoeventmanagement.database.SQLiteDBHelper;
import com.norrenix.iffcoeventmanagement.model.Event;
import com.norrenix.iffcoeventmanagement.retrofit.APIService;
import com.norrenix.iffcoeventmanagement.retrofit.ApiUtils;
import com.norrenix.iffcoeventmanagement.util.Constant;
import com.norrenix.iffcoeventmanagement.util.GalleryItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    /**
     * Besides real taps, broadcastReceiver clicks this view in code to reload the list.
     */
    ImageView btnRefersh;
    MainActivity mainActivity;
    APIService mApiService;
    TextView tvViewALL;
    /***
     * onCreate of HomeFragment
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /***
     * onCreateView of HomeFragment
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        Constant.CURRENT_LOADED_FRAGMENT = Constant.FRAGMNET_HOME;
        mainActivity = (MainActivity) getActivity();
        // The title is the Constant.FRAGMNET_HOME value, not a string resource.
        mainActivity.setTitle(Constant.FRAGMNET_HOME);
        mApiService = ApiUtils.getAPIService();
        btnRefersh = (ImageView) view.findViewById(R.id.textViewRefresh);
        // Declared final so the refresh listener can read the adapter back from it.
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvHomeEvents);
        recyclerView.setHasFixedSize(true);
        tvViewALL = (TextView) view.findViewById(R.id.textViewViewAll);
        tvViewALL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new NotificationsFragment(), Constant.FRAGMNET_NOTIFICATIONS);
            }
        });
        btnRefersh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads from the database and passes the new list to the adapter set further
                // down; by the time any click happens, setAdapter has already run, so the cast
                // finds an EventCustomAdapter.
                List<Event> eventList = prepareData();
                EventCustomAdapter eventCustomAdapter = (EventCustomAdapter) recyclerView.getAdapter();
                eventCustomAdapter.refreshListData(eventList);

            }
        });


        // A GridLayoutManager with a span count of 1 lays the items out as a single column.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1);
        recyclerView.setLayoutManager(layoutManager);

        // The dim_2dp resource is turned into pixels for the current screen before it is passed to
        // GalleryItemDecoration.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dim_2dp);
        recyclerView.addItemDecoration(new GalleryItemDecoration(spacingInPixels));

        List<Event> eventList = prepareData();
        EventCustomAdapter adapter = new EventCustomAdapter(getActivity().getApplicationContext(), eventList);
        recyclerView.setAdapter(adapter);
        return view;
    }

    /***
     * Load another fragment into the main frame
     * @param fragment
     * @param title
     */
    private void loadFragment(Fragment fragment, String title) {
        // This uses commit, which throws IllegalStateException if the activity has already saved
        // its state; here it runs only from a tap on the view-all text.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /***
     * Prepare the list of events for adapter
     * @return
     */
    private List<Event> prepareData() {
        SQLiteDBHelper sqLiteDBHelper = SQLiteDBHelper.getInstance(getActivity().getApplicationContext());
        List<Event> eventList = sqLiteDBHelper.getAllEvents();
        List<Event> resultList = new ArrayList<Event>();
        // For example, five stored events give events 0, 1 and 2; three or fewer are returned as
        // they are, in the order getAllEvents gave.
        if (eventList.size() > 3) {
            for (int i = 0 ; i < 3 ; i++) {
                resultList.add(eventList.get(i));
            }
        } else {
            // resultList then refers to the list from getAllEvents itself, not a copy.
            resultList = eventList;
        }

        return resultList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the receiver active only while the
        // screen is resumed; the two calls must stay paired, since unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        IntentFilter mIntentFilter = new IntentFilter("RefreshAction");
        getActivity().registerReceiver(broadcastReceiver,mIntentFilter);
    }

    @Override
    public void onPause() {
       getActivity().unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("RefreshAction")) {
                // callOnClick runs the refresh listener directly, so a broadcast reloads the list
                // in the same way as a tap.
                btnRefersh.callOnClick();
            }
        }
    };
}
