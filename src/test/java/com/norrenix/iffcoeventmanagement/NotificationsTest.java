/*
 * Logged-in Robolectric tests of EventListService's polling, the home list, system notifications,
 * settings and the notification filters. Each test starts the service once; poll then advances the
 * main looper so the service asks the stub for notifications after the last stored id and stores
 * them, and the first poll brings five events, up to id 5. The stub records every id asked, which
 * lets the tests count polls. The date range comes back through the date-time screen's result and
 * the category through a dialog, and together they narrow the Notifications list.
 */
package com.norrenix.iffcoeventmanagement;

import static com.norrenix.iffcoeventmanagement.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.norrenix.iffcoeventmanagement.activity.DateTimeFilterActivity;
import com.norrenix.iffcoeventmanagement.fragment.NotificationsFragment;
import com.norrenix.iffcoeventmanagement.fragment.SettingsFragment;
import com.norrenix.iffcoeventmanagement.service.EventListService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Home, Notifications with their filters, and the live notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends LoggedInScreens {

    private ServiceController<EventListService> service;

    @Before
    public void startService() {
        // Every test begins with the service created and started once, with start id 1.
        service = Robolectric.buildService(EventListService.class).create().startCommand(0, 1);
    }

    private List<String> shownMessages(int listId) {
        // Message texts of the laid-out rows of the main activity's RecyclerView with that id.
        return rowTexts((RecyclerView) main.findViewById(listId), R.id.textViewMessage);
    }

    private Notification[] postedNotifications() {
        return shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()
                .toArray(new Notification[0]);
    }

    @Test
    public void polledEventsAreStoredAndHomeShowsTheNewestThree() throws Exception {
        // Before any poll nothing is stored, so home shows no events.
        assertTrue(shownMessages(R.id.rvHomeEvents).isEmpty());
        poll(stub, 5);
        // Home shows three of the five stored events, newest first.
        assertEquals(Arrays.asList("Lucky draw results at the main stage", "Panel on soil health in Hall B",
                "Lunch is served in the garden"), shownMessages(R.id.rvHomeEvents));
        // subList(1, 3) takes the categories of the second and third rows.
        assertEquals(Arrays.asList("Sessions", "General"),
                rowTexts((RecyclerView) main.findViewById(R.id.rvHomeEvents), R.id.textViewCategory).subList(1, 3));

        // Nothing new arrives, so the last id stays 5; the stub saw 0 and then 5, so each poll
        // asks after the last stored id.
        poll(stub, 5);
        assertEquals(Arrays.asList("0", "5"), stub.notificationIdsAsked);
    }

    @Test
    public void aSecondStartKeepsOnePollingLoopAndStoppingTheServiceEndsIt() throws Exception {
        // A second start command while the loop runs must not start another loop.
        service.startCommand(0, 2);
        poll(stub, 5);
        awaitReplies();
        // A single request, with id 0, after the poll and all replies: a second loop would have
        // asked twice.
        assertEquals(Arrays.asList("0"), stub.notificationIdsAsked);

        // After destroy, ten more seconds of looper time bring no new request.
        service.destroy();
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(10));
        awaitReplies();
        assertEquals(1, stub.notificationIdsAsked.size());
    }

    @Test
    public void aSystemNotificationShowsTheFirstTwentyCharacters() throws Exception {
        poll(stub, 5);
        Notification[] posted = postedNotifications();
        // Five events arrive but only one notification is posted.
        assertEquals(1, posted.length);
        // The text is the newest event's message cut to 20 characters: "Lucky draw results a" is
        // exactly 20.
        assertEquals("Lucky draw results a", shadowOf(posted[0]).getContentText().toString());
    }

    @Test
    public void settingsShowTheLoginAndItsSwitchStopsSystemNotifications() throws Exception {
        // Settings show the regId and Mobile login type stored by logIn.
        SettingsFragment settings = (SettingsFragment) openScreen(main, 9);
        assertEquals("1", ((TextView) settings.getView().findViewById(R.id.textViewUserIdValue)).getText().toString());
        assertEquals("Mobile", ((TextView) settings.getView().findViewById(R.id.textViewLoginTypeValue)).getText().toString());
        // Clicking unchecks the box and stores false under notificationActivationFlag; reopening
        // the screen reads it back.
        settings.getView().findViewById(R.id.checkboxActivateNotification).performClick();
        assertFalse(pref().getBoolean("notificationActivationFlag", true));
        SettingsFragment reopened = (SettingsFragment) openScreen(main, 9);
        assertFalse(((CheckBox) reopened.getView().findViewById(R.id.checkboxActivateNotification)).isChecked());

        poll(stub, 5);
        // With notifications off the poll still stores events, yet nothing is posted.
        assertEquals(0, postedNotifications().length);
    }

    @Test
    public void viewAllShowsEveryEventAndTheFiltersNarrowThem() throws Exception {
        poll(stub, 5);
        // View all on home switches to the Notifications fragment once the looper runs the
        // transaction.
        main.findViewById(R.id.textViewViewAll).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof NotificationsFragment);
        assertEquals(5, shownMessages(R.id.rvNotificationEvents).size());

        // From 16 December 11:00 to 17 December 10:00 holds events 4 and 3.
        main.findViewById(R.id.btnDateTime).performClick();
        // The filter screen is started for a result; the test builds it from that intent and later
        // hands its result back to main. DatePicker months count from zero.
        Intent filterIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        DateTimeFilterActivity filter = Robolectric.buildActivity(DateTimeFilterActivity.class, filterIntent).setup().get();
        ((DatePicker) filter.findViewById(R.id.datePickerStart)).updateDate(2026, 11, 16);
        ((TimePicker) filter.findViewById(R.id.timePickerStart)).setCurrentHour(11);
        ((TimePicker) filter.findViewById(R.id.timePickerStart)).setCurrentMinute(0);
        ((DatePicker) filter.findViewById(R.id.datePickerEnd)).updateDate(2026, 11, 17);
        ((TimePicker) filter.findViewById(R.id.timePickerEnd)).setCurrentHour(10);
        ((TimePicker) filter.findViewById(R.id.timePickerEnd)).setCurrentMinute(0);
        // Apply finishes the screen with RESULT_OK and a result intent carrying the chosen range.
        filter.findViewById(R.id.btnApply).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // Delivering the result by hand does what the system would after the filter finishes; the
        // list then shows only events inside the range.
        shadowOf(main).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        assertEquals(Arrays.asList("Panel on soil health in Hall B", "Lunch is served in the garden"),
                shownMessages(R.id.rvNotificationEvents));

        // The category Sessions within that range leaves event 4.
        main.findViewById(R.id.btnCategory).performClick();
        // The category button shows a dialog with a list; position 1 is the second stored
        // category.
        ListView categories = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listviewCategory);
        categories.performItemClick(null, 1, 1);
        // Category and date range apply together, leaving one event.
        assertEquals(Arrays.asList("Panel on soil health in Hall B"), shownMessages(R.id.rvNotificationEvents));
    }

    @Test
    public void theCategoryAloneNarrowsTheList() throws Exception {
        poll(stub, 5);
        // Drawer position 1 opens Notifications with no date filter, since startStub cleared it.
        openScreen(main, 1);
        main.findViewById(R.id.btnCategory).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listviewCategory)).performItemClick(null, 1, 1);
        // The category alone narrows the list to two events, in the list's order.
        assertEquals(Arrays.asList("Panel on soil health in Hall B", "Keynote starts in Hall A"),
                shownMessages(R.id.rvNotificationEvents));
    }
}
