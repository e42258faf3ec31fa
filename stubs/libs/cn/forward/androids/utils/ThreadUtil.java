// Stand-in for Androids' ThreadUtil (cn.forward.androids 1.x is served by no registry here): running a task on
// the main thread after a delay, as HomeworkDrawActivity's zoom loop calls it.
package cn.forward.androids.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    private static ThreadUtil instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ThreadUtil getInstance() {
        if (instance == null) {
            instance = new ThreadUtil();
        }
        return instance;
    }

    public void runOnMainThread(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
