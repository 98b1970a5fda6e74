/*
 * Stand-in for the maker's SDK entry points. No SDK server exists here: the tense-city check
 * answers at once that the area is not restricted, and reports go nowhere.
 */
package com.raldator.zh.bafenyilib;

import android.content.Context;
import android.util.Log;

public class BFYMethod {
    public static boolean phoneState;

    public static void getTenseCity(String hostContentId, String contentId, String channel, BFYMethodListener.ITenseCityCallback callback) {
        callback.onShowResult(true, false, "", "");
    }

    public static void setPhoneState(boolean granted) {
        phoneState = granted;
    }

    public static void report(Context context, String event) {
        Log.i("BFYMethod", "report " + event);
    }
}
