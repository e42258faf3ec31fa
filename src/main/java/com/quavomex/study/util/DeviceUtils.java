/*
 * Static Android helpers that read display metrics, convert between dp, sp and pixels, drive the
 * soft keyboard, format sizes, durations and elapsed times as text, read the app's package
 * version, and build storage paths under a per-app folder on the first SD card path. The class
 * holds no fields, and each Context-based call queries system services or resources afresh. Screen
 * pixel sizes come from the WindowManager's default display, densities come from the Context's
 * resources, and the dp screen sizes combine the two. Failures in the reflective status bar lookup
 * and the package lookup are caught and turned into a sentinel result of -1 or null.
 */
package com.quavomex.study.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DeviceUtils {
    /**
     * 获取屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        // Fills a fresh DisplayMetrics from the WindowManager's default display and returns its
        // pixel width; getScreenHeight does the same for the height.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕密度
     */
    public static float getScreenDensity(Context context) {
        // Density is read from the Context's resource metrics, the same value that dp2px and the
        // dp screen sizes use.
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.density;
    }

    /**
     * 获取屏幕dpi
     */
    public static int getScreenDensityDpi(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.densityDpi;
    }

    /**
     * 获取屏幕宽度（dp）
     */
    public static int getScreenWidthDp(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        // Divides the display's pixel width by the resource density and adds 0.5 before the int
        // cast to round to the nearest value: 1080 px at density 2.75 gives 392.7, plus 0.5 is
        // 393.2, so the result is 393 dp.
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        return (int) (outMetrics.widthPixels / density + 0.5f);
    }

    /**
     * 获取屏幕高度（dp）
     */
    public static int getScreenHeightDp(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        return (int) (outMetrics.heightPixels / density + 0.5f);
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度（px），失败则为-1
     */
    public static int getStatusBarHeight(Context context) {
        // -1 stays as the result when any step of the reflective lookup below throws, so callers
        // can tell a failure from a real height.
        int stateHeight = -1;
        try {
            // Loads the platform's internal dimen resource class by name, instantiates it and
            // reads its status_bar_height field by reflection; that value is a resource id, parsed
            // from its string form and then resolved to pixels against this Context's resources.
            Class<?> localClass = Class.forName("com.android.internal.R$dimen");
            Object slocalObject = localClass.newInstance();
            int id = Integer.parseInt(localClass.getField("status_bar_height").get(slocalObject).toString());
            stateHeight = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stateHeight;
    }

    /***********************************
     * 键盘等输入控件弹出与不会
     ***********************************/
    public static void toggleKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles only while the input method manager reports itself active; otherwise the call
        // does nothing.
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public static void showKeyboard(View v, Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests the keyboard for this view and then also toggles soft input with SHOW_FORCED;
        // afterwards, if the view is an EditText, all of its text is selected.
        inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        //显示软键盘
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        if (v instanceof EditText) {
            ((EditText) v).selectAll();//全选中v上面的文字
        }
    }

    public static void hideKeyboard(EditText v, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is found through the window token of the window holding this EditText and
        // is hidden with no flags.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(long size) {

        // Negative sizes are clamped to 0, so they print as "0 bytes".
        if (size < 0) {
            size = 0;
        }
        // The pattern keeps exactly two decimals and forces no integer digit, and the decimal
        // separator follows the default locale; every band below starts at a value of at least 1,
        // so 1536 bytes gives 1.5, printed as "1.50KB".
        DecimalFormat df = new DecimalFormat("####.00");

        String retSize = "";
        if (size < 1024) {
            //b
            retSize = size + " bytes";
        } else if (size < 1024 * 1024) {
            //kb
            float kbsize = size / 1024f;
            retSize = df.format(kbsize) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            //MB
            float mbsize = size / 1024f / 1024f;
            retSize = df.format(mbsize) + "MB";
        } else if (size < 1024L * 1024 * 1024 * 1024) {
            //gb
            float gbsize = size / 1024f / 1024f / 1024f;
            retSize = df.format(gbsize) + "GB";
        } else {
            // Reached for sizes of 1024^4 bytes and above, since no unit larger than GB is
            // formatted.
            retSize = "size: error";
        }
        return retSize;
    }

    /**
     * 返回当前系统时间戳 格式：yyyyMMddHHmmss
     */
    public static String getTimestampString() {

        // A new formatter is built on each call and uses the default time zone.
        Date currentTime = new Date(System.currentTimeMillis());

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

        return formatter.format(currentTime);
    }

    /**
     * The input is milliseconds. Minutes are padded to at least two digits, and the leftover
     * milliseconds (0 to 59999) are padded to five digits so that their first two characters are
     * whole seconds. For example, 125300 ms gives minute 2 and remainder 5300, padded to "05300",
     * so the result is "02:05". Minute counts of 100 or more print with three or more digits.
     */
    public static String formatDuration(long duration) {
        //得到分钟
        long minute = duration / (1000 * 60);

        String minuteStr = minute + "";
        //剩余毫秒
        long second = duration % (1000 * 60);

        String secondStr = second + "";
        if (minuteStr.length() < 2) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = "" + minute;
        }

        // 补足五位
        if (secondStr.length() == 4) {
            secondStr = "0" + second;
        } else if (secondStr.length() == 3) {
            secondStr = "00" + second;
        } else if (secondStr.length() == 2) {
            secondStr = "000" + second;
        } else if (secondStr.length() == 1) {
            secondStr = "0000" + second;
        }

        return minuteStr + ":" + secondStr.trim().substring(0, 2); //mm:ss

    }

    public static String formatTimeAgo(long timestamp) {
        String o = "";

        // The divide and multiply below truncate the current time to whole seconds, matching a
        // timestamp given in seconds.
        long l = new Date().getTime();

        long nowTime = l / 1000;

        Date nowDate = new Date(nowTime * 1000);
        // Subtracts 8*60*60 seconds from the timestamp before scaling to milliseconds, which makes
        // millisApart eight hours longer than now minus the timestamp.
        Date oldDate = new Date((timestamp - 8 * 60 * 60) * 1000);
        long millisApart = nowDate.getTime() - oldDate.getTime();//毫秒

        // Days are whole 24-hour periods and months count as 30 days; hours and minutes are the
        // remainders left after the larger units are removed, so a gap of 3 h 20 min gives dayDiff
        // 0, hourDiff 3 and minuteDiff 20.
        long dayDiff = millisApart / (1000 * 60 * 60 * 24);
        long monthDiff = dayDiff / 30;
        long hourDiff = millisApart / (1000 * 60 * 60) - (24 * dayDiff);

        long minuteDiff = millisApart / (1000 * 60) - (24 * dayDiff * 60) - (60 * hourDiff);
        long secondDiff = (millisApart / 1000);

        // Picks the largest unit that is above zero; a gap under one minute, or a negative gap,
        // falls through to "刚刚".
        if (monthDiff > 0) {
            o = monthDiff + "月前";
        } else if (dayDiff > 0) {
            o = dayDiff + "天前";
        } else if (hourDiff > 0) {
            o = hourDiff + "小时前";
        } else if (minuteDiff > 0) {
            o = minuteDiff + "分钟前";
        } else {
            o = "刚刚";
        }
        return o;

    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        // Multiplies by the resource density and adds 0.5 before truncating, so 10 dp at density
        // 2.75 gives 27.5, plus 0.5 is 28.0, so 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp转px
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity also includes the user's font size setting, so the same sp value converts
        // to more pixels when the system font scale is raised.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 获取当前应用的VersionName
     *
     * @param context 上下文
     * @return 当前应用的VersionName
     */
    public static String getVersionName(final Context context) {
        return getPackageInfo2( context).versionName;
    }

    /**
     * 获取当前应用的VersionCode
     *
     * @param context 上下文
     * @return 当前应用的VersionCode
     */
    public static int getVersionCode(final Context context) {
        return getPackageInfo2(context).versionCode;
    }

    private static PackageInfo getPackageInfo2(final Context context) {
         // Stays null when the package lookup throws.
         PackageInfo packageInfo = null;
         try {
             packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
         } catch (Exception e) {
             e.printStackTrace();
         }
         return packageInfo;
     }
    /**
     * The path is built from the first entry of SDCardUtils' path list, then a quavomex folder,
     * then the standard directory name; an empty path list makes get(0) throw.
     */
    public static String getDownloadDir() {
        // mkdirs also creates any missing parent levels, and its result is ignored. The path is
        // returned with a trailing separator either way.
        String downloadDir = com.blankj.utilcode.util.SDCardUtils.getSDCardPaths().get(0) + File.separator + "quavomex" + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator;
        File file = new File(downloadDir);
        file.mkdirs();
        return downloadDir;
    }

    public static String getMoviesDir() {
        // Same layout and directory creation as getDownloadDir, ending in the standard movies
        // directory name.
        String imageDir = com.blankj.utilcode.util.SDCardUtils.getSDCardPaths().get(0) + File.separator + "quavomex" + File.separator + Environment.DIRECTORY_MOVIES + File.separator;
        File file = new File(imageDir);
        file.mkdirs();
        return imageDir;
    }

    public static String getPicturesDir() {
        // Same layout and directory creation as getDownloadDir, ending in the standard pictures
        // directory name.
        String imageDir = com.blankj.utilcode.util.SDCardUtils.getSDCardPaths().get(0) + File.separator + "quavomex" + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        File file = new File(imageDir);
        file.mkdirs();
        return imageDir;
    }

    /**
     * 通过FileProvider创建文件的uri
     */
    public static Uri getUriForFile(Context context, String path){
        // The authority must match a FileProvider declared for this app, and the file must lie
        // under one of that provider's configured paths, otherwise FileProvider.getUriForFile
        // throws IllegalArgumentException.
        File file = new File(path);
        return FileProvider.getUriForFile(context,"com.quavomex.study.fileProvider",file);
    }
}
