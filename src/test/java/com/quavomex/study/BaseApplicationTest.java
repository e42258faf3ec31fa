/*
 * Checks that the Robolectric application is both BaseApplication's instance and FileDownloader's
 * app context, and that the five AppConfig storage directories exist.
 */
package com.quavomex.study;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.quavomex.study.base.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void applicationObjectStartsTheDownloaderAndMakesTheDirectories() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getInstance());
        assertSame(app, FileDownloadHelper.getAppContext());
        for (String dir : new String[]{AppConfig.FILE_DIR, AppConfig.VIDEO_DIR, AppConfig.AUDIO_DIR,
                AppConfig.IMAGE_DIR, AppConfig.PDF_DIR}) {
            // The path serves as the failure message, so a failing run names the directory that is
            // missing.
            assertTrue(dir, new File(dir).isDirectory());
        }
    }
}
