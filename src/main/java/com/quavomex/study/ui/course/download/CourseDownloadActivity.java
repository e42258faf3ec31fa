/*
 * Lists a course's released videos and downloads a tapped one directly from the activity, writing
 * status text into the tapped row. The course arrives through the intent. The video list is
 * fetched through HttpClient and filtered in a callback. A tap fetches the playlist with
 * M3u8Loader to total its segment durations, then starts M3u8Downloader. Unlike the service, this
 * path caches nothing and posts no EventBus events, so progress is shown only in the row's
 * TextView.
 */
package com.quavomex.study.ui.course.download;

import okhttp3.Response;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hdl.m3u8.bean.OnM3U8InfoListener;
import com.quavomex.study.R;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.bean.viewmodel.CourseVideoSmallViewModel;
import com.quavomex.study.callback.IndexedCallback;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CourseDownloadActivity extends BaseActivity {
    private TextView pushView;
    private TextView selectAllView;
    private RecyclerView recyclerView;
    /**
     * Shared by reference with DownloadAdapter, so rows appear through the callback's addAll
     * followed by notifyDataSetChanged.
     */
    private List<CourseVideoSmallViewModel> videos = new ArrayList<>();
    private DownloadAdapter adapter;
    private CourseCourseSmallViewModel course;

    /**
     * Expects a parcelable CourseCourseSmallViewModel under "model"; without one (the course list's
     * menu passes none) there is nothing to list and the screen closes.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pushView = (TextView) findViewById(R.id.tev_push_cda);
        selectAllView = (TextView) findViewById(R.id.tev_select_all_cda);
        recyclerView = (RecyclerView) findViewById(R.id.rcv_download_course);
        //课程值
        course = getIntent().getParcelableExtra("model");
        if (course == null) {
            finish();
            return;
        }
        setTitle(course.getName());
        recyclerView = (RecyclerView) findViewById(R.id.rcv_download_course);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadAdapter(this, videos);
        // The adapter passes the row's status TextView, and both asynchronous steps below write
        // their progress and results into it. The index is looked up in videos at the moment of
        // the tap.
        adapter.setClickListener(new IndexedCallback<TextView>() {
            @Override
            public void onItemAt(final TextView view, int index) {
                CourseVideoSmallViewModel model = videos.get(index);
                parseM3u8(model, view);
            }
        });
        recyclerView.setAdapter(adapter);
        // Loads the course's videos asynchronously; rows appear only after
        // ActivityVideoListCallback fills videos.
        HttpClient.getSpecialVideos(this, course.getSpecialId(), new ActivityVideoListCallback());
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        pushView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * downloadSegments later fetches the same play URL.
     */
    private void parseM3u8(final CourseVideoSmallViewModel model, final TextView view) {
        M3u8Loader.getInstance().fetchPlaylist(model.getPlayUrl(), new OnM3U8InfoListener() {
            @Override
            public void onSuccess(com.hdl.m3u8.bean.M3U8 m3u8) {
                Logger.logDebug(m3u8.toString());
                // Segment durations are added up as a float. For example, segments of 10.0, 10.0
                // and 5.5 seconds give a total of 25.5.
                float totalLen = 0;
                for (com.hdl.m3u8.bean.M3U8Ts seg : m3u8.getTsList()) {
                    totalLen += seg.getSeconds();
                }
                downloadSegments(model, view, totalLen);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(Throwable throwable) {
                view.setText("下载失败");
            }
        });
    }

    /**
     * Downloads the stream into a .ts file whose name joins the video id and the float total. For
     * example, id v1 with a total of 25.5 gives v125.5.ts in the download directory.
     */
    private void downloadSegments(final CourseVideoSmallViewModel videoModel, final TextView view, float total) {
        final M3u8Downloader downloader = new M3u8Downloader(videoModel.getVideoId());
        final File downloadedFile = new File(AppConfig.downloadDir + "/" + videoModel.getVideoId() + total + ".ts");
        // Missing parent directories are created. If mkdirs fails this is only logged, and the
        // download still starts.
        if (!downloadedFile.getParentFile().exists()) {
            Log.d(TAG, "createNewFile: ParentFile no find now do mkdirs");
            if (!downloadedFile.getParentFile().mkdirs()) {
                Log.d(TAG, "createNewFile: ParentFile mkdirs error");
            }
        }
        downloader.setSavePath(downloadedFile.getAbsolutePath());
        downloader.start2(videoModel.getPlayUrl(), new com.hdl.m3u8.bean.OnDownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(Throwable e) {
                view.setText("下载失败");
            }

            @Override
            public void onProgress(long speed) {
            }

            @Override
            public void onDownloading(long totalDuration, int totalSegment, int segmentIndex) {
                // Integer percent from segment counts: segment 5 of 20 shows 25%.
                view.setText("下载" + (segmentIndex * 100) / totalSegment + "%");
            }

            @Override
            public void onSuccess() {
                // On success, the full save path is shown in a toast and the row reads as
                // finished.
                String filePath = downloadedFile.getAbsolutePath();
                Toast.makeText(CourseDownloadActivity.this, filePath, Toast.LENGTH_SHORT).show();
                view.setText("完成");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_download_activity;
    }

    @Override
    protected String getTitleText() {
        return "下载微课";
    }

    private class ActivityVideoListCallback extends ResponseCallback<ArrayList<CourseVideoSmallViewModel>> {
        @Override
        public void onResult(okhttp3.Call call, boolean isSuccess, Response response, ArrayList<CourseVideoSmallViewModel> data) {
            // Unreleased videos are dropped through the iterator, because removing from the list
            // inside a for-each loop would throw ConcurrentModificationException.
            Iterator<CourseVideoSmallViewModel> iterator = data.iterator();
            while (iterator.hasNext()) {
                CourseVideoSmallViewModel m = iterator.next();
                if (!m.isrelease()) {
                    iterator.remove();
                }
            }
            // Appends without clearing first, so the result is added after whatever the list
            // already held.
            videos.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

}
