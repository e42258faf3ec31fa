/*
 * Lets a user either publish a new course or edit an existing one, depending on an integer flag
 * that the two static starters put in the launch intent (0 means add, 1 means edit). onCreate
 * reads the flag before calling super.onCreate, so it is already set during the base class's
 * setup. It then asks the server for the user's permission and fills the form through initData
 * only when the returned status is 0. Publishing checks the fields, uploads a locally picked image
 * first when one is present, and then posts the serialized SpecialEditViewModel through
 * submitCourse. onActivityResult stores the picked image path in imageUrl, which publishing reads.
 */
package com.quavomex.study.ui.course;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavomex.study.R;
import com.quavomex.study.net.FileTransfer;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.StatusMsg;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.bean.viewmodel.SpecialEditViewModel;
import com.quavomex.study.ui.media.ImagePickDialog;
import com.quavomex.study.util.DeviceUtils;
import com.quavomex.study.util.JsonUtils;

import java.io.File;

public class CourseAddActivity extends BaseActivity {

    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.edt_title_add)
    EditText edtTitleAdd;
    @BindView(R.id.edt_introduction_add)
    EditText edtIntroductionAdd;
    @BindView(R.id.tev_subject_add)
    TextView tevSubjectAdd;
    @BindView(R.id.layout_subject_add)
    LinearLayout layoutSubjectAdd;
    @BindView(R.id.edt_money_add)
    EditText edtMoneyAdd;
    @BindView(R.id.imv_img_add)
    ImageView imvImgAdd;
    @BindView(R.id.tev_publish_course)
    TextView tevPublishCourse;
    @BindView(R.id.layout_publish_course)
    LinearLayout layoutPublishCourse;

    /**
     * Intent extra keys that the static starters write and that onCreate and initData read back.
     */
    private static final String ADD_FLAG = "CourseAddActivity.Extra.Add_Flag";
    private static final String EXTRA_VIEW_MODEL = "CourseAddActivity.Extra.ViewModel";

    /**
     * 0 means add and 1 means edit; any other value gives an empty title and skips both branches
     * in initData, leaving the form empty.
     */
    private int addFlag;
    private Context context;
    private SpecialEditViewModel specialViewModel;
    private CourseCourseSmallViewModel courseViewModel;
    private ImagePickDialog mediaPicker;
    private int freeNum;

    /**
     * Holds either a local cropped-file path from onActivityResult or a remote URL from the edited
     * course or the upload reply; publishing tells them apart with File.isFile.
     */
    private String imageUrl;

    public static void start(Context context) {
        Intent intent = new Intent(context, CourseAddActivity.class);
        intent.putExtra(ADD_FLAG, 0);
        context.startActivity(intent);
    }

    public static void startEdit(Context context, CourseCourseSmallViewModel viewModel) {
        Intent intent = new Intent(context, CourseAddActivity.class);
        intent.putExtra(ADD_FLAG, 1);
        intent.putExtra(EXTRA_VIEW_MODEL, viewModel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_add_activity;
    }

    @Override
    protected String getTitleText() {
        // The toolbar text depends only on addFlag, so the flag must be set before this is read.
        if (addFlag == 0) {
            return "发布新微课";
        } else if (addFlag == 1) {
            return "编辑微课信息";
        } else {
            return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        // Defaults to 0, so an intent without the extra opens add mode.
        addFlag = getIntent().getIntExtra(ADD_FLAG, 0);
        super.onCreate(savedInstanceState);

        // initData creates mediaPicker and specialViewModel only after this reply arrives, so
        // onViewClicked relies on the permission call having succeeded first.
        showLoading();
        HttpClient.getApi(this, "special/userpower", new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean success, Response response, String data) {
                StatusMsg statusMsg = new StatusMsg();
                statusMsg.setStatus(JsonUtils.getIntFromJson(data, "status", 0));
                statusMsg.setMsg(JsonUtils.getStringFromJson(data, "msg", ""));
                freeNum = JsonUtils.getIntFromJson(data, "freeNum", 0);

                dismissLoading();
                // A nonzero status shows the server message in an alert that cannot be dismissed,
                // and initData never runs.
                if (statusMsg.getStatus() != 0) {
                    alert(statusMsg.getMsg()).setCancelable(false);
                } else {
                    initData();
                }
            }
        });
    }

    private void initData() {
        specialViewModel = new SpecialEditViewModel();
        mediaPicker = new ImagePickDialog(this);

        // In add mode the course starts unreleased and takes its subject from the stored user.
        if (addFlag == 0) {
            tevPublishCourse.setText("发     布");
            specialViewModel.setIsrelease(false);
            specialViewModel.setOrgsubid(UserBean.getObject(UserBean.class).getSubjectId());
        }

        // In edit mode the form is copied from the passed view model; the price goes through
        // string concatenation, so 12.0 shows as "12.0".
        if (addFlag == 1) {
            tevPublishCourse.setText("保     存");
            courseViewModel = getIntent().getParcelableExtra(EXTRA_VIEW_MODEL);
            edtTitleAdd.setText(courseViewModel.getName());
            edtIntroductionAdd.setText(courseViewModel.getIntroduction());
            edtMoneyAdd.setText("" + courseViewModel.getPrice());
            // Keeping the remote URL makes publishing skip the upload unless the user picks a new
            // image.
            imageUrl = courseViewModel.getImageUrl();
            specialViewModel.setSpecialId(courseViewModel.getSpecialId());
            specialViewModel.setIsrelease(courseViewModel.isrelease());

            Glide.with(this).load(courseViewModel.getImageUrl()).into(imvImgAdd);
        }
    }

    @OnClick({R.id.layout_subject_add, R.id.imv_img_add, R.id.layout_publish_course})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The subject layout also routes here but matches no branch, so clicking it does nothing.
        if (id == R.id.imv_img_add) {
            mediaPicker.show();
        } else if (id == R.id.layout_publish_course) {
            String title = edtTitleAdd.getText().toString().trim();
            String introduction = edtIntroductionAdd.getText().toString().trim();
            String price = edtMoneyAdd.getText().toString().trim();

            // Checks run in order, and the first missing field shows a toast and stops; the
            // introduction may be empty.
            if (title.isEmpty()) {
                showToast("标题未填写");
            } else if (price.isEmpty()) {
                showToast("学习费用未填写");
            } else if (imageUrl == null || imageUrl.isEmpty()) {
                showToast("图片未添加");
            } else {
                specialViewModel.setName(title);
                specialViewModel.setIntroduction(introduction);
                // The price text must parse as a double, because parseDouble throws on any other
                // text.
                specialViewModel.setPrice(Double.parseDouble(price));

                // A local file path means the picture has to be uploaded first
                if (new File(imageUrl).isFile()) {
                    // Progress callbacks are ignored; only the final reply matters.
                    HttpClient.uploadFile(this, "upload/special/picture", new File(imageUrl), new FileTransfer.ProgressListener() {
                        @Override
                        public void onProgress(long bytesWritten, long contentLength, float progress, long speed) {
                        }
                    }, new ResponseCallback<String>() {
                        @Override
                        public void onResult(Call call, boolean success, Response response, String data) {
                            // Only a status of exactly 1 counts as an upload; a missing status
                            // falls back to -1 and counts as failure.
                            boolean uploaded = JsonUtils.getIntFromJson(data, "status", -1) == 1;
                            try {
                                // The local cropped file is deleted only after the upload worked,
                                // so a later publish can upload it again.
                                if (uploaded) new File(imageUrl).delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (uploaded) {
                                // Replacing the path with the server URL means a retry after a
                                // failed submit takes the no-upload branch.
                                imageUrl = JsonUtils.getStringFromJson(data, "url", "");
                                specialViewModel.setImage(imageUrl);
                                submitCourse();
                            } else {
                                showToast("图片上传失败");
                            }
                        }
                    });
                } else {
                    // Strips the fixed site prefix so a full server URL is sent as a relative
                    // path; a URL with any other prefix passes through unchanged.
                    imageUrl = imageUrl.replace("http://www.learning.example/", "");
                    specialViewModel.setImage(imageUrl);
                    submitCourse();
                }
            }
        }
    }

    private void submitCourse() {
        // The same endpoint serves add and edit, and only edit mode sets specialId; serializeNulls
        // sends every unset field as an explicit null instead of leaving it out.
        HttpClient.postJsonPath(this, "special/edit", new com.google.gson.GsonBuilder().serializeNulls().create().toJson(specialViewModel), new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean success, Response response, String data) {
                // The toast is built as a verb for add or edit plus a success or failure suffix.
                String message = "";
                if (addFlag == 0) message += "创建";
                if (addFlag == 1) message += "修改";

                // Success is judged by the substring "true" appearing anywhere in the reply.
                if (data.contains("true")) message += "视频集成功";
                else message += "视频集失败";
                showToast(message);

                // The activity closes only on success, so after a failure the user can edit and
                // publish again.
                if (message.contains("成功")) finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and the rotation extra defaults to 0 when no intent
        // comes back.
        if (resultCode == RESULT_OK) {
            int rotaion = 0;
            if (data != null) rotaion = data.getIntExtra("CameraRecorderActivity.Extra.ROTATION", 0);
            // For example, a rotation of 90 gives "C" plus the timestamp plus "_90".
            String filename = "C" + DeviceUtils.getTimestampString() + "_" + rotaion;
            String path = mediaPicker.cropFromResult(requestCode, resultCode, data, filename);
            // An empty path means the crop produced nothing, so the previous image stays.
            if (!path.isEmpty()) {
                imageUrl = path;
                Glide.with(this).load(imageUrl).into(imvImgAdd);
            }
        }
    }
}
