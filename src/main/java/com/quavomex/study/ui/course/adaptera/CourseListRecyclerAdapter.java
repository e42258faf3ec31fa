/*
 * Lists courses in a RecyclerView, one row per model. bind loads a rounded, center-cropped course
 * image and shows the name, the introduction, the creation date and a price that reads as free in
 * a status colour when it is zero. For the signed-in user's own courses it also shows a release
 * switch. Toggling the switch posts the new status to the server, and every reply rebinds all
 * rows, so the switch either keeps the confirmed state or snaps back. Tapping a row opens the
 * course screen with the model attached.
 */
package com.quavomex.study.ui.course.adaptera;

import okhttp3.Response;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.helper.RoundBitmapTransformation;
import com.quavomex.study.ui.course.CourseShowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CourseListRecyclerAdapter extends RecyclerView
        .Adapter<CourseListRecyclerAdapter.CourseListViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    private List<CourseCourseSmallViewModel> models;

    /**
     * The same context inflates rows, loads images, shows the failure toast and starts the course
     * screen.
     */
    public CourseListRecyclerAdapter(Context context, List<CourseCourseSmallViewModel> models) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.models = models;
    }

    @Override
    public CourseListViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new CourseListViewHolder(inflater.inflate(R.layout.rcv_item_course_list, parent, false));
    }

    @Override
    public void onBindViewHolder(CourseListViewHolder holder, int i) {
        holder.bind(models.get(i), i);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class CourseListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_image_course)
        ImageView imvImageCourse;
        @BindView(R.id.tev_name_course)
        TextView tevNameCourse;
        @BindView(R.id.tev_time_course)
        TextView tevTimeCourse;
        @BindView(R.id.tev_introduction_course)
        TextView tevIntroductionCourse;
        @BindView(R.id.tev_download_course)
        TextView tevDownloadCourse;
        @BindView(R.id.tev_price_course)
        TextView tevPriceCourse;
        @BindView(R.id.switch_course_release)
        SwitchCompat switchCourseRelease;

        /**
         * Read once in the constructor, before any bind can recolour the text, so priced rows can
         * restore the layout's own colours after a recycled holder showed a free course.
         */
        private final ColorStateList defaultPriceColors;

        CourseListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultPriceColors = tevPriceCourse.getTextColors();
        }

        public void bind(final CourseCourseSmallViewModel model, int i) {

            // Requests a 400 by 300 pixel center-cropped image, showing the default image while
            // loading and when loading fails.
            Glide.with(context)
                    .load(model.getImageUrl())
                    .apply(new RequestOptions()
                            .override(400, 300).centerCrop().placeholder(R.mipmap.icon_default_img).error(R.mipmap.icon_default_img)
                            .transform(new RoundBitmapTransformation(context, 5)))
                    .into(imvImageCourse);

            tevNameCourse.setText(model.getName());
            tevIntroductionCourse.setText(model.getIntroduction());
            // Only a price of exactly 0 shows the free label in the status_1 colour; any other
            // price, for example 30, shows "￥30元" in the saved default colours.
            if (model.getPrice() == 0) {
                tevPriceCourse.setTextColor(context.getResources().getColor
                        (R.color.status_1));
                tevPriceCourse.setText("免费");
            } else {
                tevPriceCourse.setTextColor(defaultPriceColors);
                tevPriceCourse.setText("￥" + model.getPrice() + "元");
            }

            // The stored time is in seconds, with the same 28800-second shift as the other
            // adapters; the 1000L keeps the product in long arithmetic, and only the date part is
            // shown.
            Date date = new Date((model.getCreateAt() - 28800) * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            tevTimeCourse.setText(sdf.format(date));


            // drop the listener of a recycled row so setChecked does not fire it
            switchCourseRelease.setOnCheckedChangeListener(null);

            // The switch is shown and set from the model only when a stored user exists and their
            // id equals the course's user id; for anyone else it is hidden, and its checked state
            // keeps whatever the recycled holder last had.
            UserBean user = UserBean.getObject(UserBean.class);
            if (user != null && user.getUserId() == model.getUserId()) {
                switchCourseRelease.setVisibility(View.VISIBLE);
                switchCourseRelease.setChecked(model.isrelease());

            } else {
                switchCourseRelease.setVisibility(View.GONE);

            }

            switchCourseRelease.setOnCheckedChangeListener(new CompoundButton
                    .OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView,
                                             final boolean isChecked) {

                    // For example, checking the switch on a course whose special id is 42 sends
                    // {"status":1,"id":"42"}; unchecking sends status 0, and the id is always sent
                    // quoted, as a string.
                    String json = "{\"status\":" + (isChecked ? 1 : 0) + "," +
                            "\"id\":" +
                            "\"" + model.getSpecialId() + "\"}";

                    HttpClient.postJsonPath(context, "special/release", json, new
                            ResponseCallback<String>() {

                                @Override
                                public void onResult(okhttp3.Call call, boolean isOK, Response
                                        response, String body) {
                                    // Success is judged by finding the substring {"status":1} in
                                    // the raw body, without parsing it. Only on success does the
                                    // model take the new state. Both branches call
                                    // notifyDataSetChanged, so after a failure the rebind resets
                                    // the switch to the unchanged model value.
                                    if (body.contains("{\"status\":1}")) {
                                        model.setIsrelease(isChecked);
                                        CourseListRecyclerAdapter.this
                                                .notifyDataSetChanged();

                                    } else {
                                        Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                                        CourseListRecyclerAdapter.this
                                                .notifyDataSetChanged();
                                    }
                                }
                            });
                }
            });

            // Replaced on each bind so that a recycled row opens the course it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CourseShowActivity.class);
                    intent.putExtra("model", model);
                    context.startActivity(intent);
                }
            });
        }
    }

}
