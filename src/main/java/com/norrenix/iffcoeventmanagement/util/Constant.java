/*
 * Static settings and mutable state that screens and tests share: the API address, the project
 * name, an intent key, screen titles and the notification filters. The tests' startStub resets
 * every non-final field before each test, because statics outlive a test in the same JVM.
 */
package com.norrenix.iffcoeventmanagement.util;

/**
 * Settings and shared state of the app.
 */
public class Constant {
    /**
     * The event's web API. Retrofit needs the trailing "/".
     */
    public static String BASE_URL = "http://localhost:8080/";
    /**
     * The project name sent to GetProject for the website link.
     */
    public static final String PROJECT_NAME = "IffcoEvent";

    /**
     * Intent extra key for the image URL handed to the full-screen image screen, as GalleryTest
     * reads it.
     */
    public static final String INTENT_PARAM_URL = "url";

    /**
     * Screen names, also used as titles.
     */
    public static final String FRAGMNET_HOME = "Home";
    public static final String FRAGMNET_NOTIFICATIONS = "Notifications";
    public static final String FRAGMNET_EVENT_DETAILS = "Event schedule";
    public static final String FRAGMNET_VENUE_DETAILS = "Venue";
    public static final String FRAGMNET_PHOTO_GALLERY = "Photo gallery";
    public static final String FRAGMNET_CONTECT_US = "Contact us";
    public static final String FRAGMNET_SETTINGS = "Settings";

    /**
     * The screen whose view was built last.
     */
    public static String CURRENT_LOADED_FRAGMENT = "";

    /**
     * The notification filters: category id and date range ("yyyy-MM-dd HH:mm"); "" is no filter.
     */
    public static String catId = "";
    public static String startDatetime = "";
    public static String endDateTime = "";
}
