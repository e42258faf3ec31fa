/*
 * Lists course offers near the user, with pull-to-refresh and paging. onCreate attaches a
 * TrainingMainAdapter and starts a LocationHelper. The first location result builds courseLocation
 * from longitude, latitude and learn type, then calls onRefresh. The adapter's loadPage posts
 * courseLocation as JSON with the requested page. TrainingListCallback then either clears the
 * shared courses list or keeps it, depending on the refresh spinner, and passes the results to the
 * adapter. loadPage relies on courseLocation, which is only assigned in the location callback.
 */
package com.quavomex.study.ui.training;

import okhttp3.Response;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.base.BaseRecyclerAdapter;
import com.quavomex.study.base.CommonViewHolder;
import com.quavomex.study.bean.AddressLocation;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.viewmodel.CourseLocationViewModel;
import com.quavomex.study.bean.viewmodel.CourseSmallViewModel;
import com.quavomex.study.location.LocationHelper;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.user.UserShowActivity;
import com.quavomex.study.ui.view.EmptyLayout;
import com.quavomex.study.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainingMainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tev_select_subject)
    TextView tevSelectSubject;
    @BindView(R.id.tev_select_complete)
    TextView tevSelectComplete;
    @BindView(R.id.recycler_training)
    RecyclerView recyclerTraining;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.refresh_training)
    SwipeRefreshLayout refreshTraining;


    //所有的招生培训信息
    private List<CourseSmallViewModel> courses = new ArrayList<>();
    private TrainingMainAdapter adapter;

    private LocationHelper locationHelper;
    /**
     * Request body for the course list. It stays null until the first location result, and
     * loadPage updates its page field in place before each request.
     */
    private CourseLocationViewModel courseLocation;

    @Override
    protected int getLayoutId() {
        return R.layout.training_main_activity;
    }

    @Override
    protected String getTitleText() {
        return "招生培训";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // The loading indicator stays up until the location callback dismisses it.
       showLoading();
        recyclerTraining.setLayoutManager(new LinearLayoutManager(TrainingMainActivity.this));
        // courses is the same list object that TrainingListCallback clears on a refresh.
        adapter = new TrainingMainAdapter(recyclerTraining, courses, R.layout.rcv_item_training_list);
        recyclerTraining.setAdapter(adapter);

        locationHelper = new LocationHelper(this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(AddressLocation location) {
                dismissLoading();
                // The constructor takes longitude first and latitude second.
                courseLocation = new CourseLocationViewModel(location.getLongitude(), location.getLatitude());
                courseLocation.setUtype(UserConfig._LearnType());
                // Calling onRefresh directly turns the spinner on, so the first load is handled as
                // a refresh even though no swipe happened.
                TrainingMainActivity.this.onRefresh();
            }
        });
        // The refresh listener is attached before location is requested. Until the first result
        // arrives, the list stays empty.
        refreshTraining.setOnRefreshListener(this);
        locationHelper.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        UserBean user = UserBean.getObject(UserBean.class);
        // The add and my-training menu is inflated only for a stored user whose type is 2.
        // Everyone else gets an empty menu, yet the method still returns true.
        if (user != null && user.getUserType() == 2) {
            getMenuInflater().inflate(R.menu.training_main_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add_training) {
            TrainingAddActivity.launchAdd(this);
            return true;
        }

        if (id == R.id.action_my_training) {
            //直接进入到我的信息中
            UserBean user = UserBean.getObject(UserBean.class);
            // This item exists only when onCreateOptionsMenu found a stored user of type 2, so
            // user was non-null when the menu was built.
            UserShowActivity.start(this, user.getUserId(), 4, user.getUserType());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tev_select_subject, R.id.tev_select_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tev_select_subject:
                break;
            case R.id.tev_select_complete:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner state also acts as a flag. TrainingListCallback checks isRefreshing to
        // decide whether to drop old rows before appending.
        refreshTraining.setRefreshing(true);
        adapter.refresh();
    }

    private class TrainingMainAdapter extends BaseRecyclerAdapter<CourseSmallViewModel> {
        RequestOptions options;

        public TrainingMainAdapter(RecyclerView recyclerView, List<CourseSmallViewModel> items, int itemLayoutId) {
            super(recyclerView, items, itemLayoutId);
            // Multiplying before dividing keeps precision. On a 1000-pixel screen the second value
            // is 2000/15 = 133, whereas dividing first would give 66*2 = 132. On a 1080-pixel
            // screen the two values are 216 and 144.
            int gao = DeviceUtils.getScreenWidth(this.recyclerView.getContext()) / 5;
            int kuan = DeviceUtils.getScreenWidth(this.recyclerView.getContext()) * 2 / 15;
            // CenterCrop runs before RoundedCorners(16), so the corners are rounded on the already
            // cropped image. Only an error image is set, with no placeholder.
            options = new RequestOptions().override(gao, kuan).error(R.mipmap.icon_default_img)
                    .transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(16)});
        }

        @Override
        public void convert(CommonViewHolder holder, final CourseSmallViewModel data) {

            // Backslashes become forward slashes, as in the other adapter, before Glide loads the
            // path.
            String fengmian = data.getImageAdd().replace("\\","/");
            ImageView fengmianView = (ImageView) holder.findView(R.id.imv_img_training);
            Glide.with(recyclerView.getContext()).load(fengmian).apply(options).into(fengmianView);

            ((TextView) holder.findView(R.id.tev_title_training)).setText(data.getTitle());
            ((TextView) holder.findView(R.id.tev_price_training)).setText(data.getMoney());
            double dis = data.getDistance();
            TextView controlDis = (TextView) holder.findView(R.id.tev_distance_training);
            // Zero or negative distances hide the label. Positive ones are truncated to whole
            // metres, e.g. 99.9 shows 99. Visibility is set in both branches for recycled rows.
            if (dis < 0.0 || dis == 0.0) {
                controlDis.setVisibility(View.GONE);
            } else {
                controlDis.setVisibility(View.VISIBLE);
                controlDis.setText("距离 " + (int) dis + " 米");
            }
            ((TextView) holder.findView(R.id.tev_location_training)).setText(data.getAddressDetail());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the course, but start forwards only its id.
                    TrainingShowActivity.start(recyclerView.getContext(), data);
                }
            });
        }

        @Override
        public void loadPage(int page) {
            // Mutating the shared model here means the page number is part of the JSON serialized
            // on the next line.
            courseLocation.setP(page);
            HttpClient.postCourseLocation(this, new Gson().toJson(courseLocation), new TrainingListCallback());
        }
    }

    private class TrainingListCallback extends ResponseCallback<ArrayList<CourseSmallViewModel>> {
        @Override
        public void onResult(okhttp3.Call call, boolean isOK, Response response, ArrayList<CourseSmallViewModel> result) {
            if (isOK) {
                // An active spinner marks this response as a refresh, so the old rows are dropped;
                // otherwise the results are a further page and are appended. The check must run
                // before setRefreshing(false) below.
                if (refreshTraining.isRefreshing()) {
                    courses.clear();
                }
                refreshTraining.setRefreshing(false);
                adapter.addData(result);
            } else {
                // On failure the existing rows stay in place, and the spinner is stopped as well.
                adapter.showMessage("网络错误");
                refreshTraining.setRefreshing(false);
            }
        }
    }

}
