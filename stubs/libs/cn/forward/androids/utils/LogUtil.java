// Stand-in for Androids' LogUtil (cn.forward.androids 1.x is served by no registry here): the error log
// HomeworkDrawActivity writes through it.
package cn.forward.androids.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
