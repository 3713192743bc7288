/*
 * Static helpers the Robolectric tests share. startStub prepares each test: it starts the stub
 * server, points Constant.BASE_URL at it and clears the cached Retrofit, the filter statics and
 * the database helper's statics. The other helpers drive screens and wait for replies. waitUntil
 * idles the main looper while it polls a condition, whereas awaitReplies leaves the looper alone
 * until OkHttp has no running calls, so posted callbacks run only once at the end. Both give up
 * after ten seconds with an AssertionError.
 */
package com.norrenix.iffcoeventmanagement;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norrenix.iffcoeventmanagement.activity.MainActivity;
import com.norrenix.iffcoeventmanagement.database.SQLiteDBHelper;
import com.norrenix.iffcoeventmanagement.retrofit.ApiUtils;
import com.norrenix.iffcoeventmanagement.retrofit.RetrofitClient;
import com.norrenix.iffcoeventmanagement.util.Constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import eventapi.EventApiServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Shared set-up of the tests: the event API stand-in, the app's statics, and waiting for replies. */
public class AppTestSupport {

    /**
     * Starts the stand-in on a free port and points the app at it. Retrofit must take its Android
     * platform (callbacks on the main looper) before its first use in the JVM.
     */
    public static EventApiServer startStub() throws Exception {
        String vmName = System.getProperty("java.vm.name");
        // Retrofit chooses its platform from java.vm.name when its Platform class is first loaded,
        // so the property reads Dalvik only for that load and is restored in finally even if
        // loading fails.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
        // Port 0 lets the system choose a free port; url() then gives the address that becomes the
        // base URL.
        EventApiServer stub = new EventApiServer(Paths.get("stubs/data"), 0);
        stub.start();
        Constant.BASE_URL = stub.url();
        // Dropping the cached Retrofit makes the next getClient build against the new base URL;
        // without it a later test would still call the previous test's port.
        RetrofitClient.setRetrofit(null);
        // Each test starts with no loaded screen and no category or date filter.
        Constant.CURRENT_LOADED_FRAGMENT = "";
        Constant.catId = "";
        Constant.startDatetime = "";
        Constant.endDateTime = "";
        // The database helper keeps its database in statics, which outlive each test's files.
        for (String name : new String[] {"mSQLiteDBHelper", "mSqLiteDatabase"}) {
            Field field = SQLiteDBHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            // Both statics are set to null so the next helper opens this test's database, not one
            // left from an earlier test.
            field.set(null, null);
        }
        return stub;
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Deadline ten seconds ahead; each pass idles the main looper so main-thread callbacks,
        // such as Retrofit replies, can change the condition.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits, without running the main looper, until every call has its reply, then runs what the replies posted. */
    public static void awaitReplies() throws InterruptedException {
        // The call factory is cast to OkHttpClient, which is what a Retrofit built without its own
        // client uses; its dispatcher counts the calls in flight.
        Dispatcher calls = ((OkHttpClient) RetrofitClient.getClient(Constant.BASE_URL).callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (calls.runningCallsCount() > 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
        // One idle at the end delivers everything the replies posted, possibly to a screen already
        // destroyed, so any exception there surfaces in the test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences pref() {
        // The file name must match the app's own preferences, or the tests would read and write a
        // different store.
        return context().getSharedPreferences("IffcoPref", Context.MODE_PRIVATE);
    }

    public static SQLiteDBHelper db() {
        return SQLiteDBHelper.getInstance(context());
    }

    /** Registers the phone at the stand-in and stores what the login screen stores. */
    public static String logIn(String phone) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("strPhone", phone);
        // Takes the first registration of the reply; an error reply (null body) or an empty list
        // would throw here.
        String regId = ApiUtils.getAPIService().register(form).execute().body().getTblRegistration().get(0).getIntNo();
        // commit writes synchronously, so a screen started next already sees regId and loginType.
        pref().edit().putString("regId", regId).putString("loginType", "Mobile").commit();
        return regId;
    }

    /** The main screen, once its start-up replies are stored. */
    public static ActivityController<MainActivity> startMain() throws InterruptedException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Start-up is done once the website link is stored and the stub's two categories are in
        // the database.
        waitUntil(() -> pref().contains("websitelink") && db().getAllEventCategory().size() == 2);
        return main;
    }

    /** Chooses a screen in the drawer, as a tap there does. */
    public static Fragment openScreen(MainActivity main, int position) {
        ListView drawer = (ListView) main.findViewById(R.id.lvDrawer);
        // A null view still runs the drawer's click listener for that position; executing pending
        // transactions then makes the new fragment findable at once.
        drawer.performItemClick(null, position, position);
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Lets the started EventListService make its next poll, and waits for its reply to be stored. */
    public static void poll(EventApiServer stub, int lastId) throws InterruptedException {
        // The count before the poll makes the wait need a new request, not one already recorded.
        int asked = stub.notificationIdsAsked.size();
        // Moves the paused main looper's clock ten seconds ahead and runs whatever comes due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil(() -> stub.notificationIdsAsked.size() > asked && db().getLastEventNotificationId() == lastId);
    }

    /** The list with a row view for each item. */
    public static RecyclerView laidOut(RecyclerView list) {
        // An exact 1000 by 5000 pixel measure and layout makes the RecyclerView bind a child view
        // for each item that fits in that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /** The texts of the view with this id in each row of the list. */
    public static List<String> rowTexts(RecyclerView list, int id) {
        laidOut(list);
        List<String> texts = new ArrayList<>();
        // Children are only the rows laid out, in screen order, so items below 5000 pixels are
        // left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    public static String latestDialogMessage() {
        // Reads the message of the last dialog shown; throws if no dialog has been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
