/*
 * Shows teachers in a RecyclerView, one row per entry in the supplied list. Each holder inflates
 * its row once, and each bind fills the avatar, the text fields and the distance from a
 * TeacherStudyViewModel. Bind also attaches a click handler that opens the user page for that
 * teacher. The list is held by reference, so its contents at bind time decide what is shown.
 */
package com.quavomex.study.ui.friend;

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
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.bean.viewmodel.TeacherStudyViewModel;
import com.quavomex.study.ui.user.UserShowActivity;
import com.quavomex.study.util.DeviceUtils;

import java.util.List;

public class FriendTeacherRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<TeacherStudyViewModel> teachers;
    private ItemClickListener listener;

    public FriendTeacherRecyclerAdapter(Context context, List<TeacherStudyViewModel> teachers, ItemClickListener<TeacherStudyViewModel> listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.teachers = teachers;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // the row itself.
        return new ItemViewHolder(inflater.inflate(R.layout.rcv_item_friend_teacher_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Only ItemViewHolder instances come from onCreateViewHolder, so this cast holds.
        viewHolder.bind(teachers.get(position));
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    /**
     * Inner rather than static, so bind can use the adapter's context for Glide and for starting
     * the user page.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_avatar)
        ImageView imvAvatar;
        @BindView(R.id.tev_name)
        TextView tevName;
        @BindView(R.id.tev_address)
        TextView tevAddress;
        @BindView(R.id.tev_school)
        TextView tevSchool;
        @BindView(R.id.tev_grade)
        TextView tevGrade;
        @BindView(R.id.tev_subject)
        TextView tevSubject;
        @BindView(R.id.tev_distance)
        TextView tevDistance;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching view-binding class; they are null
            // until this returns.
            ButterKnife.bind(this, view);
        }

        public void bind(final TeacherStudyViewModel teacher) {

            // avatar is a tenth of the screen width
            int width = DeviceUtils.getScreenWidth(context) / 10;

            // On a 1080-pixel-wide screen the avatar is requested at 108 by 108 pixels, cropped to
            // fill and then to a circle. The default avatar shows while loading and on failure.
            RequestOptions options = new RequestOptions()
                    .override(width, width)
                    .placeholder(R.drawable.icon_default_avatar)
                    .error(R.drawable.icon_default_avatar)
                    .centerCrop().circleCrop();
            Glide.with(context)
                    .load(teacher.getAvatar())
                    .apply(options)
                    .into(imvAvatar);
            tevName.setText(teacher.getName());
            tevAddress.setText(teacher.getAddress());
            tevSchool.setText(teacher.getSchool());
            tevGrade.setText(teacher.getGrade());
            tevSubject.setText(teacher.getSubject());
            // A distance of exactly zero clears the label. Holders are reused, so without the
            // clear an earlier row's distance would remain.
            if (teacher.getDistance() == 0.0) {
                tevDistance.setText("");
            } else {
                // The cast truncates toward zero, so 152.8 is shown as 152.
                tevDistance.setText("距离 " + (int) teacher.getDistance() + " 米");
            }

            // The new listener replaces the one from the holder's previous row, so a click refers
            // to the teacher bound last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserShowActivity.start(context, teacher.getUserid(), 0, 2);
                }
            });

        }
    }

}
