/*
 * Wallet home screen: shows the stored user's avatar and balance, offers a menu action that opens
 * the transaction list, and wires five text views to one click handler. User data is read once in
 * onCreate, so the balance shown stays as it is until the activity is created again.
 */
package com.quavomex.study.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.image.loader.ImageRequests;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserBean;

import java.text.DecimalFormat;

public class WalletMainActivity extends BaseActivity {
    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.imv_avatar)
    ImageView imvAvatar;
    @BindView(R.id.tev_learn_coin)
    TextView tevLearnCoin;
    @BindView(R.id.tev_recharge)
    TextView tevRecharge;
    @BindView(R.id.tev_withdraw)
    TextView tevWithdraw;
    @BindView(R.id.tev_tip)
    TextView tevTip;
    @BindView(R.id.tev_question)
    TextView tevQuestion;
    @BindView(R.id.tev_explain)
    TextView tevExplain;
    private Context context;
    private UserBean user;

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_main_activity;
    }

    @Override
    protected String getTitleText() {
        return "我的钱包";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views into the fields; must come before the avatar and balance lines
        // that use them.
        ButterKnife.bind(this);
        context = this;

        user = UserBean.getObject(UserBean.class);
        //加载用户头像
        ImageRequests.with(context).load(user.getAvatar()).into(imvAvatar);
        // Formats with two decimals and at least one integer digit after a "￥" sign, e.g. 5 gives
        // "￥5.00" and 0.5 gives "￥0.50".
        tevLearnCoin.setText("￥" + new DecimalFormat("#0.00").format(user.getLearnCion()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added in code under the id that onOptionsItemSelected matches, and is kept
        // in the toolbar rather than in an overflow menu.
        menu.add(0, R.id.wallet_main_action, 0, "明细").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //得到当前选中的MenuItem的ID
        int id = item.getItemId();
        switch (id) {
            case R.id.wallet_main_action:
                // After the list screen is started the item still goes to super, whose result is
                // returned.
                startActivity(new Intent(this,WalletInventoryActivity.class));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tev_recharge, R.id.tev_withdraw, R.id.tev_tip, R.id.tev_question, R.id.tev_explain})
    public void onViewClicked(View view) {
        // The five views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.tev_recharge:
                break;
            case R.id.tev_withdraw:
                break;
            case R.id.tev_tip:
                break;
            case R.id.tev_question:
                break;
            case R.id.tev_explain:
                break;
        }
    }
}
