/*
 * Creates files that must not yet exist and writes bitmaps to disk as JPEG. createNewFile is the
 * shared step: the video, image and audio helpers each build a path from a directory, a file stem
 * and a fixed extension, then pass it there and get null whenever the file cannot be freshly
 * created. saveBitmap hands the file's absolute path to saveBitmapToPath.
 */
package com.quavomex.study.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    //创建新文件，失败或已存在则返回null
    public static File createNewFile(String filePath) {
        File file = null;
        // A path ending in the separator names a directory, so it is rejected before any file is
        // touched.
        if (filePath.endsWith(File.separator)) {
            Log.d("FileUtil", "createNewFile: File path is directory");
            return null;
        } else {
            file = new File(filePath);
            if (file.exists()) {
                Log.d("FileUtil", "createNewFile: File is exists");
                return null;
            }
            // Missing parent directories are created first; if mkdirs fails, null is returned and
            // no file is created.
            if (!file.getParentFile().exists()) {
                Log.d("FileUtil", "createNewFile: ParentFile no find now do mkdirs");
                if (!file.getParentFile().mkdirs()) {
                    Log.d("FileUtil", "createNewFile: ParentFile mkdirs error");
                    return null;
                }
            }
            try {
                // A false result, such as when the file appeared after the exists check, is also
                // treated as failure.
                if (file.createNewFile()) {
                    Log.d("FileUtil", "createNewFile: success");
                } else {
                    Log.d("FileUtil", "createNewFile: error");
                    return null;
                }
            } catch (IOException e) {
                Log.d("FileUtil", "createNewFile: error");
                e.printStackTrace();
                return null;
            }
        }
        return file;
    }

    public static File getVideoFile(String directory, String folder) {
        // For example, directory "/a" and folder "b" give "/a/b.mp4".
        String path = directory + File.separator + folder + ".mp4";
        return createNewFile(path);
    }

    public static File getImageFile(String directory, String folder) {
        String path = directory + File.separator + folder + ".jpg";
        return createNewFile(path);
    }

    public static File getAudioFile(String directory, String folder) {
        String path = directory + File.separator + folder + ".amr";
        return createNewFile(path);
    }


    public static void saveBitmapToPath(Bitmap b, String name) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(name));
            // Quality 100 is the top JPEG quality; the flush and close then push the buffered
            // bytes to the file.
            b.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing again here covers the case where an exception skipped the close above; any
            // exception it throws is ignored.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    public static void saveBitmap(Bitmap bitmap, File file) {
        saveBitmapToPath(bitmap, file.getAbsolutePath());
    }
}
