/*
 * Shows course comments in a RecyclerView, one row per list entry. onCreateViewHolder inflates a
 * comment row and the holder's constructor binds its views. onBindViewHolder hands the model at
 * that position to the holder's bind, which loads a rounded avatar, sets name and text, and turns
 * the creation time into a coarse "time ago" label. The list is kept by reference, so later
 * changes show only after the adapter is notified.
 */
package com.quavomex.study.ui.course.adaptera;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.bean.viewmodel.CourseCommentViewModel;
import com.quavomex.study.helper.RoundBitmapTransformation;
import com.quavomex.study.ui.course.fragment.CourseCommentFragment;

import java.util.Date;
import java.util.List;

public class CourseCommentRecyclerAdapter extends RecyclerView.Adapter<CourseCommentRecyclerAdapter.CommentViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    private List<CourseCommentViewModel> models;

    /**
     * The context is the fragment's activity, so the adapter must be built while the fragment is
     * attached; the inflater and every Glide request use it.
     */
    public CourseCommentRecyclerAdapter(CourseCommentFragment fragment, List<CourseCommentViewModel> models) {
        this.context = fragment.getActivity();
        this.inflater = LayoutInflater.from(context);

        this.models = models;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new CommentViewHolder(inflater.inflate(R.layout
                .rcv_item_course_comment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int i) {
        holder.bind(models.get(i), i);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_avatar)
        ImageView imvAvatar;
        @BindView(R.id.tev_name)
        TextView tevName;
        @BindView(R.id.tev_createAt)
        TextView tevCreateAt;
        @BindView(R.id.tev_comment)
        TextView tevComment;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final CourseCommentViewModel model,
                         int i) {

            // The avatar is drawn through the rounded transformation and falls back to the default
            // avatar icon when loading fails.
            Glide.with(context)
                    .load(model.getCustomerAvatar())
                    .apply(new RequestOptions().error(R.drawable.icon_default_avatar).transform
                            (new RoundBitmapTransformation(context)))
                    .into(imvAvatar);

            tevName.setText(model.getCustomerName());

            // createAt is shifted back by 8 hours (28800 s) before comparing with now
            long now = new Date().getTime() / 1000;

            long createAt = model.getCreateAt();
            Date dateCreateAt = new Date((now * 1000));
            Date createDate = new Date((createAt - 28800) * 1000);

            // The age of the comment in milliseconds, built from whole-second values, so it is a
            // multiple of 1000; a creation time later than now gives a negative age, and every
            // unit below then comes out zero or less.
            long ms = dateCreateAt.getTime() - createDate.getTime();

            // Each smaller unit subtracts the larger units already counted, so hour and min are
            // remainders; for example, an age of 90,061,000 ms (one day, one hour, one minute, one
            // second) gives days 1, hour 25 - 24 = 1 and min 1501 - 60 - 1440 = 1.
            long days = ms / 1000 / 60 / 60 / 24;
            long mouth = days / 30;
            long hour = ms / 1000 / 60 / 60 - days * 24;
            long min = ms / 1000 / 60 - hour * 60 - days * 24 * 60;
            long sec = ms / 1000;

            // The largest nonzero unit wins: the example above shows "1天前", 45 days gives mouth 1
            // because a month is counted as 30 days, and anything under one minute or negative
            // shows "刚刚".
            if (mouth > 0) {
                tevCreateAt.setText(mouth + "月前");
            } else if (days > 0) {
                tevCreateAt.setText(days + "天前");
            } else if (hour > 0) {
                tevCreateAt.setText(hour + "小时前");
            } else if (min > 0) {
                tevCreateAt.setText(min + "分钟前");
            } else {
                tevCreateAt.setText("刚刚");
            }

            tevComment.setText(model.getComments());
        }

    }

}
