/*
 * Binds course videos to rows showing a thumbnail, the name and a status label. A row counts as
 * downloaded only when three files all exist: the cached playlist, the cached key and the
 * dot-prefixed download target, which are the files CourseDownlandService writes. In any other
 * row, a tap on the status label is reported to the host's IndexedCallback with the status view
 * and the row position. The host owns the list and calls the notify methods itself.
 */
package com.quavomex.study.ui.course.download;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.bean.viewmodel.CourseVideoSmallViewModel;
import com.quavomex.study.callback.IndexedCallback;

import java.io.File;
import java.util.List;

class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.VideoViewHolder> {
    private Context context;
    /**
     * Same list object the host fills; the adapter only reads it.
     */
    private List<CourseVideoSmallViewModel> videos;

    DownloadAdapter(Context content, List<CourseVideoSmallViewModel> videos) {
        this.context = content;
        this.videos = videos;
    }

    private IndexedCallback<TextView> clickListener;

    public void setClickListener(IndexedCallback<TextView> listener) {
        this.clickListener = listener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.rcv_course_video_download_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        holder.bind(videos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    protected class VideoViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameView;
        private TextView statusView;

        VideoViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imv_picture_video);
            nameView = (TextView) itemView.findViewById(R.id.tev_name_video);
            statusView = (TextView) itemView.findViewById(R.id.tev_status_video);
        }

        /**
         * The click listener is set or cleared on every bind because holders are recycled. A
         * listener left over from another video would start the wrong download.
         */
        public void bind(CourseVideoSmallViewModel model, final int position) {
            // The thumbnail is decoded as a bitmap, resized to 50×50 and center-cropped.
            Glide.with(context).asBitmap().load(model.getImageUrl())
                    .apply(new RequestOptions().override(50, 50).centerCrop()).into(imageView);
            nameView.setText(model.getName());
            File fileM3u8 = new File(context.getCacheDir(), model.getVideoId() + ".m3u8");
            File fileKey = new File(context.getCacheDir(), model.getVideoId() + ".key");
            File downloadedFile = new File(AppConfig.downloadDir + "/." + model.getVideoId());
            // All three files are required. A cached playlist and key on their own, as left behind
            // when only the video download fails, still show the download label.
            if (fileM3u8.exists() && fileKey.exists() && downloadedFile.exists()) {
                statusView.setText("已下载");
                statusView.setOnClickListener(null);
            } else {
                statusView.setText("下载");
                statusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemAt(statusView, position);
                        }
                    }
                });
            }
        }


        /**
         * Shows a percent and swaps in a click listener that does nothing, so taps are ignored
         * until the next bind resets the row.
         */
        public void showProgress(int progress) {
            statusView.setText("下载" + progress + "%");
            statusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
