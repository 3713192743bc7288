/*
 * Polls the server for new notifications on a fixed delay while the service is started, and passes
 * each result on to the rest of the app. Every cycle reads the last stored notification id from
 * the database and sends it to the Notification endpoint. Each returned event is broadcast with
 * the Notification action so EventBroadcastReceiver stores it, and the next cycle's id comes from
 * what has been stored. A refresh broadcast follows when the home fragment is showing, and a
 * system notification follows when the user preference allows. The handler field is shared by
 * onStartCommand and onDestroy so either one can cancel the pending cycle.
 */
package com.norrenix.iffcoeventmanagement.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.activity.MainActivity;
import com.norrenix.iffcoeventmanagement.database.SQLiteDBHelper;
import com.norrenix.iffcoeventmanagement.model.Event;
import com.norrenix.iffcoeventmanagement.model.NotificationResponse;
import com.norrenix.iffcoeventmanagement.retrofit.APIService;
import com.norrenix.iffcoeventmanagement.retrofit.ApiUtils;
import com.norrenix.iffcoeventmanagement.retrofit.RetrofitClient;
import com.norrenix.iffcoeventmanagement.util.Constant;
import com.norrenix.iffcoeventmanagement.util.Helper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventListService extends Service {
    APIService mApiService;
    public static String TAG = "EventListService";
    Handler handler;
    SharedPreferences pref;
    /**
     * Used both for the first run and between runs, so the first request goes out 10 s after the
     * start command, not at once.
     */
    int delay = 10 * 1000; //Delay for 10 seconds.  One second = 1000 milliseconds.

    @Override
    public void onCreate() {
        super.onCreate();

        RetrofitClient.setRetrofit(null);
        mApiService = ApiUtils.getAPIService();

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The notificationActivationFlag setting is read from this file.
        pref = getSharedPreferences("IffcoPref", MODE_PRIVATE);

        // A later start command replaces the running loop, so only one poll cycle runs.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Created on the thread calling onStartCommand, which is the main thread, so each poll
        // cycle runs there.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "last id = " + getLastNotificationId());
                getEventDataList(getLastNotificationId());


                // Reposting itself keeps the loop going every delay milliseconds until
                // removeCallbacksAndMessages clears it.
                handler.postDelayed(this, delay);
            }
        }, delay);
        // START_STICKY makes the system recreate the service after killing it and call
        // onStartCommand again, which restarts polling.
        return Service.START_STICKY;
    }

    /**
     * Read from the database on each call, so it reflects events the receiver saved since the
     * previous poll.
     */
    public int getLastNotificationId() {
        SQLiteDBHelper sqLiteDBHelper = SQLiteDBHelper.getInstance(this);
        return sqLiteDBHelper.getLastEventNotificationId();
    }

    @Override
    public void onDestroy() {
        // Polling stops with the service.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * this method is used to get user created event data from server through api
     */
    private void getEventDataList(int id) {
        Log.i(TAG, "base url = " + Constant.BASE_URL);

        // enqueue returns at once; on Android, Retrofit delivers the callback on the main thread
        // after the request completes.
        mApiService.getEventData(id).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {

                if (response.isSuccessful()) {
                    NotificationResponse notificationResponse = response.body();
                    // A successful reply with no body or no notification list is only logged, and
                    // nothing is broadcast or shown.
                    if (notificationResponse != null && notificationResponse.getTblNotification() != null) {

                        Log.i(TAG, "got event data");
                        for (Event event : notificationResponse.getTblNotification()) {
                            // The action and extra keys must match those read in
                            // EventBroadcastReceiver.onReceive.
                            Intent intent = new Intent();
                            intent.setAction("Notification");
                            intent.putExtra("notificationId", event.getIntNotificationId());
                            intent.putExtra("notificationMsg", event.getStrNotification());
                            intent.putExtra("notificationDateTime", event.getDtCreatedOn());
                            intent.putExtra("notificationCatId", event.getIntNotficationCategoryid());
                            sendBroadcast(intent);

                            // Checked per event, so three new events while the home fragment is
                            // loaded send three refresh broadcasts.
                            if (Constant.CURRENT_LOADED_FRAGMENT.equals(Constant.FRAGMNET_HOME)) {

                                Intent intent1 = new Intent();
                                intent1.setAction("RefreshAction");
                                sendBroadcast(intent1);

                            }

                            // Defaults to true, so notifications show until the flag is saved as
                            // false in IffcoPref.
                            boolean notificationFlag = pref.getBoolean("notificationActivationFlag", true);

                            if (notificationFlag) {
                                sendNotification(event);
                            }

                            if (Helper.isAppRunning(getApplicationContext(), "com.norrenix.iffcoeventmanagement")) {
                                // App is running
                                Log.i(TAG, "App is running");
                            } else {
                                // App is not running
                                Log.i(TAG, "App is not running");

                            }
                        }
                    } else {
                        Log.e(TAG, "null body");
                    }
                } else {
                    // Non-2xx replies are only logged, and the next cycle still runs.
                    if (response.code() == 401) {
                        Log.e(TAG, "Unauthorized");
                    } else if (response.code() == 500) {
                        Log.e(TAG, "Internal server error");
                    } else {
                        Log.e(TAG, "Error in login");
                    }
                }
            }

            // Network failures are ignored here; the runnable has already rescheduled itself, so
            // the next cycle sends a fresh request.
            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {

            }
        });
    }


    public void sendNotification(Event event) {
        // Shortens the text to its first 20 characters, so a 25-character message shows only 20;
        // this also changes the event object passed in.
        if (event.getStrNotification().length() > 20) {
            event.setStrNotification(event.getStrNotification().substring(0, 20));
        }
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.app_icon)
                        .setContentTitle("Eventhub - New notification generated")
                        .setContentText(event.getStrNotification());
// Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(this, MainActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its extras,
        // and a tap opens MainActivity.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        // A fixed id makes each new notification replace the previous one, so only the latest
        // event stays in the shade.
        int mNotificationId = 1;
// Get an instance of the NotificationManager service
        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
// Builds the notification and issues it.
        mNotifyMgr.notify(mNotificationId, mBuilder.build());
    }
}
