/*
 * Shows a region-selection screen with a fixed list of four cities and a row for the device's
 * located area. On creation it shows loading and starts LocationHelper. When a location arrives,
 * the area name is posted to the server, and a matching reply yields an area id and the full place
 * name. Tapping that row posts the user's gender and area id, stores the returned user and closes.
 * Tapping a city opens the area picker for that city's id, and the country row opens the province
 * picker.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.AddressLocation;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.userme.UserExternalViewModel;
import com.quavomex.study.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class AddressCityActivity extends BaseActivity
{

  @BindView(R.id.tev_title) TextView tevTitle;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
  @BindView(R.id.tev_location) TextView tevLocation;
  @BindView(R.id.tev_country) TextView tevCountry;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  private Context context;
  private LocationHelper locator;
  //定位到的区域id
  private String areaId;
  //城市名称
  private static final String[] cityNames = new String[]{"北京", "上海", "广州", "深圳"};
  //与城市名称对应的地区id
  private static final String[] cityIds = new String[]{"56dd2aa59a9cbd39300b06bd", "56dd2aa89a9cbd39300b075a", "56dd2b489a9cbd39300b1c6a", "56dd2b499a9cbd39300b1cc0"};

  /**
   * Launches this screen with an explicit intent from any context; no extras are passed.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, AddressCityActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.context = this;
    // This loading indicator stays up until the area check in verifyArea gets its response and
    // calls dismissLoading.
    this.showLoading();

    this.recyclerView.setLayoutManager(new LinearLayoutManager(AddressCityActivity.this.context));
    this.recyclerView.addItemDecoration(new DividerItemDecoration(AddressCityActivity.this.context, DividerItemDecoration.VERTICAL));
    // The adapter indexes the static cityNames array by row position, and ItemHolder indexes
    // cityIds the same way, so the two arrays must keep the same length and order: row 2 shows the
    // third name and opens the picker with the third id.
    this.recyclerView.setAdapter(new RecyclerView.Adapter()
    {
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(AddressCityActivity.this.getLayoutInflater().inflate(R.layout.rcv_item_addess_text, parent, false));
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).bind(AddressCityActivity.cityNames[position], position);
      }

      @Override
      public int getItemCount() {
        return cityNames.length;
      }
    });

    // A location reported by the helper is passed to verifyArea, which turns it into a
    // server-checked area id and the text of the location row.
    this.locator = new LocationHelper(this, new LocationHelper.LocationCallback()
    {
      @Override
      public void onLocationResult(AddressLocation location) {
        verifyArea(location);
      }
    });
    locator.start();
  }

  private void verifyArea(final AddressLocation location) {
    // The body is built as {"name": areaName}, and Gson.toJson quotes and escapes the name so it
    // forms a valid JSON string value even if it contains quotes.
    HttpClient.postJsonPath(this, "area/areaname", "{\"name\":" + new Gson().toJson(location.getAreaName()) + "}", new ResponseCallback<String>()
    {
      @Override
      public void onResult(Call call, boolean success, Response response, String res) {
        // The reply counts as a match only if its name field equals the located area name exactly;
        // a missing name field falls back to an empty string, which does not match a non-empty
        // area name.
        if (JsonUtils.getStringFromJson(res, "name", "").equals(location.getAreaName())) {
          areaId = JsonUtils.getStringFromJson(res, "areaId", "");
          tevLocation.setText(location.getCountryName() + " " + location.getProvinceName() + " " + location.getCityName() + " " + location.getAreaName());
        }
        else {
          // Making the row unclickable keeps onViewClicked from sending a user update when no area
          // was matched.
          tevLocation.setClickable(false);
          tevLocation.setText("地区信息尚未收录,请使用地区选择.");
        }
        // Loading is dismissed in both branches, so the indicator shown in onCreate ends however
        // the check turns out.
        dismissLoading();
      }
    });
  }

  @OnClick({R.id.tev_country, R.id.tev_location})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tev_country:
        // Unlike a city row, this path leaves this screen open behind the picker.
        AddressSchoolActivity.startProvincePicker(this.context, false);
        break;
      case R.id.tev_location:
        this.showLoading();
        // The request body is a JSON object holding the stored user's gender and the areaId
        // matched in verifyArea.
        Map<String, Object> map = new HashMap<>();
        map.put("gender", UserBean.getObject(UserBean.class).getGender());
        map.put("areaId", this.areaId);
        HttpClient.postJsonPath(this, "user", new Gson().toJson(map), new ResponseCallback<UserExternalViewModel>()
        {
          @Override
          public void onResult(Call call, boolean success, Response response, UserExternalViewModel object) {
            // On success the stored user is replaced by the converted server reply and the screen
            // closes; on failure a toast is shown and the user stays on this screen.
            if (success) {
              UserBean.setObject(UserExternalViewModel.ToUserBean(object));
              AddressCityActivity.this.finish();
            }
            else {
              Toast.makeText(context, "地区更新失败", Toast.LENGTH_SHORT).show();
            }
            AddressCityActivity.this.dismissLoading();
          }
        });
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.address_city_activity;
  }

  @Override
  protected String getTitleText() {
    return "地区选择";
  }

  /**
   * This holder is a non-static inner class so its click handler can reach the activity's context
   * and finish the activity.
   */
  class ItemHolder extends RecyclerView.ViewHolder
  {

    @BindView(R.id.tev_title_item) TextView mTevTitleItem;

    public ItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(String name, final int position) {
      this.mTevTitleItem.setText(name);
      this.itemView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v) {
          // This opens the area picker for the tapped city's id, then finishes this screen so that
          // going back skips it.
          AddressSchoolActivity.startAreaPicker(AddressCityActivity.this.context, false, cityIds[position]);
          AddressCityActivity.this.finish();
        }
      });
    }
  }
}
