/*
 * Static shortcuts to the application context held by App and to its resources, strings and
 * display metrics.
 */
package com.cydarex.daquan.e;

import android.content.Context;
import android.content.res.Resources;

import com.cydarex.daquan.App;

/**
 * @Description: 获取app的上下文 和 资源
 */
public class ResUtils {
    public static int dpToPx(int dp){
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return  (int)(dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Context getAppContext() {
        return App.getContext();
    }

    public static Resources getResources() {
        return getAppContext().getResources();
    }

    //    获取String
    public static String getString(int resId) {
        return getResources().getString(resId);
    }
    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

}
