/*
 * Shows a course's videos as rows, one per entry of a shared list, all built from the same layout
 * and VideoViewHolder. Each bind sets the row's image, name, description or downloaded mark, and
 * which of three watch panels shows. These come from the video itself and from the adapter-wide
 * price, fallback image and manager flags. For managers, a per-row menu can publish or unpublish,
 * edit, or delete a video. Publish and delete post to the server and, on a matching reply, flip
 * the video's flag or remove it from the list, then redraw every row. toggleManageMode flips
 * whether the manager icon appears on the rows.
 */
package com.quavomex.study.ui.course.adaptera;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quavomex.study.R;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.bean.viewmodel.CourseVideoSmallViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.course.CourseAddVideoActivity;
import com.quavomex.study.ui.course.CourseShowActivity;
import com.quavomex.study.ui.course.fragment.CourseVideoFragment;

import java.io.File;
import java.util.List;

public class CourseVideoRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list object itself, so a removal in showDeleteDialog also changes the list the
     * fragment holds.
     */
    private List<CourseVideoSmallViewModel> videos;

    /**
     * When this is 0, every row shows the free panel whatever its watch way is.
     */
    private double price;
    /**
     * The course image. A row shows its own non-empty URL, and a row without one shows this
     * image.
     */
    private String imageUrl;

    //判断是否是管理者
    private boolean isManager;
    //显示管理图标
    private boolean manageMode;

    /**
     * The context is the fragment's activity; the row click casts it to CourseShowActivity, so the
     * fragment must be hosted by that activity.
     */
    public CourseVideoRecyclerAdapter(CourseVideoFragment videoFragment, List<CourseVideoSmallViewModel> videos1, double price, String image, boolean isManager) {

        this.context = videoFragment.getActivity();
        this.inflater = LayoutInflater.from(context);
        this.videos = videos1;
        this.price = price;
        this.imageUrl = image;
        this.isManager = isManager;
    }

    /**
     * Redraws all rows because bind reads manageMode every time to show or hide the icon.
     */
    public void toggleManageMode() {
        manageMode = !manageMode;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoViewHolder(parent, viewType);
    }

    /**
     * Every row uses one layout, so viewType is ignored.
     */
    public VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(inflater.inflate(R.layout.rcv_item_course_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes VideoViewHolder instances.
        bindVideoViewHolder((VideoViewHolder) holder, position);
    }

    public void bindVideoViewHolder(VideoViewHolder holder, int position) {
        // The position indexes the shared list directly, so the list must not change without a
        // notify call.
        CourseVideoSmallViewModel video = videos.get(position);
        holder.bind(video, position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * An inner class, so each holder reads the adapter's context, price, image and mode flags at
     * bind time.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_image_video)
        ImageView imvImageVideo;
        @BindView(R.id.tev_name_video)
        TextView tevNameVideo;
        @BindView(R.id.tev_introduction_video)
        TextView tevIntroductionVideo;
        @BindView(R.id.layout_free_video)
        LinearLayout layoutFreeVideo;
        @BindView(R.id.layout_login_video)
        LinearLayout layoutLoginVideo;
        @BindView(R.id.layout_buy_video)
        LinearLayout layoutBuyVideo;
        @BindView(R.id.imv_manager)
        ImageView imvManager;


        public VideoViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through
            // CourseVideoRecyclerAdapter$VideoViewHolder_ViewBinding; the returned unbinder is not
            // kept.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Holders are recycled, so every view state is set on both sides of each branch, leaving
         * nothing from the row's previous video.
         */
        public void bind(final CourseVideoSmallViewModel video, final int position) {

            //如果是管理模式则显示图片，否则隐藏
            imvManager.setVisibility(manageMode ? View.VISIBLE : View.GONE);

            // Example: with course image "a.jpg", a video URL of null or "" shows a.jpg, while
            // "b.jpg" shows b.jpg.
            String rowImageUrl = imageUrl;
            if (video.getImageUrl() != null && !video.getImageUrl().isEmpty()) {
                rowImageUrl = video.getImageUrl();
            }

            //加载图片
            Glide.with(context)
                    .load(rowImageUrl)
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.icon_default_img).error(R.mipmap.icon_default_img))
                    .into(imvImageVideo);
            //名字
            if (isManager && !video.isrelease()) {
                // Only managers see the red unpublished prefix; other users get the plain name
                // even for unpublished videos.
                tevNameVideo.setText(Html.fromHtml("<font color='red'>【未发布】</font>" + video.getName()));
            } else {
                tevNameVideo.setText(video.getName());
            }

            //已下载标志
            File m3u8 = new File(context.getCacheDir(), video.getVideoId() + ".m3u8");
            // The playlist and key live in the app cache dir, while the segment folder is a
            // dot-prefixed entry named by the video id under AppConfig.downloadDir.
            File key = new File(context.getCacheDir(), video.getVideoId() + ".key");
            File ts = new File(AppConfig.downloadDir + "/." + video.getVideoId());
            // All three must exist for the downloaded mark; a partial download shows only the
            // plain introduction.
            if (m3u8.exists() && key.exists() && ts.exists()) {
                tevIntroductionVideo.setText(Html.fromHtml("<font color='#111111'>(已下载)</font>" + video.getIntroduction()));
            } else {
                //描述
                tevIntroductionVideo.setText(video.getIntroduction());
            }

            //观看方式
            if (price == 0 || video.getWatchWay() == 1) {
                // Example: price 0 with watch way 3 shows free; price 20 with way 2 shows login;
                // price 20 with way 3, or any way other than 1 or 2, shows buy.
                layoutFreeVideo.setVisibility(View.VISIBLE);
                layoutLoginVideo.setVisibility(View.GONE);
                layoutBuyVideo.setVisibility(View.GONE);
            } else if (video.getWatchWay() == 2) {
                layoutFreeVideo.setVisibility(View.GONE);
                layoutLoginVideo.setVisibility(View.VISIBLE);
                layoutBuyVideo.setVisibility(View.GONE);
            } else {
                layoutFreeVideo.setVisibility(View.GONE);
                layoutLoginVideo.setVisibility(View.GONE);
                layoutBuyVideo.setVisibility(View.VISIBLE);
            }

            // Set again on each bind so the listener captures this row's video rather than one
            // from before recycling.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CourseShowActivity) context).startVideoPlayback(video);
                }
            });
            // The icon is visible only in manage mode, and the menu opens only when isManager is
            // true.
            imvManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isManager) {
                        new AlertDialog.Builder(context)
                                .setTitle("请选择")
                                .setItems(new String[]{video.isrelease() ? "取消发布" : "发布", "修改视频信息", "删除视频"}, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        // which indexes the item array: 0 toggles publishing, 1
                                        // opens the edit screen, 2 asks to delete.
                                        if (which == 0) {
                                            showReleaseDialog(video);
                                        }
                                        if (which == 1) {
                                            CourseAddVideoActivity.startForVideo(context, video);
                                        }
                                        if (which == 2) {
                                            showDeleteDialog(video);
                                        }
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create()
                                .show();
                    }
                }
            });
        }

        /**
         * Example: progress 45 puts "(下载45%)" before the introduction; the next bind of this row
         * replaces it with the downloaded or plain text.
         */
        public void showDownloadProgress(CourseVideoSmallViewModel video, int progress) {
            tevIntroductionVideo.setText(Html.fromHtml("<font color='#111111'>(下载" + progress + "%)</font>" + video.getIntroduction()));
        }

    }

    //显示发布对话框
    private void showReleaseDialog(final CourseVideoSmallViewModel video) {

        // Runs only when the "是" button of the confirmation dialog is pressed.
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //status 0为未发布，1为发布
                String json = "{\"status\":" + (video.isrelease() ? 0 : 1) + ",\"id\":\"" + video.getVideoId() + "\"}";

                //调用发布的接口
                HttpClient.postJsonPath(context, "special/releasevideo", json, new ResponseCallback<String>() {
                    @Override
                    public void onResult(Call call, boolean success, Response response, String json) {

                        // Success means the reply text contains exactly {"status":1}. Only then is
                        // the local flag flipped, so a published video becomes unpublished locally
                        // after the server accepts status 0, and the redraw adds the red prefix.
                        if (json.contains("{\"status\":1}")) {
                            video.setIsrelease(!video.isrelease());
                            notifyDataSetChanged();
                            Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        };

        // The message wording follows the video's current state, matching the status the listener
        // will send.
        new AlertDialog.Builder(context).setTitle(R.string.app_name)
                .setMessage("是否" + (video.isrelease() ? "取消发布《" : "发布《") + video.getName() + "》")
                .setNegativeButton("否",null)
                .setPositiveButton("是",listener)
                .create()
                .show();

    }

    //显示删除对话框
    private void showDeleteDialog(final CourseVideoSmallViewModel video) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认删除视频《" + video.getName() + "》");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The video id goes in the path and the body is an empty string.
                HttpClient.postJsonPath(context, "special/video/delete/" + video.getVideoId(),"", new ResponseCallback<String>() {
                    @Override
                    public void onResult(Call call, boolean success, Response response, String json) {

                        // Any reply containing "true" counts as success; the video is then removed
                        // by List.remove(Object) and all rows are redrawn, which renews the
                        // positions captured in bind.
                        if (json.contains("true")) {
                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                            videos.remove(video);
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        })
                .setNegativeButton("取消", null).create().show();
    }

}
