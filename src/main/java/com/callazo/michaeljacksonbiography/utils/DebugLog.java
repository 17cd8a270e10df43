/*
 * Writes a message to the debug log under a fixed tag, framed by separator lines, while the
 * package-visible enabled flag is true.
 */
package com.callazo.michaeljacksonbiography.utils;

import android.util.Log;

public class DebugLog {

    static boolean enabled = true;
    static String tag = "App Name";

    public static void log(String message){

        if(enabled){
            Log.d(tag, "-------------------------------------------------------------------------------------------------");
            Log.d(tag, message);
            Log.d(tag, "-------------------------------------------------------------------------------------------------");
        }
    }
}
