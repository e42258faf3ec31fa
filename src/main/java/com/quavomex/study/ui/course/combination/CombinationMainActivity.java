/*
 * Shows the course bundles for one special, identified by specialId and orgId from the intent that
 * start builds. onCreate reads the extras, connects the adapter to the shared combinations list
 * and requests that special's bundles. The callback refills the list in place and hides the empty
 * layout, or shows the no-data state. A buy tap rechecks login: without a user it opens
 * LoginActivity, otherwise purchaseCombination creates an order. The order then either opens
 * WalletPayActivity or, if it is already paid, labels the button bought.
 */
package com.quavomex.study.ui.course.combination;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.GsonBuilder;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.CombinationViewModel;
import com.quavomex.study.bean.viewmodel.OrderViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.start.LoginActivity;
import com.quavomex.study.ui.view.EmptyLayout;
import com.quavomex.study.ui.wallet.WalletPayActivity;
import com.quavomex.study.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CombinationMainActivity extends BaseActivity {
    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rv_course)
    RecyclerView revCourse;
    @BindView(R.id.empty)
    EmptyLayout emptyLayout;

    /**
     * Both are set from the intent in onCreate and then used in the list request and in order
     * creation.
     */
    private String specialId;
    private int orgId;

    /**
     * The same object the adapter holds, so the callback refills it with clear and addAll rather
     * than assigning a new list.
     */
    private List<CombinationViewModel> combinations = new ArrayList<>();
    private CombinationAdapter combinationAdapter;
    private boolean loggedIn;

    /**
     * Puts both extras under the keys onCreate reads back.
     */
    public static void start(Context context, String specialId, int orgId) {

        Intent intent = new Intent(context, CombinationMainActivity.class);
        intent.putExtra("specialId", specialId);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_combination_activity;
    }

    @Override
    protected String getTitleText() {
        return "组合套餐";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        specialId = getIntent().getStringExtra("specialId");
        // A missing orgId extra becomes 0.
        orgId = getIntent().getIntExtra("orgId", 0);
        // Login state is read here and again on each buy tap, so returning from the login screen
        // takes effect.
        if(UserBean.getObject(UserBean.class) != null){
            loggedIn = true;
        }

        revCourse.setLayoutManager(new LinearLayoutManager(this));
        combinationAdapter = new CombinationAdapter(combinations);
        combinationAdapter.setOnItemClickListener(new CombinationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                loggedIn = UserBean.getObject(UserBean.class) != null;
                if(!loggedIn){
                    startActivity(new Intent(CombinationMainActivity.this, LoginActivity.class));
                } else {
                    // The view is the tapped buy button from CombinationAdapter, so the TextView
                    // cast holds.
                    purchaseCombination(combinations.get(position), (TextView)view);
                }
            }
        });
        revCourse.setAdapter(combinationAdapter);

        // Example: specialId "s1" and orgId 7 request "combinations/s1?orgid=7".
        HttpClient.getApi(this, "combinations/" + specialId + "?orgid=" + orgId, new CombinationListCallback());
    }

    private void purchaseCombination(CombinationViewModel combinationViewModel, final TextView buyView){

        // Each branch of the callback below dismisses this loading state.
        showLoading();
        HttpClient.createCombinationOrder(this, combinationViewModel.getCombinationId(), orgId, new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean success, Response response, String json) {
                // A missing status reads as 0 and goes to the failure toast.
                int responseStatus = JsonUtils.getIntFromJson(json, "status", 0);
                if(responseStatus == 1){
                    String order = JsonUtils.getStringFromJson(json, "order", "");
                    OrderViewModel orderViewModel = new GsonBuilder().serializeNulls().create()
                            .fromJson(order, OrderViewModel.class);
                    // Status 2 counts as already paid, so only the button text changes; any other
                    // status goes to payment.
                    boolean paidOrder = orderViewModel.getStatus() == 2;
                    if(!paidOrder){
                        WalletPayActivity.start(CombinationMainActivity.this, orderViewModel);
                        dismissLoading();
                    } else {
                        buyView.setText("已购买");
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                    Toast.makeText(CombinationMainActivity.this, "订单创建失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * On failure only the empty layout changes, and any bundles already shown stay in the list.
     */
    private class CombinationListCallback extends ResponseCallback<List<CombinationViewModel>> {

        @Override
        public void onResult(Call call, boolean success, Response response, List<CombinationViewModel> combinationViewModels) {
            if(success){
                // Clearing before adding replaces the old entries instead of appending duplicates
                // after a repeated load.
                combinations.clear();
                combinations.addAll(combinationViewModels);
                combinationAdapter.notifyDataSetChanged();
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            } else {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }
        }
    }
}
