/*
 * Queries the external image MediaStore on a new background thread, turns each row into a
 * MediaImage, and groups the images into folders named after each image's parent directory. The
 * result starts with an all-images folder holding the whole list, followed by one folder per
 * distinct parent name in the order the names are first met. The finished list is passed to
 * FoldersCallback.onFoldersLoaded on that background thread, so a callback that touches views has
 * to switch threads itself.
 */
package com.quavomex.study.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quavomex.study.bean.MediaFolder;
import com.quavomex.study.bean.MediaImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaLoader {

    /**
     * 使用异步线程获取图片目录
     */
    public static void loadImages(final Context context, final FoldersCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //扫描图片
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = context.getContentResolver();

                Cursor mCursor = mContentResolver.query(mImageUri, new String[]
                                {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.ImageColumns._ID},
                        null,
                        null,
                        MediaStore.Images.Media.DATE_ADDED);

                ArrayList<MediaImage> medialImages = new ArrayList<>();
                while (mCursor.moveToNext()) {
                    // CURSOR机制读取图片数据
                    // 获取图片的路径
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    //文件名
                    String name = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    long dataAdded = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));

                    medialImages.add(new MediaImage(path, dataAdded, name));
                }
                mCursor.close();

                // The query sorted rows by DATE_ADDED ascending, so reversing puts the newest
                // image first, both in the all-images folder and in each per-folder list built
                // from it.
                Collections.reverse(medialImages);
                callback.onFoldersLoaded(buildFolders(medialImages));
            }
        }).start();

    }

    private static ArrayList<MediaFolder> buildFolders(ArrayList<MediaImage> allImages) {
        // The all-images folder is added before the empty check, so even with no images the result
        // holds one folder.
        ArrayList<MediaFolder> folders = new ArrayList<>();

        //设定全部图片文件夹
        folders.add(new MediaFolder("全部图片", allImages));

        //没有图片
        if (allImages == null || allImages.isEmpty()) {
            return folders;
        }

        //遍历所有图片
        int size = allImages.size();
        for (int i = 0; i < size; i++) {
            // An image whose path yields no parent name is skipped and appears only in the
            // all-images folder.
            String name = getParentFolderName(allImages.get(i).getPath());
            //图片无对应父目录
            if (name.isEmpty()) {
                continue;
            }
            //为图片匹配一个家
            MediaFolder folder = findOrCreateFolder(name, folders);
            //找到了家，温暖安定
            folder.addImage(allImages.get(i));
        }
        return folders;
    }

    private static String getParentFolderName(String imgFullName) {
        if (!imgFullName.isEmpty()) {
            // Splits on the separator and takes the second-to-last segment, so
            // "/sdcard/DCIM/Camera/a.jpg" gives "Camera"; "a.jpg" yields one segment and "/a.jpg"
            // yields an empty segment, and both end up as "".
            String[] names = imgFullName.split(File.separator);
            if (names.length >= 2) {
                return names[names.length - 2];
            }
        }
        return "";
    }

    private static MediaFolder findOrCreateFolder(String name, List<MediaFolder> folders) {
        //文件夹集合为空
        if (folders == null || folders.isEmpty()) {
            //千帆过尽，我还是孤家寡人
            MediaFolder f = new MediaFolder(name);
            folders.add(f);
            return f;
        }

        //依名字寻亲
        int size = folders.size();
        // Linear search by exact name, so each lookup makes one pass over the folders found so
        // far.
        for (int i = 0; i < size; i++) {
            MediaFolder f = folders.get(i);
            if (name.equals(f.getName())) {
                //找到家了，开心
                return f;
            }
        }

        //除了孤独，一无所有
        MediaFolder f = new MediaFolder(name);
        folders.add(f);

        //拿到了家钥匙
        return f;
    }

    /**
     * Implemented by the caller of loadImages; the list it receives always has the all-images
     * folder first.
     */
    public interface FoldersCallback {
        void onFoldersLoaded(ArrayList<MediaFolder> folders);
    }

}
