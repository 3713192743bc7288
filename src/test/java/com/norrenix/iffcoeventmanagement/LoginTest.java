/*
 * Robolectric tests of registration, login and the main screen's start-up against the stub server.
 * Helpers fill a form and tap its button; the tests then wait for the screen to finish or for a
 * dialog, and check the stored preferences, the next started activity or the dialog's text. Input
 * errors are refused on the device with a dialog at once, while server refusals need a wait for
 * the reply.
 */
package com.norrenix.iffcoeventmanagement;

import static com.norrenix.iffcoeventmanagement.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.norrenix.iffcoeventmanagement.activity.LoginActivity;
import com.norrenix.iffcoeventmanagement.activity.MainActivity;
import com.norrenix.iffcoeventmanagement.activity.RegistrationActivity;
import com.norrenix.iffcoeventmanagement.fragment.HomeFragment;
import com.norrenix.iffcoeventmanagement.fragment.SettingsFragment;
import com.norrenix.iffcoeventmanagement.service.EventListService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Log in, register, and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StubbedScreens {

    /**
     * Fills all four fields with valid values and submits, leaving gender at the form's default;
     * the age text "07" is stored as the number 7.
     */
    private RegistrationActivity register(String phone) {
        RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.editTextName)).setText("Asha");
        ((EditText) form.findViewById(R.id.editTextAge)).setText("07");
        ((EditText) form.findViewById(R.id.editTextEmail)).setText("asha@example.org");
        ((EditText) form.findViewById(R.id.editTextPhone)).setText(phone);
        // The reply is handled on the main looper, so callers must wait for its effect.
        form.findViewById(R.id.btnSubmit).performClick();
        return form;
    }

    private LoginActivity logInWith(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextPhone)).setText(phone);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void registeringStoresTheDetailsAndLoggingInOpensTheMainScreen() throws Exception {
        RegistrationActivity form = register("9876543210");
        // Finishing marks a successful registration; the wait also runs the reply's callback.
        waitUntil(form::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", pref().getString("regId", null));
        assertEquals(7, pref().getInt("age", 0));
        // Male comes from the form's default choice, since the helper never picks a gender.
        assertEquals("Male", pref().getString("gender", null));
        assertEquals("asha@example.org", pref().getString("email", null));

        // Clearing the preferences shows that login writes regId and loginType itself.
        pref().edit().clear().commit();
        LoginActivity login = logInWith("9876543210");
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", pref().getString("regId", null));
        assertEquals("Mobile", pref().getString("loginType", null));
    }

    @Test
    public void aPhoneRegisteredTwiceShowsTheServersRefusal() throws Exception {
        // The stub now knows this phone, so the second registration is refused and the server's
        // own message is shown.
        logIn("9876543210");
        RegistrationActivity form = register("9876543210");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("This phone number is already registered.", latestDialogMessage());
        // The form stays open so the entry can be corrected.
        assertFalse(form.isFinishing());
    }

    @Test
    public void registrationCollectsEveryFieldsMessageInOneDialog() {
        // The name is left empty and the other three fields are invalid.
        RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.editTextAge)).setText("105");
        ((EditText) form.findViewById(R.id.editTextEmail)).setText("asha@");
        ((EditText) form.findViewById(R.id.editTextPhone)).setText("+910123456789");
        form.findViewById(R.id.btnSubmit).performClick();
        // Every failing field's message is joined in field order into a single dialog; no request
        // is sent, so no wait is needed.
        assertEquals(form.getString(R.string.error_name_required) + form.getString(R.string.error_invalid_age)
                + form.getString(R.string.error_invalid_email) + form.getString(R.string.error_invalid_phone),
                latestDialogMessage());
    }

    @Test
    public void anUnknownPhoneShowsTheServersError() throws Exception {
        // A phone the stub has no registration for.
        LoginActivity login = logInWith("9000000000");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("This phone number is not registered.", latestDialogMessage());
        assertFalse(login.isFinishing());
        // A refused login stores nothing.
        assertFalse(pref().contains("regId"));
    }

    @Test
    public void anEmptyOrShortPhoneIsRefusedAndRegistrationOpens() {
        // An empty phone is refused before any request, so the dialog is there without waiting.
        LoginActivity login = logInWith("");
        assertEquals(login.getString(R.string.error_phone_required), latestDialogMessage());
        ((EditText) login.findViewById(R.id.editTextPhone)).setText("987654321");
        // Nine digits are too short and get the invalid-phone message.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.error_invalid_phone), latestDialogMessage());

        // The register button opens the registration screen.
        login.findViewById(R.id.btnRegister).performClick();
        assertEquals(RegistrationActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMainScreenStoresTheLinkAndCategoriesAndStartsTheService() throws Exception {
        MainActivity main = startMain().get();
        // The stored website link is the stub's base URL.
        assertEquals(stub.url(), pref().getString("websitelink", null));
        // Index 1 is the second stored category.
        assertEquals("Sessions", db().getAllEventCategory().get(1).getStrNotificationCategoryName());
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(EventListService.class.getName(), service.getComponent().getClassName());
        // The home screen is the first fragment the main screen shows.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment);
    }

    @Test
    public void aDrawerChoiceShowsThatScreen() throws Exception {
        MainActivity main = startMain().get();
        // Drawer position 9 is Settings, and the activity title switches to its name.
        assertTrue(openScreen(main, 9) instanceof SettingsFragment);
        assertEquals(main.getString(R.string.drawer_menu_settings), main.getTitle().toString());
    }
}
