/*
 * Assigns stub from AppTestSupport.startStub before every test and stops it after each one, so the
 * test class above talks to a running server.
 */
package com.norrenix.iffcoeventmanagement;

import org.junit.After;
import org.junit.Before;

import eventapi.EventApiServer;

/** A test with the event API stand-in running and the app pointed at it. */
public abstract class StubbedScreens {
    protected EventApiServer stub;

    @Before
    public void startStub() throws Exception {
        stub = AppTestSupport.startStub();
    }

    @After
    public void stopStub() {
        stub.stop();
    }
}
