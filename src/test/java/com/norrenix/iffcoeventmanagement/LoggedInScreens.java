/*
 * Base for tests that need a login: before each test it registers a phone at the stub, stores the
 * returned regId with the Mobile login type, then starts MainActivity and waits until its start-up
 * replies are stored.
 */
package com.norrenix.iffcoeventmanagement;

import com.norrenix.iffcoeventmanagement.activity.MainActivity;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

/** A test that starts on the main screen, logged in as registration "1". */
public abstract class LoggedInScreens extends StubbedScreens {
    protected ActivityController<MainActivity> app;
    protected MainActivity main;

    @Before
    public void startLoggedIn() throws Exception {
        AppTestSupport.logIn("9876543210");
        app = AppTestSupport.startMain();
        main = app.get();
    }
}
