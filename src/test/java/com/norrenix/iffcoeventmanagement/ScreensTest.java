/*
 * Robolectric tests that drive the logged-in main activity through the schedule, venue, lucky draw
 * and contact screens against the local event API server, then check the intents or dialogs the
 * app produced and what the server recorded in its public lists. Each test opens a screen through
 * openScreen, fills fields by id with type and taps a button. Where a server reply is involved, it
 * waits with waitUntil until the list has loaded or the HomeFragment is back in R.id.frame. Form
 * tests first submit one bad field and check the validation dialog, then correct that field and
 * resubmit, so exactly one recorded entry is expected.
 */
package com.norrenix.iffcoeventmanagement;

import static com.norrenix.iffcoeventmanagement.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.norrenix.iffcoeventmanagement.activity.WebActivity;
import com.norrenix.iffcoeventmanagement.fragment.ContectUsFragment;
import com.norrenix.iffcoeventmanagement.fragment.EventDetailsFragment;
import com.norrenix.iffcoeventmanagement.fragment.HomeFragment;
import com.norrenix.iffcoeventmanagement.fragment.LuckyDrawFragment;
import com.norrenix.iffcoeventmanagement.fragment.VenueDetailsFragment;
import com.norrenix.iffcoeventmanagement.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The event schedule, venue, lucky draw and contact us. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends LoggedInScreens {

    /**
     * Sets the text on the EditText with that id in main's current view tree, so it serves
     * whichever form fragment is showing; an id that is not an EditText fails the cast.
     */
    private void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    /**
     * The form tests treat the switch back to HomeFragment as the sign that the server's reply to
     * a submit has been handled.
     */
    private boolean homeShown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment;
    }

    @Test
    public void aScheduleLinkOpensOnTheWebsite() throws Exception {
        EventDetailsFragment schedule = (EventDetailsFragment) openScreen(main, 2);
        ListView links = (ListView) schedule.getView().findViewById(R.id.lvSchedule);
        // The rows arrive from the server asynchronously, so clicking before the adapter holds
        // both of them would miss position 1.
        waitUntil(() -> links.getAdapter() != null && links.getAdapter().getCount() == 2);
        // Clicks the second row; its link is the server's own url() plus the row's path, because
        // the server hands out url() as the website link.
        links.performItemClick(null, 1, 1);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(stub.url() + "Downloads/Day-2.pdf", view.getDataString());
    }

    @Test
    public void theVenueOpensTheMapAndTheIndoorMap() throws Exception {
        VenueDetailsFragment venue = (VenueDetailsFragment) openScreen(main, 3);
        venue.getView().findViewById(R.id.imageViewLocation).performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        // Starts the map intent in a real WebActivity so the test checks the URL the WebView
        // actually loaded, not only that an intent was fired.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, map).setup().get();
        assertEquals(map.getStringExtra(Constant.INTENT_PARAM_URL),
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // The map goes to an external https address, unlike the indoor map below, which comes from
        // the local server.
        assertTrue(map.getStringExtra(Constant.INTENT_PARAM_URL).startsWith("https://"));

        venue.getView().findViewById(R.id.btnViewIndoorMap).performClick();
        Intent indoor = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, indoor.getAction());
        assertEquals(stub.url() + "Images/Ground-Map.jpg", indoor.getDataString());
    }

    @Test
    public void aLuckyDrawEntryReachesTheServerAndReturnsHome() throws Exception {
        assertTrue(openScreen(main, 7) instanceof LuckyDrawFragment);
        type(R.id.editTextName, "Asha");
        // Nine digits, one short of the ten-digit number accepted below, so validation rejects it
        // with a dialog and nothing is sent.
        type(R.id.editTextPhone, "987654321");
        main.findViewById(R.id.btnSubmit).performClick();
        assertEquals(main.getString(R.string.error_invalid_phone), latestDialogMessage());

        type(R.id.editTextPhone, "9876543210");
        main.findViewById(R.id.btnSubmit).performClick();
        waitUntil(this::homeShown);
        // A count of 1 also proves the rejected first tap sent nothing.
        assertEquals(1, stub.luckyDrawEntries.size());
        assertEquals("Asha", stub.luckyDrawEntries.get(0).get("strName"));
        assertEquals("9876543210", stub.luckyDrawEntries.get(0).get("strPhone"));
    }

    @Test
    public void aContactMessageReachesTheServerWithItsType() throws Exception {
        assertTrue(openScreen(main, 8) instanceof ContectUsFragment);
        type(R.id.editTextName, "Asha");
        // No dot in the domain, so validation rejects it before any request is made.
        type(R.id.editTextEmail, "asha@example");
        type(R.id.editTextPhone, "9876543210");
        type(R.id.editTextMessage, "Where is Hall B?");
        main.findViewById(R.id.btnSubmit).performClick();
        assertEquals(main.getString(R.string.error_invalid_email), latestDialogMessage());

        type(R.id.editTextEmail, "asha@example.org");
        ((Spinner) main.findViewById(R.id.spinnerContactUs)).setSelection(1);
        main.findViewById(R.id.btnSubmit).performClick();
        waitUntil(this::homeShown);
        assertEquals("Thank you for contacting us.", latestDialogMessage());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Query", stub.contactMessages.get(0).get("strType"));
        assertEquals("Where is Hall B?", stub.contactMessages.get(0).get("strDetails"));
        // The server numbers registrations from 1 in order, so "1" is the first registered phone,
        // which shows the form sent the logged-in user's number.
        assertEquals("1", stub.contactMessages.get(0).get("strRegID"));
    }

    @Test
    public void aFormsReplyAfterTheAppWasLeftIsTakenWithoutACrash() throws Exception {
        // The contact form's reply comes while the app is in the background.
        openScreen(main, 8);
        type(R.id.editTextName, "Asha");
        type(R.id.editTextEmail, "asha@example.org");
        type(R.id.editTextPhone, "9876543210");
        type(R.id.editTextMessage, "Where is Hall B?");
        main.findViewById(R.id.btnSubmit).performClick();
        // The activity is stopped before the contact reply is processed; awaitReplies lets that
        // reply land, and home must still be showing afterwards.
        app.pause().stop();
        awaitReplies();
        assertTrue(homeShown());

        // The lucky draw's reply comes after the app was closed.
        app.restart().resume();
        openScreen(main, 7);
        type(R.id.editTextName, "Asha");
        type(R.id.editTextPhone, "9876543210");
        main.findViewById(R.id.btnSubmit).performClick();
        // This time the activity is destroyed before the reply arrives; the test only requires
        // that nothing crashes and the entry is still recorded.
        app.pause().stop().destroy();
        awaitReplies();
        // The contact submission above went to contactMessages, so this list holds only the lucky
        // draw entry.
        assertEquals(1, stub.luckyDrawEntries.size());
    }
}
