// Stand-in for the ad platform's utility class com.kuaiyou.utils.b (outside code, not served by any registry).
package com.kuaiyou.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

public class b {

    public static void logInfo(String msg) {
        Log.i("AdAdapter", msg);
    }

    public static boolean checkClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static int[] getWidthAndHeight(Context ctx, boolean ignored) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static double getDensity(Context ctx) {
        return ctx.getResources().getDisplayMetrics().density;
    }
}
