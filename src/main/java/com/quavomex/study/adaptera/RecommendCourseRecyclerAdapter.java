/*
 * Builds a two-level course list. The outer RecyclerView has one row per section, and each row
 * holds an inner RecyclerView laid out as a two-column grid. A row's position picks a title from
 * the titles array, and that title is the key that fetches the section's course list from the map.
 * Binding a section installs a fresh inner adapter, whose cells show image, name and price.
 * Tapping a cell opens CourseShowActivity with that course.
 */
package com.quavomex.study.adaptera;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.ui.course.CourseShowActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Shows one titled section per map entry, each with a two-column grid of courses.
 */
public class RecommendCourseRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Section titles in display order. titles[i] is both the heading of row i and its key in
     * courseMap.
     */
    private String[] titles;
    /**
     * Courses per title. Its size sets the row count, so titles needs at least that many entries,
     * or binding a row past the array's end throws.
     */
    private Map<String, ArrayList<CourseCourseSmallViewModel>> courseMap;
    private Context context;
    private LayoutInflater inflater;

    public RecommendCourseRecyclerAdapter(Context context, String[] titles, Map<String, ArrayList<CourseCourseSmallViewModel>> courseMap) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.titles = titles;
        this.courseMap = courseMap;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder courseHolder, int position) {
        // The cast holds because createCourseViewHolder is the only holder factory.
        bindCourseViewHolder((RecommendCourseViewHolder) courseHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCourseViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored; every section uses one layout.
     */
    public RecommendCourseRecyclerAdapter.RecommendCourseViewHolder createCourseViewHolder(ViewGroup parent, int viewType) {
        return new RecommendCourseViewHolder(inflater.inflate(R.layout.rcv_item_recommend_course_list, parent, false));
    }

    public void bindCourseViewHolder(RecommendCourseViewHolder courseHolder, int position) {
        // Each title must be a key of courseMap. A missing key passes null, and the inner
        // adapter's getItemCount then throws.
        courseHolder.bind(titles[position], courseMap.get(titles[position]), position);
    }

    @Override
    public int getItemCount() {
        return courseMap.size();
    }

    class RecommendCourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tev_item_title)
        TextView tevItemTitle;
        @BindView(R.id.rev_show_content)
        RecyclerView revShowContent;

        public RecommendCourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The grid manager is set once per holder rather than per bind, so recycled sections
            // keep their two-column layout.
            revShowContent.setLayoutManager(new GridLayoutManager(context, 2));
        }

        public void bind(String title, final ArrayList<CourseCourseSmallViewModel> courseList, int position) {
            tevItemTitle.setText(title);
            // Tells the inner list that its own size does not depend on its adapter's contents, so
            // item changes need no relayout of the list itself.
            revShowContent.setHasFixedSize(true);

            // Each bind installs a new inner adapter in place of the old one, so a recycled
            // section shows the new course list from scratch.
            revShowContent.setAdapter(new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return createGridViewHolder(parent, viewType);
                }

                public CourseGridViewHolder createGridViewHolder(ViewGroup parent, int viewType) {
                    View view = inflater.inflate(R.layout.rcv_item_recommend_course_grid, parent, false);
                    return new CourseGridViewHolder(view);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((CourseGridViewHolder) holder).bind(courseList.get(position), position);
                }

                @Override
                public int getItemCount() {
                    // courseList is captured, so this adapter stays tied to the list passed at
                    // bind time.
                    return courseList.size();
                }
            });
        }
    }

    /**
     * A plain holder for one grid cell. Its views are found by id directly, and a field is null if
     * the cell layout lacks that id.
     */
    class CourseGridViewHolder extends RecyclerView.ViewHolder {

        RequestOptions options;
        ImageView imageView;
        TextView titleView, priceView;

        public CourseGridViewHolder(View itemView) {
            super(itemView);
            // Options are built per holder. The default image shows while loading and when the
            // image fails.
            options = new RequestOptions()
                    .placeholder(R.mipmap.icon_default_img)
                    .error(R.mipmap.icon_default_img);
            imageView = itemView.findViewById(R.id.imv_img);
            titleView = itemView.findViewById(R.id.tev_title);
            priceView = itemView.findViewById(R.id.tev_money);
        }

        public void bind(final CourseCourseSmallViewModel course, int position) {

            Glide.with(context)
                    .load(course.getImageUrl())
                    .apply(options)
                    .into(imageView);
            titleView.setText(course.getName());
            // The price is wrapped in a currency sign and unit; for example, a price of 99 shows
            // ￥99元.
            priceView.setText("￥" + course.getPrice() + "元");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CourseShowActivity.class);
                    // The course itself goes in the "model" extra. Its type must therefore be one
                    // that Intent.putExtra accepts, such as Serializable or Parcelable.
                    intent.putExtra("model", course);
                    context.startActivity(intent);
                }
            });
        }
    }
}
