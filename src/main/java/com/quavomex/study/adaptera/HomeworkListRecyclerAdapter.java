/*
 * Shows homework entries as cards in a RecyclerView, one card per element of the given list, read
 * by position on each bind. The adapter holds the list, a role code and an only-show flag, all
 * fixed at construction. Each row holder's bind() sets texts, colors and visibility from one
 * HomeworkViewModel and from those two flags. It also sets a click handler that passes the model
 * to the listener. The list is kept by reference, so changes to it show only after the caller
 * notifies the adapter.
 */
package com.quavomex.study.adaptera;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.bean.viewmodel.HomeworkViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeworkListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView recyclerView;
    private Context context;
    private LayoutInflater inflater;
    private List<HomeworkViewModel> homeworks;
    /**
     * Role code. A value of 1 hides the teacher section of each card; any other value shows it.
     */
    private int userRole;
    /**
     * When true, the only-show section of every card is hidden.
     */
    private boolean onlyShow;
    /**
     * May be null, in which case clicks are ignored.
     */
    private ItemClickListener listener;

    public HomeworkListRecyclerAdapter(RecyclerView recyclerView,
                                       boolean onlyShow, int userRole,
                                       List<HomeworkViewModel> homeworks,
                                       ItemClickListener listener) {
        this.recyclerView = recyclerView;
        this.onlyShow = onlyShow;
        // Context and inflater come from the RecyclerView, so the rows take its theme, and
        // recyclerView must not be null.
        this.context = recyclerView.getContext();
        this.inflater = LayoutInflater.from(recyclerView.getContext());
        this.userRole = userRole;
        this.homeworks = homeworks;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Single view type: every row uses the same layout. It is not attached here (attachToRoot
        // is false), because the RecyclerView adds it itself.
        return new ItemViewHolder(inflater.inflate(R.layout.rcv_item_homework_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders created here are always ItemViewHolder, so the check only guards the cast.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(homeworks.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list size at call time; an empty list shows no rows.
        return homeworks.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tev_subject_homework)
        TextView tevSubjectHomework;
        @BindView(R.id.tev_status_homework)
        TextView tevStatusHomework;
        @BindView(R.id.imv_avatar_homework)
        ImageView imvAvatarHomework;
        @BindView(R.id.tev_nick_name_homework)
        TextView tevNickNameHomework;
        @BindView(R.id.tev_finish_homework)
        TextView tevFinishHomework;
        @BindView(R.id.layout_only_show)
        LinearLayout layoutOnlyShow;
        @BindView(R.id.layout_teacher_homework)
        LinearLayout layoutTeacherHomework;
        @BindView(R.id.tev_create_at_homework)
        TextView tevCreateAtHomework;
        @BindView(R.id.layout_default_type)
        FrameLayout layoutDefaultType;
        @BindView(R.id.layout_picture_type)
        FrameLayout layoutPictureType;
        @BindView(R.id.layout_video_type)
        FrameLayout layoutVideoType;
        @BindView(R.id.tev_title_homework)
        TextView tevTitleHomework;
        @BindView(R.id.tev_time_homework)
        TextView tevTimeHomework;
        @BindView(R.id.tev_target_homework)
        TextView tevTargetHomework;

        ItemViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the binding class. It throws if the layout lacks
            // any of the ids.
            ButterKnife.bind(this, view);
        }

        /**
         * Sets the views from homework on each bind, because recycled holders still show the
         * values of the row they held before.
         */
        public void bind(final HomeworkViewModel homework) {
            layoutOnlyShow.setVisibility(onlyShow ? View.GONE : View.VISIBLE);

            // A missing subject, or a failure inside getName, is logged and leaves the subject
            // empty instead of aborting the whole bind.
            try {
                tevSubjectHomework.setText(homework.getSubject().getName());
            } catch (Exception e) {
                e.printStackTrace();
                tevSubjectHomework.setText("");
            }

            // Status 2 counts as finished and gets the finished label in the status_1 color. Any
            // other status, such as 0 or 1, shows the not-done label in status_2.
            boolean isFinish = homework.getStatus() == 2;
            tevStatusHomework.setText(isFinish ? "完成" : "未做");
            tevStatusHomework.setTextColor(ContextCompat.getColor(context,
                    isFinish ? R.color.status_1 : R.color.status_2));

            // The avatar is scaled to 100x100 and cropped to a circle. The default avatar shows
            // while loading and when the image fails to load.
            RequestOptions options = new RequestOptions()
                    .override(100, 100)
                    .placeholder(R.drawable.icon_default_avatar)
                    .error(R.drawable.icon_default_avatar)
                    .circleCrop();
            Glide.with(context).load(homework.getUserAvatar()).apply(options).into(imvAvatarHomework);
            tevNickNameHomework.setText(homework.getUserName());
            // The finish count is followed by a fixed suffix; for example, a finish value of 12
            // shows 12人.
            tevFinishHomework.setText(String.format("%s人", homework.getFinish()));

            layoutTeacherHomework.setVisibility(userRole == 1 ? View.GONE : View.VISIBLE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            // getCreatAt is treated as seconds. 28800 s (8 hours) are subtracted before converting
            // to milliseconds, and the date is then formatted in the device time zone. For
            // example, 1000000 becomes (1000000 - 28800) * 1000 = 971200000 ms.
            Date d = new Date((homework.getCreatAt() - (8 * 60 * 60L)) * 1000L);
            tevCreateAtHomework.setText(sdf.format(d));

            // The answer type picks which frame is visible: 1 shows the picture frame, 2 the video
            // frame, and 0 the default frame.
            int type = homework.getAnswerType();

            //图片
            if (type == 1) {
                layoutPictureType.setVisibility(View.VISIBLE);
                layoutVideoType.setVisibility(View.GONE);
                layoutDefaultType.setVisibility(View.GONE);
            }
            //视频
            if (type == 2) {
                layoutPictureType.setVisibility(View.GONE);
                layoutVideoType.setVisibility(View.VISIBLE);
                layoutDefaultType.setVisibility(View.GONE);
            }
            //默认
            if (type == 0) {
                layoutPictureType.setVisibility(View.GONE);
                layoutVideoType.setVisibility(View.GONE);
                layoutDefaultType.setVisibility(View.VISIBLE);
            }

            tevTitleHomework.setText(homework.getName());
            // Letters outside a-z and A-Z are literal text in SimpleDateFormat, so only the year,
            // month, day and hour fields are filled in. The deadline gets the same 8-hour seconds
            // shift as the creation date.
            SimpleDateFormat sdf1 = new SimpleDateFormat("截止:yyyy年MM月dd日HH时");
            Date d1 = new Date((homework.getLastSubmitAt() - (8 * 60 * 60L)) * 1000L);
            tevTimeHomework.setText(sdf1.format(d1));
            tevTargetHomework.setText("对象:111111");

            // Each bind replaces the previous listener with one that captures this homework. A
            // click therefore reports the model the row showed when it was last bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(homework);
                    }
                }
            });

        }
    }

}
