/*
 * Drives course-video download and playback under Robolectric against a stub server. Before each
 * test the student is signed in, a Progress subscriber is registered on the default EventBus, and
 * the segment folder .1 is cleared. A test starts CourseDownlandService through its startDownload
 * intent or the show screen's menu, runs the queued intent by hand, and waits for a final progress
 * value. The files left in the cache directory and in the segment folders under
 * AppConfig.downloadDir are then compared byte for byte with the stub store's Base64 data.
 * stopServer unregisters the subscriber so later tests get no stale events.
 */
package com.quavomex.study.ui.course;

import static com.quavomex.study.TestApp.firstStart;
import static com.quavomex.study.TestApp.signIn;
import static com.quavomex.study.ui.course.CourseScreens.app;
import static com.quavomex.study.ui.course.CourseScreens.course;
import static com.quavomex.study.ui.course.CourseScreens.settle;
import static com.quavomex.study.ui.course.CourseScreens.show;
import static com.quavomex.study.ui.course.CourseScreens.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.VideoView;

import com.quavomex.study.R;
import com.quavomex.study.TestApp;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.bean.SpecialDownloadEvent;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.bean.viewmodel.CourseVideoSmallViewModel;
import com.quavomex.study.ui.course.download.CourseDownlandService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import stubserver.FileApi;
import stubserver.Store;
import stubserver.StubServer;

/** A course video played online or from the offline copy, and downloaded for offline use. */
@RunWith(RobolectricTestRunner.class)
public class CourseVideoTest {
    /**
     * Created in startServer and stopped in stopServer; its store() supplies the expected keys and
     * segment bytes.
     */
    private StubServer server;
    /**
     * Segment folder for video id 1, the downloadDir child named .1; tests read saved segments
     * from it, so startServer empties it first.
     */
    private File segments;

    /** The download events CourseDownlandService posts: a percent, 101 done, -1 failed. */
    public static class Progress {
        /**
         * Kept in posting order; tests take the last entry as the outcome.
         */
        final List<Integer> events = new ArrayList<>();

        @Subscribe
        public void onEvent(SpecialDownloadEvent event) {
            events.add(event.getProgres());
        }
    }

    /**
     * One subscriber per test instance, registered in startServer and unregistered in stopServer,
     * so EventBus never holds one left over from a finished test.
     */
    private final Progress progress = new Progress();

    @Before
    public void startServer() throws Exception {
        server = TestApp.startServer();
        firstStart();
        signIn("student", "student123");
        EventBus.getDefault().register(progress);
        segments = new File(AppConfig.downloadDir, ".1");
        if (segments.exists()) {
            // segments saved under their full address sit in folders
            try (Stream<Path> saved = Files.walk(segments.toPath())) {
                // Reverse order puts children before their parents, so each folder is already
                // empty when File.delete reaches it; in forward order the non-empty folders would
                // stay.
                saved.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(progress);
        server.stop();
    }

    private void runDownloadService() {
        // Robolectric only records startService calls; this takes the next recorded intent and
        // runs handleIntent on the test thread.
        Intent intent = shadowOf(app()).getNextStartedService();
        Robolectric.buildIntentService(CourseDownlandService.class, intent).create().handleIntent();
        // Waits for either terminal value, 101 or -1, so a failed download also ends the wait and
        // the test's own assertion reports it.
        settle(() -> progress.events.contains(101) || progress.events.contains(-1));
    }

    @Test
    public void downloadThroughTheDialogFetchesPlaylistKeyAndSegments() throws Exception {
        // Opens course 1's show screen, starts playback, opens the top-bar menu and taps the 下载
        // entry of the latest dialog; the dialog is looked up again after settle because it
        // appears later.
        CourseShowActivity show = show(CourseShowActivity.class, course(server, "1"));
        View play = show.findViewById(R.id.imv_play_course);
        settle(() -> play.getVisibility() == View.VISIBLE);
        play.performClick();
        show.findViewById(R.id.top_video_more).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null
                && CourseScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载") != null);
        CourseScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载").performClick();
        // Lets the click's posted work run for 500 ms so the service start is recorded before
        // runDownloadService takes it.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        runDownloadService();

        // The last event must be 101, with at least one event before it, and every earlier one a
        // percent in 0..100, e.g. 0, 40, 100, 101.
        assertEquals(Integer.valueOf(101), progress.events.get(progress.events.size() - 1));
        assertTrue(progress.events.size() > 1);
        for (int percent : progress.events.subList(0, progress.events.size() - 1)) {
            assertTrue(percent >= 0 && percent <= 100);
        }
        // The stub's first stream serves video 1: its decoded key must equal 1.key in the cache
        // directory, and each segment must be saved under its own name in the .1 folder.
        Store.VideoStream stream = server.store().videoStreams.get(0);
        assertTrue(new File(app().getCacheDir(), "1.m3u8").exists());
        assertArrayEquals(Base64.getDecoder().decode(stream.key),
                Files.readAllBytes(new File(app().getCacheDir(), "1.key").toPath()));
        for (Store.StreamSegment segment : stream.segments) {
            assertArrayEquals(Base64.getDecoder().decode(segment.data),
                    Files.readAllBytes(new File(segments, segment.name).toPath()));
        }
        // The screen must relabel the lesson with the (已下载) marker once the download has finished.
        settle(() -> shows(show, "(已下载)函数的概念"));
    }

    @Test
    public void downloadedVideoPlaysFromTheOfflineCopy() throws Exception {
        // Downloads video 1 through startDownload and opens the show screen afterwards; with the
        // copy present, the player's path is the cache's Play.m3u8 rather than a server URL.
        CourseCourseSmallViewModel course = course(server, "1").getParcelableExtra("model");
        CourseVideoSmallViewModel video = new CourseVideoSmallViewModel();
        video.setVideoId("1");
        video.setName("第一课 什么是函数");
        video.setPlayUrl(server.baseUrl() + "hls/1/play.m3u8");
        CourseDownlandService.startDownload(app(), course, video);
        runDownloadService();

        CourseShowActivity show = show(CourseShowActivity.class, course(server, "1"));
        VideoView player = show.findViewById(R.id.video_view);
        settle(() -> shadowOf(player).getVideoPath() != null);
        File playlist = new File(app().getCacheDir(), "Play.m3u8");
        assertEquals(playlist.getAbsolutePath(), shadowOf(player).getVideoPath());
        // The playlist given to the player must point to local files: the key URI becomes the
        // absolute path of 1.key, and segment lines become absolute paths in .1, checked here for
        // seg2.ts.
        String text = new String(Files.readAllBytes(playlist.toPath()), "UTF-8");
        assertTrue(text.contains("URI=\"" + new File(app().getCacheDir(), "1.key").getAbsolutePath() + "\""));
        assertTrue(text.contains(new File(segments, "seg2.ts").getAbsolutePath()));
    }

    @Test
    public void playlistWithSegmentTitlesDownloadsEverySegment() throws Exception {
        // Each #EXTINF line carries the segment's name as a title after the comma, as in
        // "#EXTINF:<seconds>,seg1.ts" followed by "seg1.ts"; the segments are served under
        // titled/, and every one must still be saved by name.
        Store.VideoStream stream = server.store().videoStreams.get(0);
        StringBuilder text = new StringBuilder("#EXTM3U\n");
        for (Store.StreamSegment segment : stream.segments) {
            text.append("#EXTINF:").append(segment.seconds).append(",").append(segment.name).append('\n')
                    .append(segment.name).append('\n');
            FileApi.save(server, "titled/" + segment.name, Base64.getDecoder().decode(segment.data));
        }
        // FileApi.save returns the address it serves the bytes at, which becomes the play URL.
        download(FileApi.save(server, "titled/play.m3u8", text.toString().getBytes(StandardCharsets.UTF_8)));

        assertEquals(101, (int) progress.events.get(progress.events.size() - 1));
        for (Store.StreamSegment segment : stream.segments) {
            assertArrayEquals(Base64.getDecoder().decode(segment.data),
                    Files.readAllBytes(new File(segments, segment.name).toPath()));
        }
    }

    @Test
    public void playlistsGivingFullAddressesDownloadEverySegment() throws Exception {
        // Segments are listed by their full addresses under cdn/, with empty titles, and the play
        // URL is a master playlist under site/ whose only line names that variant; the service has
        // to follow the variant and then the absolute segment URLs.
        Store.VideoStream stream = server.store().videoStreams.get(0);
        StringBuilder text = new StringBuilder("#EXTM3U\n");
        List<String> addresses = new ArrayList<>();
        for (Store.StreamSegment segment : stream.segments) {
            addresses.add(FileApi.save(server, "cdn/" + segment.name, Base64.getDecoder().decode(segment.data)));
            text.append("#EXTINF:").append(segment.seconds).append(",\n").append(addresses.get(addresses.size() - 1)).append('\n');
        }
        String variant = FileApi.save(server, "cdn/play.m3u8", text.toString().getBytes(StandardCharsets.UTF_8));
        download(FileApi.save(server, "site/master.m3u8", ("#EXTM3U\n" + variant + "\n").getBytes(StandardCharsets.UTF_8)));

        assertEquals(101, (int) progress.events.get(progress.events.size() - 1));
        for (int i = 0; i < addresses.size(); i++) {
            // each under the segment folder, by the address that the playlist gives it
            assertArrayEquals(Base64.getDecoder().decode(stream.segments.get(i).data),
                    Files.readAllBytes(new File(segments.getAbsolutePath() + "/" + addresses.get(i)).toPath()));
        }
    }

    /**
     * Downloads video 1 of course 1 from any play URL and waits for its terminal event; used by
     * the two playlist-format tests.
     */
    private void download(String playUrl) {
        CourseVideoSmallViewModel video = new CourseVideoSmallViewModel();
        video.setVideoId("1");
        video.setName("第一课 什么是函数");
        video.setPlayUrl(playUrl);
        CourseDownlandService.startDownload(app(), course(server, "1").getParcelableExtra("model"), video);
        runDownloadService();
    }

    @Test
    public void twoDownloadsStartedTogetherEachSaveTheirSegments() throws Exception {
        Store.VideoStream stream = server.store().videoStreams.get(0);
        // A Gson round trip makes a separate copy, so setting videoId to 2 leaves the first stream
        // unchanged while both serve the same segment data.
        Store.VideoStream second = StubServer.GSON.fromJson(StubServer.GSON.toJson(stream), Store.VideoStream.class);
        second.videoId = "2";
        server.store().videoStreams.add(second);
        File secondSegments = new File(AppConfig.downloadDir, ".2");
        // Clears leftover files from video 2's folder, as startServer does for .1.
        if (secondSegments.exists()) {
            for (File file : secondSegments.listFiles()) Files.delete(file.toPath());
        }
        CourseCourseSmallViewModel course = course(server, "1").getParcelableExtra("model");
        for (String id : new String[] {"1", "2"}) {
            CourseVideoSmallViewModel video = new CourseVideoSmallViewModel();
            video.setVideoId(id);
            video.setName("第" + id + "课");
            video.setPlayUrl(server.baseUrl() + "hls/" + id + "/play.m3u8");
            CourseDownlandService.startDownload(app(), course, video);
        }
        // Both intents are queued before either runs, then each is handled in turn; the wait needs
        // exactly two terminal events, one per download.
        for (int i = 0; i < 2; i++) {
            Intent intent = shadowOf(app()).getNextStartedService();
            Robolectric.buildIntentService(CourseDownlandService.class, intent).create().handleIntent();
        }
        settle(() -> progress.events.stream().filter(event -> event == 101 || event == -1).count() == 2);

        // Each folder must hold the full segment set, so neither download's files can end up in
        // the other's folder.
        for (File dir : new File[] {segments, secondSegments}) {
            for (Store.StreamSegment segment : stream.segments) {
                assertArrayEquals(Base64.getDecoder().decode(segment.data),
                        Files.readAllBytes(new File(dir, segment.name).toPath()));
            }
        }
    }

    @Test
    public void videoNotDownloadedPlaysFromTheServer() {
        // Reports a connected Wi-Fi network. With nothing downloaded, play must point the player
        // straight at the server's hls/1/play.m3u8.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        CourseShowActivity show = show(CourseShowActivity.class, course(server, "1"));
        View play = show.findViewById(R.id.imv_play_course);
        settle(() -> play.getVisibility() == View.VISIBLE);
        play.performClick();
        VideoView player = show.findViewById(R.id.video_view);
        assertEquals(server.baseUrl() + "hls/1/play.m3u8", shadowOf(player).getVideoPath());
    }

    @Test
    public void brokenPlaylistAddressEndsInTheErrorEvent() {
        // The stub serves no playlist for video 9, so the last event must be -1 and no 9.m3u8 may
        // be left in the cache.
        CourseCourseSmallViewModel course = course(server, "1").getParcelableExtra("model");
        CourseVideoSmallViewModel video = new CourseVideoSmallViewModel();
        video.setVideoId("9");
        video.setName("丢失的视频");
        video.setPlayUrl(server.baseUrl() + "hls/9/play.m3u8");
        CourseDownlandService.startDownload(app(), course, video);
        runDownloadService();
        assertEquals(-1, (int) progress.events.get(progress.events.size() - 1));
        assertFalse(new File(app().getCacheDir(), "9.m3u8").exists());
    }
}
