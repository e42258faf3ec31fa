/*
 * Shows a full-screen popup listing the device's videos (mode 0) or pictures (mode 1) from
 * MediaStore. Each row has a thumbnail, title, path and formatted size. The constructor fills
 * mediaList once by querying and filtering by size, then builds the RecyclerView whose adapter
 * reads that list. toggle shows the popup over the anchor or hides it. Tapping a row closes the
 * popup and hands its MediaVideo to the ItemClickListener.
 */
package com.quavomex.study.ui.media;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.bean.MediaVideo;
import com.quavomex.study.net.ImageLoader;
import com.quavomex.study.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaSelectPopup extends PopupWindow {

    private Activity activity;
    private View anchor;
    /**
     * Filled once in the constructor and not reloaded; pictures are stored as MediaVideo too.
     */
    private List<MediaVideo> mediaList;
    private TextView titleView;
    private RecyclerView recyclerView;
    /**
     * Any value other than 0 or 1 leaves mediaList null, and toggle and the adapter both read it.
     */
    private int mode;
    private ItemClickListener listener;

    public MediaSelectPopup(int mode, Activity activity, View anchor, ItemClickListener listener) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.anchor = anchor;
        this.listener = listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.view_media_lolder_select_pop, null);
        // 0: videos, 1: pictures
        if (mode == 0) {
            this.loadVideos();
        }
        if (mode == 1) {
            this.loadImages();
        }
        // Runs after loading, so the adapter sees the filled list.
        setupList(view);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, outside-touchable and given a fully transparent background, so a touch
        // outside the list or the back key can close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.update();
    }

    public void toggle() {
        // With nothing found a toast is shown and the popup does not open.
        if (mediaList.size() < 1) {
            Toast.makeText(activity, "没有发现视频", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!this.isShowing()) {
            // A y offset of minus the anchor height moves the drop-down up so its top lines up
            // with the anchor's top, covering it.
            this.showAsDropDown(this.anchor, 0, -this.anchor.getHeight());
        } else {
            this.dismiss();
        }
    }

    /**
     * 查找视频的方法，已过滤，只有500K-400M之间的视频
     */
    private void loadVideos() {
        mediaList = new ArrayList<>();
        ContentResolver resolver = activity.getContentResolver();
        // Null projection, selection and sort order: every column of every video row, in provider
        // order.
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        MediaVideo media;
        if (cursor != null) {
            int id;
            String title, album, artist, display_name, mime_type, data;
            long size;
            long duration;
            long sizeKB;
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if the provider lacks any of these columns.
                id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID));
                title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.TITLE));
                album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.ALBUM));
                artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.ARTIST));
                display_name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                mime_type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE));
                data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                // Duration is read as an int and widened to long.
                duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE));
                sizeKB = size / 1024;
                // Keeps files from 501 KB up to 409599 KB, because with integer division sizeKB /
                // 1024 < 400 means sizeKB < 409600. A 500 KB file fails the first test and a
                // 409600 KB file the second.
                if (500 < sizeKB && sizeKB / 1024 < 400) {
                    media = new MediaVideo(id, title, album, artist, display_name, mime_type, data, size, duration);
                    mediaList.add(media);
                }
            }
            cursor.close();
        }
    }

    /**
     * 查找图片的方法，已过滤，只显示大于1K小于200M的图片内容
     */
    private void loadImages() {
        mediaList = new ArrayList<>();
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        MediaVideo media;
        String title, display_name, mime_type, data;
        long size;
        long sizeKB;
        if (cursor != null) {
            int id;
            while (cursor.moveToNext()) {
                id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
                title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.TITLE));
                display_name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                mime_type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.MIME_TYPE));
                data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE));
                sizeKB = size / 1024;
                // sizeKB > 1 needs at least 2048 bytes, and sizeKB / 1024 < 200 needs sizeKB below
                // 204800. Example: 1500 bytes gives sizeKB 1 and is dropped, while 3 MB gives 3072
                // and is kept.
                if (sizeKB > 1 && sizeKB / 1024 < 200) {
                    // Album and artist are empty and duration is 0 for images.
                    media = new MediaVideo(id, title, "", "", display_name, mime_type, data, size, 0L);
                    mediaList.add(media);
                }
            }
            cursor.close();
        }
    }

    private void setupList(View view) {
        titleView = (TextView) view.findViewById(R.id.tev_name);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        // The adapter reads mediaList on every call, so its count and rows follow whatever the
        // field holds.
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return mediaList.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(activity).inflate(R.layout.rcv_item_media_videl_list, parent, false);
                return new VideoViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                VideoViewHolder viewHolder = (VideoViewHolder) holder;
                final MediaVideo video = mediaList.get(position);
                viewHolder.titleView.setText(video.getTitle());
                viewHolder.pathView.setText(video.getPath());
                viewHolder.sizeView.setText(DeviceUtils.formatFileSize(video.getSize()));
                // The file path goes to ImageLoader with the row's image view, for videos and
                // pictures alike.
                ImageLoader.load(video.getPath(), viewHolder.thumbnail);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses before calling the listener, so the listener runs with the
                        // popup already closed. video is final so each row's handler keeps its own
                        // item.
                        MediaSelectPopup.this.dismiss();
                        if (listener != null) {
                            listener.onItemClick(video);
                        }
                    }
                });
            }
        });
    }

    /**
     * Holds the four row views, looked up once per inflated row, so binding does no lookups.
     */
    private class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView titleView;
        TextView pathView;
        TextView sizeView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.imv_video_image);
            titleView = (TextView) itemView.findViewById(R.id.tev_video_title);
            pathView = (TextView) itemView.findViewById(R.id.tev_video_path);
            sizeView = (TextView) itemView.findViewById(R.id.tev_video_size);
        }
    }
}
