/*
 * Lets the user submit an image for teacher verification. onCreate shows the image already on
 * record, named by the "identification" extra on the file host. Tapping the image opens
 * ImagePickDialog, whose result arrives in onActivityResult. There the picture is cropped under a
 * timestamped name and uploaded to "user/verification", and the local crop is deleted. On status 1
 * the new image is shown and its short URL is stored into the saved UserBean. The imagePath field
 * carries the cropped path from onActivityResult into the upload callback.
 */
package com.quavomex.study.ui.user;

import okhttp3.Call;
import okhttp3.Response;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.net.FileTransfer;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.media.ImagePickDialog;
import com.quavomex.study.util.DeviceUtils;
import com.quavomex.study.util.JsonUtils;

import java.io.File;

/**
 * 教师认证
 */
public class UserTeacherAuthenticationActivity extends BaseActivity {
    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.imv_image)
    ImageView imvImage;

    /**
     * This holds the activity itself, used as the Glide context inside the upload callback.
     */
    private Context context;
    private ImagePickDialog mediaPicker;
    /**
     * This is the relative name of the earlier uploaded image, appended to the file host prefix
     * when it is loaded.
     */
    private String identification;
    private String imagePath;

    @Override
    protected String getTitleText() {
        return "教师认证";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        identification = getIntent().getStringExtra("identification");
        // The add-image drawable shows while the stored image loads and replaces it if loading
        // fails.
        Glide.with(context)
                .load("http://files.example/" + identification)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.icon_add_image)
                        .error(R.drawable.icon_add_image))
                .into(imvImage);
        // The dialog is created once, and the same instance crops the picked result in
        // onActivityResult.
        mediaPicker = new ImagePickDialog(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_teacher_authentication_activity;
    }

    @OnClick(R.id.imv_image)
    public void onViewClicked() {
        mediaPicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            int rotation = data != null ? data.getIntExtra("CameraRecorderActivity.Extra.ROTATION", 0) : 0;
            // The rotation defaults to 0 without data or the extra; for example, timestamp T with
            // rotation 90 names the crop "CT_90".
            String imageName = "C" + DeviceUtils.getTimestampString() + "_" + rotation;
            String cropImagePath = mediaPicker.cropRotatedFromResult(requestCode, resultCode, data, imageName);
            // An empty path means no cropped image was produced, so nothing is uploaded.
            if (!cropImagePath.isEmpty()) {
                imagePath = cropImagePath;
                // The progress listener is empty, so no upload progress is shown.
                HttpClient.uploadFile(this, "user/verification", new File(imagePath), new FileTransfer.ProgressListener() {
                    @Override
                    public void onProgress(long transferredBytes, long totalBytes, float percentage, long speed) {

                    }
                }, new ResponseCallback<String>() {
                    @Override
                    public void onResult(Call call, boolean isSucceed, Response response, String responseJson) {
                        // the local cropped file is no longer needed once uploaded
                        try {
                            File file = new File(imagePath);
                            file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only status 1 counts as success; a missing field yields -1 and shows the
                        // failure message.
                        int status = JsonUtils.getIntFromJson(responseJson, "status", -1);
                        if (status == 1) {
                            // This local variable shadows the field and holds the server's short
                            // URL rather than the deleted local path.
                            String imagePath = JsonUtils.getStringFromJson(responseJson, "shortUrl", "");
                            Glide.with(context)
                                    .load("http://files.example/" + imagePath)
                                    .into(imvImage);
                            // The stored UserBean is updated so that the new identification stays
                            // saved after this screen closes.
                            UserBean bean = UserBean.getObject(UserBean.class);
                            bean.setIdentification(imagePath);
                            UserBean.setObject(bean);
                            showMessage("图片上传成功！请等待审核！");
                        } else showMessage("图片上传失败！");
                    }
                });
            }
        }
    }

}
