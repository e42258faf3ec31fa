/*
 * Lets the user pick a place on a map. On creation it enables the my-location layer and starts
 * LocationHelper. On a fix it centers the map at zoom 20 and reverse-geocodes that point, and each
 * finger lift on the map reverse-geocodes the new map center instead. The nearby points found fill
 * poiList, which the list adapter shares, with the first one preselected. The confirm menu item
 * returns the selected point's address, latitude and longitude through setResult and finishes; the
 * locate button restarts location.
 */
package com.quavomex.study.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.AddressLocation;

import java.util.ArrayList;
import java.util.List;

public class AddressMapActivity extends BaseActivity implements BaiduMap.OnMapTouchListener
{

  @BindView(R.id.tev_title) TextView tevTitle;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
  @BindView(R.id.mapView) MapView mapView;
  @BindView(R.id.imv_center) ImageView imvCenter;
  @BindView(R.id.imv_location) ImageView imvLocation;
  @BindView(R.id.recyclerView_address) RecyclerView recyclerViewAddress;
  private BaiduMap baiduMap;
  private AddressMapRecyclerAdapter adapter;
  /**
   * This holds the last location fix; only the location callback sets it, while map drags search
   * around the map center without changing it.
   */
  private LatLng selectedLatLng;
  private GeoCoder geoCoder;
  private Context context;
  private LocationHelper locator;
  /**
   * The adapter shares this list by reference, so clearing and refilling it here changes the rows
   * shown once notifyDataSetChanged runs.
   */
  private List<PoiInfo> poiList = new ArrayList<PoiInfo>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.context = this;
    this.showLoading();

    this.baiduMap = this.mapView.getMap();
    this.baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    this.baiduMap.setMyLocationEnabled(true);
    this.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(null, true, null));
    this.baiduMap.setOnMapTouchListener(this);
    this.recyclerViewAddress.setLayoutManager(new LinearLayoutManager(AddressMapActivity.this.context));
    this.recyclerViewAddress.addItemDecoration(new DividerItemDecoration(AddressMapActivity.this.context, DividerItemDecoration.VERTICAL));
    this.adapter = new AddressMapRecyclerAdapter(this.recyclerViewAddress, this.context, this.poiList);
    this.recyclerViewAddress.setAdapter(this.adapter);
    this.locator = new LocationHelper(this, new LocationHelper.LocationCallback()
    {
      @Override
      public void onLocationResult(AddressLocation location) {
        // The loading shown in onCreate or by the locate button ends when a fix arrives.
        AddressMapActivity.this.dismissLoading();
        AddressMapActivity.this.selectedLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        searchNearbyPoi(AddressMapActivity.this.selectedLatLng);

        // This pushes the fix to the my-location layer so its marker sits at the new point, with
        // location.getRadius() as the accuracy.
        MyLocationData locData = new MyLocationData.Builder()
          .accuracy(location.getRadius())
          .direction(10000)
          .latitude(AddressMapActivity.this.selectedLatLng.latitude)
          .longitude(AddressMapActivity.this.selectedLatLng.longitude)
          .build();
        baiduMap.setMyLocationData(locData);

        MapStatus.Builder builder = new MapStatus.Builder();
        // The map animates to the fix at zoom 20f instead of jumping there.
        builder.target(AddressMapActivity.this.selectedLatLng).zoom(20f);
        AddressMapActivity.this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
      }
    });
    locator.start();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The id R.id.map_select_action ties this item to the check in onOptionsItemSelected, and
    // SHOW_AS_ACTION_ALWAYS keeps it in the toolbar rather than the overflow menu.
    MenuItem menuItem = menu.add(0, R.id.map_select_action, 0, "确认");
    menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.map_select_action) {
      // A new search resets the selection to 0 even when no points come back, so the bounds check
      // matters: with size 0 the test 0 < 0 fails and a prompt appears instead of an index error.
      if (this.adapter.getSelectedPosition() > -1 && this.adapter.getSelectedPosition() < poiList.size()) {
        PoiInfo info = poiList.get(adapter.getSelectedPosition());
        // The activity's own launch intent is reused as the result data, so any extras the caller
        // sent come back along with the address, latitude and longitude.
        Intent data = this.getIntent();
        data.putExtra("address", info.address);
        data.putExtra("latitude", info.location.latitude);
        data.putExtra("longitude", info.location.longitude);
        this.setResult(RESULT_OK, data);
        this.finish();
      }
      else {
        this.showMessage("请选择地点");
      }
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * This restarts location; the loading shown here is dismissed when the callback delivers the
   * next fix.
   */
  @OnClick(R.id.imv_location) public void onViewClicked() {
    this.locator.start();
    this.showLoading();
  }

  @Override
  public void onTouch(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
        // On finger lift, the center of the visible map bounds becomes the search point, so
        // dragging the map picks a new area to list.
        LatLng latLng = baiduMap.getMapStatus().bound.getCenter();
        searchNearbyPoi(latLng);
        break;
      default:
        break;
    }
  }

  private void searchNearbyPoi(LatLng latLng) {
    // Each call destroys the previous GeoCoder and creates a new one with its listener.
    if (this.geoCoder != null) {
      this.geoCoder.destroy();
    }
    this.geoCoder = GeoCoder.newInstance();
    final GeoCoder coder = this.geoCoder;
    this.geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener()
    {
      @Override
      public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

      }

      @Override
      public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A reply from a GeoCoder that a later search has replaced is ignored, so only the newest
        // request fills the list; after two quick drags the first result is dropped.
        if (coder != AddressMapActivity.this.geoCoder) {
          return;
        }
        List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
        AddressMapActivity.this.poiList.clear();
        if (poiList != null) {
          AddressMapActivity.this.poiList.addAll(poiList);
        }
        // The first point is preselected after each refresh, which is what onOptionsItemSelected
        // confirms if the user taps nothing.
        AddressMapActivity.this.adapter.setSelectedPosition(0);
        AddressMapActivity.this.adapter.notifyDataSetChanged();
      }
    });
    this.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
  }

  @Override
  protected void onDestroy() {
    // Location updates, the map view and the current GeoCoder are all released before the base
    // class finishes teardown.
    this.locator.stop();
    this.mapView.onDestroy();
    if (this.geoCoder != null) {
      this.geoCoder.destroy();
      this.geoCoder = null;
    }
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.address_map_activity;
  }

  @Override
  protected String getTitleText() {
    return "地图";
  }
}
