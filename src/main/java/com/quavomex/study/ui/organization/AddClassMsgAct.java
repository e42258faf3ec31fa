/*
 * Sends a message with a title and a remark for the organization held in a RankSimpleViewModel.
 * The caller passes a flag and that model through start, and onCreate reads both back from the
 * intent. A tap on the publish layout reads the two text boxes, checks their lengths and builds a
 * WxmpSendMessageViewModel for HttpClient.sendWxMessage. The reply's msg text is then shown in a
 * dialog whose button closes the screen.
 */
package com.quavomex.study.ui.organization;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.viewmodel.RankSimpleViewModel;
import com.quavomex.study.bean.viewmodel.WxmpSendMessageViewModel;
import com.quavomex.study.util.JsonUtils;

public class AddClassMsgAct extends BaseActivity {
    /**
     * Set to the activity in onCreate and used as the Context for the send request.
     */
    private Context context;

    private RankSimpleViewModel rankModel;
    private boolean flag;
    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.edt_title_msg)
    EditText edtTitleMsg;
    @BindView(R.id.edt_remark_msg)
    EditText edtRemarkMsg;
    @BindView(R.id.tev_publish_msg)
    TextView tevPublishMsg;
    @BindView(R.id.layout_publish_msg)
    LinearLayout layoutPublishMsg;

    /**
     * The extra keys must match the ones onCreate reads, and rankModel is read back with
     * getParcelableExtra.
     */
    public static void start(Context context, boolean flag, RankSimpleViewModel rankModel) {
        Intent intent = new Intent(context, AddClassMsgAct.class);
        intent.putExtra("AddClassMsgAct.Key.Flag", flag);
        intent.putExtra("AddClassMsgAct.Key.rankModel", rankModel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.org_class_add_msg_act;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        flag = getIntent().getBooleanExtra("AddClassMsgAct.Key.Flag", false);
        rankModel = getIntent().getParcelableExtra("AddClassMsgAct.Key.rankModel");
    }


    @OnClick(R.id.layout_publish_msg)
    public void onViewClicked() {
        String title = edtTitleMsg.getText().toString().trim();
        String remark = edtRemarkMsg.getText().toString().trim();
        // Text longer than 40 or 280 characters after trimming ends the click with no request and
        // no feedback. Exactly 40 and 280 pass, and so does empty text.
        if (title.length() > 40) return;
        if (remark.length() > 280) return;

        showLoading("正在推送");

        // The organization id of the passed rank model becomes the message's rank id, and the step
        // after the constructor copies that same value into the grade id.
        int rankId = rankModel.getOrganization().getOrganizationId();

        WxmpSendMessageViewModel messageViewModel = new WxmpSendMessageViewModel(rankId, "1", title);
        messageViewModel.setGradeId(messageViewModel.getRankId());
        messageViewModel.setRemark(remark);

        HttpClient.sendWxMessage(context, messageViewModel, new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean isSuccess, Response resultResponse, String body) {
                // The callback does not check isSuccess. It dismisses the loader, shows whatever
                // msg the body yields, and finishes the screen when the dialog button is pressed.
                dismissLoading();

                // The third argument is the fallback text when the body has no msg value.
                String msg = JsonUtils.getStringFromJson(body, "msg", "");

                alertPositive(msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }
        });



    }

    @Override
    protected String getTitleText() {
        return "班级信息发布";
    }
}
