// Stand-in for utilcode 1.x's SDCardUtils (the served utilcode is AndroidX-only): the mounted storage roots,
// the primary one first.
package com.blankj.utilcode.util;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

public final class SDCardUtils {
    public static List<String> getSDCardPaths() {
        List<String> paths = new ArrayList<>();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        return paths;
    }
}
