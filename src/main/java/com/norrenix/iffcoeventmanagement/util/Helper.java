/*
 * Holds static helpers; isAppRunning asks ActivityManager for the running processes and compares
 * their names.
 */
package com.norrenix.iffcoeventmanagement.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * class to contain all static helper methods
 */

public class Helper {

    /**
     * Returns true at the first process whose name equals packageName exactly; a null process
     * list, which the system returns when none run, gives false.
     */
    public static boolean isAppRunning(final Context context, final String packageName) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        if (procInfos != null) {
            for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                if (processInfo.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

}
