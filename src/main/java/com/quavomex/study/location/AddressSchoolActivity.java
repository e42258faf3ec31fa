/*
 * Runs a picker with one screen per level: province, then city, then area, and in school mode on
 * to school. It then saves the chosen area or school to the user's profile. Each instance reads a
 * level flag, a parent id and the school-mode flag from its launching Intent. It shows the name
 * stored for that level and fetches that level's list from the server. Tapping an item either
 * opens the next level with the item's id and finishes this screen, or posts the choice to the
 * user endpoint and replaces the stored user on success.
 */
package com.quavomex.study.location;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.userme.AreaViewModel;
import com.quavomex.study.bean.viewmodel.userme.City;
import com.quavomex.study.bean.viewmodel.userme.Province;
import com.quavomex.study.bean.viewmodel.userme.SchoolViewModel;
import com.quavomex.study.bean.viewmodel.userme.UserExternalViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddressSchoolActivity extends BaseActivity {

    /**
     * Intent extra keys: the start methods write through these same constants and onCreate reads
     * through them, so a change applies to both sides.
     */
    private static final String FLAG = "AddressSchoolActivity.KEY.FLAG ";
    private static final String ID = "AddressSchoolActivity.KEY.ID ";
    private static final String SCHOOL = "AddressSchoolActivity.KEY.SCHOOL ";

    @BindView(R.id.tev_title)
    TextView tevTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tev_string)
    TextView tevString;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    private Context context;
    /**
     * Picker level taken from the FLAG extra: 0 province, 1 city, 2 area, 3 school. Any other
     * value sets no title and sends no request.
     */
    private int pageType;
    private UserBean userBean;
    /**
     * Id of the item picked at the previous level, used as the last path segment of the list
     * request. It is unset for the province level.
     */
    private String targetId;
    /**
     * Carried unchanged through every start method, so the area level knows whether to go on to
     * schools or save the area.
     */
    private boolean schoolMode;

    /**
     * Opens the top level; no id is passed because the province list needs no parent.
     */
    public static void startProvincePicker(Context context, boolean isSchool) {
        Intent intent = new Intent(context, AddressSchoolActivity.class);
        intent.putExtra(FLAG, 0);
        intent.putExtra(SCHOOL, isSchool);
        context.startActivity(intent);
    }

    /**
     * This and the next two start methods differ only in the level flag. targetId is the parent
     * item's id, for example a province id for the city level.
     */
    public static void startCityPicker(Context context, boolean isSchool, String targetId) {
        Intent intent = new Intent(context, AddressSchoolActivity.class);
        intent.putExtra(FLAG, 1);
        intent.putExtra(ID, targetId);
        intent.putExtra(SCHOOL, isSchool);
        context.startActivity(intent);
    }

    public static void startAreaPicker(Context context, boolean isSchool, String targetId) {
        Intent intent = new Intent(context, AddressSchoolActivity.class);
        intent.putExtra(FLAG, 2);
        intent.putExtra(ID, targetId);
        intent.putExtra(SCHOOL, isSchool);
        context.startActivity(intent);
    }

    public static void startSchoolPicker(Context context, boolean isSchool, String targetId) {
        Intent intent = new Intent(context, AddressSchoolActivity.class);
        intent.putExtra(FLAG, 3);
        intent.putExtra(ID, targetId);
        intent.putExtra(SCHOOL, isSchool);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // A missing flag defaults to 0, so an Intent without extras opens the province level.
        pageType = getIntent().getIntExtra(FLAG, 0);
        targetId = getIntent().getStringExtra(ID);
        schoolMode = getIntent().getBooleanExtra(SCHOOL, false);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // Stored user profile, used to show the previously saved name for this level above the
        // list.
        userBean = UserBean.getObject(UserBean.class);
        if (pageType == 0) {
            setTitle("请选择省市");
            tevString.setText(userBean.getProvinceName());
            HttpClient.getApi(this, "provinces", new ProvinceListCallback());
        }
        if (pageType == 1) {
            setTitle("请选择城市");
            tevString.setText(userBean.getCityName());
            // For example, a province tap that passed targetId "42" makes this request the path
            // cities/42.
            HttpClient.getApi(this, "cities/" + targetId, new CityListCallback());
        }
        if (pageType == 2) {
            setTitle("请选择地区");
            tevString.setText(userBean.getAreaName());
            HttpClient.getApi(this, "area/" + targetId, new AreaListCallback());
        }
        if (pageType == 3) {
            setTitle("请选择学校");
            tevString.setText(userBean.getSchoolName());
            HttpClient.getApi(this, "schools/" + targetId, new SchoolListCallback());
        }

    }

    /**
     * Shows provinces; a tap opens the city level for that province and closes this screen.
     */
    private class ProvinceListCallback extends ResponseCallback<ArrayList<Province>> {

        @Override
        public void onResult(Call call, boolean success, Response baseModel, ArrayList<Province> list) {

            recyclerView.setAdapter(new AddressTextRecyclerAdapter(context, list, new ItemClickListener<Province>() {
                @Override
                public void onItemClick(Province item) {
                    startCityPicker(context, schoolMode, item.getProvinceId());
                    // Finishing after each forward step keeps only one picker on the back stack,
                    // so Back returns to the screen that opened the first level.
                    finish();
                }
            }));
        }
    }

    private class CityListCallback extends ResponseCallback<ArrayList<City>> {

        @Override
        public void onResult(Call call, boolean success, Response baseModel, ArrayList<City> list) {

            recyclerView.setAdapter(new AddressTextRecyclerAdapter(context, list, new ItemClickListener<City>() {
                @Override
                public void onItemClick(City item) {
                    startAreaPicker(context, schoolMode, item.getCityId());
                    finish();
                }
            }));
        }
    }

    private class AreaListCallback extends ResponseCallback<ArrayList<AreaViewModel>> {

        @Override
        public void onResult(Call call, boolean success, Response baseModel, ArrayList<AreaViewModel> list) {

            recyclerView.setAdapter(new AddressTextRecyclerAdapter(context, list, new ItemClickListener<AreaViewModel>() {
                @Override
                public void onItemClick(AreaViewModel item) {
                    // Area is the last level for a plain address; in school mode it only serves as
                    // the parent for the school list.
                    if (schoolMode) {
                        startSchoolPicker(context, schoolMode, item.getAreaId());
                        finish();
                    } else {
                        // The screen is not finished here: updateArea closes it only after the
                        // server accepts the change.
                        updateArea(item);
                    }
                }
            }));
        }
    }

    private class SchoolListCallback extends ResponseCallback<ArrayList<SchoolViewModel>> {

        @Override
        public void onResult(Call call, boolean success, Response baseModel, ArrayList<SchoolViewModel> list) {

            recyclerView.setAdapter(new AddressTextRecyclerAdapter(context, list, new ItemClickListener<SchoolViewModel>() {
                @Override
                public void onItemClick(SchoolViewModel item) {
                    updateSchool(item);
                }
            }));
        }
    }

    /**
     * Posts the gender from the stored profile and the chosen area id as a JSON body to the user
     * endpoint. On success the returned profile replaces the stored one and the screen closes. On
     * failure a toast shows and the list stays, so another area can be tapped. The loading
     * indicator is dismissed in both branches.
     */
    private void updateArea(AreaViewModel area) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("gender", UserBean.getObject(UserBean.class).getGender());
        map.put("areaId", area.getAreaId());
        HttpClient.postJsonPath(this, "user", new Gson().toJson(map), new ResponseCallback<UserExternalViewModel>() {
            @Override
            public void onResult(Call call, boolean success, Response baseModel, UserExternalViewModel viewModel) {
                if (success) {
                    UserBean.setObject(UserExternalViewModel.ToUserBean(viewModel));
                    finish();
                } else {
                    Toast.makeText(context, "地区更新失败", Toast.LENGTH_SHORT).show();
                }
                dismissLoading();
            }
        });
    }

    /**
     * Same request as updateArea, but the area id comes from the school item and the school id is
     * added, so area and school are saved together.
     */
    private void updateSchool(SchoolViewModel schoolViewModel) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("gender", UserBean.getObject(UserBean.class).getGender());
        map.put("areaId", schoolViewModel.getAreaId());
        map.put("schoolId", schoolViewModel.getSchoolId());
        HttpClient.postJsonPath(this, "user", new Gson().toJson(map), new ResponseCallback<UserExternalViewModel>() {
            @Override
            public void onResult(Call call, boolean success, Response baseModel, UserExternalViewModel viewModel) {
                if (success) {
                    UserBean.setObject(UserExternalViewModel.ToUserBean(viewModel));
                    finish();
                } else {
                    Toast.makeText(context, "地区更新失败", Toast.LENGTH_SHORT).show();
                }
                dismissLoading();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.address_school_activity;
    }

}
