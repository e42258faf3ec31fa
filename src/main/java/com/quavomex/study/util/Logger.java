/*
 * Writes debug log lines tagged with the caller's source file name and prefixed with the caller's
 * file, line, method, class and thread. Output is gated by the static logEnabled flag, which
 * starts false.
 */
package com.quavomex.study.util;

import android.util.Log;

public class Logger {

    private static boolean logEnabled = false; // 是否输出日志

    public static void logDebug(String msg) {
        if (logEnabled) {
            // Index 3 is taken as the caller, skipping the frames of the stack query itself and of
            // this method.
            StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
            String fileName = getFileNameWithoutExtension(ste);
            String callerInfo = getCallerInfo(ste);
            Log.d(fileName, callerInfo + msg);
        }
    }

    public static void logDebugWithTag(String tag, String msg) {
        if (logEnabled) {
            StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
            Log.d(tag.isEmpty() ? getFileNameWithoutExtension(ste) : tag, getCallerInfo(ste) + msg);
        }
    }

    public static String getFileNameWithoutExtension(StackTraceElement ste) {
        // Keeps the text before the first dot, so "MainActivity.java" gives "MainActivity".
        return ste.getFileName().split("\\.")[0];
    }

    public static String getCallerInfo(StackTraceElement ste) {
        String fileName = ste.getFileName();
        int codeLine = ste.getLineNumber();
        String methodName = ste.getMethodName();
        String className = ste.getClassName();
        String threadName = Thread.currentThread().getName();
        long threadId = Thread.currentThread().getId();

        className = "className=" + className;
        threadName = "threadName=" + threadName;
        String threadID = "threadID=" + threadId;
        // Produces text such as "[(Foo.java:42)bar,className=a.b.Foo,threadName=main,threadID=1 ]"
        // followed by a newline, so the message starts on its own line.
        return "[(" + fileName + ":" + codeLine + ")" + methodName + ","
                + className + "," + threadName + "," + threadID + " ]" + "\n";
    }

}
