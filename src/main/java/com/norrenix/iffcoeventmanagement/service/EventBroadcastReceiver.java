/*
 * Turns each broadcast with the Notification action, as sent by EventListService, into an Event
 * and hands it to the shared SQLiteDBHelper for storage; the extra keys read here must match the
 * ones that service puts.
 */
package com.norrenix.iffcoeventmanagement.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.norrenix.iffcoeventmanagement.database.SQLiteDBHelper;
import com.norrenix.iffcoeventmanagement.model.Event;

/**
 * Receives notification broadcasts and saves the event to the database
 */

public class EventBroadcastReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null && intent.getAction().equals("Notification")) {
            // Missing id or category extras become 0, while a missing message or date string comes
            // back as null and is passed on as null.
            Integer notificationId = intent.getIntExtra("notificationId", 0);
            String notificationMsg = intent.getStringExtra("notificationMsg");
            Integer notificationCatId = intent.getIntExtra("notificationCatId", 0);
            String notificationDateTime = intent.getStringExtra("notificationDateTime");
            Log.i("Broadcast msg = ", notificationId + " " + notificationMsg + " " + notificationCatId + " " + notificationDateTime);

            SQLiteDBHelper sqLiteDBHelper = SQLiteDBHelper.getInstance(context);
            Event event = new Event();
            event.setIntNotificationId(notificationId);
            event.setStrNotification(notificationMsg);
            event.setIntNotficationCategoryid(notificationCatId);
            event.setDtCreatedOn(notificationDateTime);
            // The event is saved once per broadcast, so receiving the same id twice calls addEvent
            // twice.
            sqLiteDBHelper.addEvent(event);

        }

        if (intent != null && intent.getAction().equals("Refresh")) {
        }

    }
}
