/*
 * Lets a user publish a new recruitment course or edit an existing one by filling a
 * CourseSmallViewModel from the form and posting it as JSON. On creation it asks the server
 * whether the user may publish, and only then builds the form. In add mode a fresh model takes its
 * address from the device location, while in edit mode the passed-in model fills every field.
 * Subject choices load separately when the user belongs to an organization. On publish the fields
 * are checked in a fixed order, a newly picked local image is uploaded before the course is sent,
 * and the screen closes only once the server reports success.
 */
package com.quavomex.study.ui.training;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.baidu.mapapi.model.LatLng;
import com.quavomex.study.R;
import com.quavomex.study.net.FileTransfer;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.AddressLocation;
import com.quavomex.study.bean.StatusMsg;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.CourseSmallViewModel;
import com.quavomex.study.bean.viewmodel.OrganizationSubjectViewModel;
import com.quavomex.study.location.AddressMapActivity;
import com.quavomex.study.location.LocationHelper;
import com.quavomex.study.ui.media.ImagePickDialog;
import com.quavomex.study.util.DeviceUtils;
import com.quavomex.study.util.JsonUtils;
import com.quavomex.study.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class TrainingAddActivity extends BaseActivity {

    /**
     * Request code for the address map screen; onActivityResult treats every other OK result as an
     * image pick.
     */
    private static final int SELECT_ADDRESS_REQUEST_CODE = 11;
    /**
     * Intent extra holding the mode: 0 for add, 1 for edit.
     */
    private static final String EXTRA_ADD_FLAG = "training.TrainingAddActivity.Extra.Add_FLAG";
    /**
     * Intent extra carrying the parcelable course to edit; add mode leaves it out.
     */
    private static final String VIEW_MODEL = "training.TrainingAddActivity.Extra.ViewModel";
    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_title_add)
    EditText edtTitleAdd;
    @BindView(R.id.layout_subject_add)
    LinearLayout layoutSubjectAdd;
    @BindView(R.id.tev_subject_add)
    TextView tevSubjectAdd;
    @BindView(R.id.edt_introduction_add)
    EditText edtTeacherAdd;
    @BindView(R.id.edt_time_add)
    EditText edtTimeAdd;
    @BindView(R.id.edt_money_add)
    EditText edtMoneyAdd;
    @BindView(R.id.edt_start_add)
    EditText edtStartAdd;
    @BindView(R.id.edt_content_add)
    RichEditor edtContentAdd;
    @BindView(R.id.imv_img_add)
    ImageView imvImgAdd;
    @BindView(R.id.tev_address_add)
    TextView tevAddressAdd;
    @BindView(R.id.layout_publish_training)
    LinearLayout layoutPublishTraining;
    private Context context;
    /**
     * 0 adds a new course and 1 edits the one passed in; any other value gives an empty title.
     */
    private int mode;
    /**
     * In add mode initView replaces this with a new empty model. The form, the location callback
     * and the address screen all write into this object, which is serialized on submit.
     */
    private CourseSmallViewModel course;
    private List<OrganizationSubjectViewModel> orgSubjects;
    /**
     * Index into orgSubjects of the chosen subject; stays 0 unless a loaded subject matches the
     * course or the user picks one.
     */
    private int selectedSubjectIndex;
    private AlertDialog subjectDialog;
    /**
     * Empty means no image has been chosen. A value under AppConfig.rootDir is a local file that
     * must be uploaded; any other value is sent without a fresh upload.
     */
    private String imagePath="";
    private ImagePickDialog mediaPicker;
    /**
     * Coordinates copied into the course on publish; set by the location helper, the edit pre-fill
     * or the address screen.
     */
    private LatLng location;
    private LocationHelper locationPicker;

    /**
     * Opens the form in add mode with no course extra.
     */
    public static void launchAdd(Context from) {
        Intent intent = new Intent(from, TrainingAddActivity.class);
        intent.putExtra(EXTRA_ADD_FLAG, 0);
        from.startActivity(intent);
    }

    /**
     * Opens the form in edit mode for the given course, which travels through the intent as a
     * parcelable.
     */
    public static void launchEdit(Context from, CourseSmallViewModel course) {
        Intent intent = new Intent(from, TrainingAddActivity.class);
        intent.putExtra(EXTRA_ADD_FLAG, 1);
        intent.putExtra(VIEW_MODEL, course);
        from.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        if (mode == 0) {
            return "发布招生课程";
        } else if (mode == 1) {
            return "编辑招生课程";
        }
        return "";
    }

    @Override
    protected int getLayoutId () {
        return R.layout.training_add_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Mode and course are read before super.onCreate so mode is already set if the base class
        // calls getTitleText during its setup. Missing extras give add mode and a null course.
        mode = getIntent().getIntExtra(EXTRA_ADD_FLAG, 0);
        course = getIntent().getParcelableExtra(VIEW_MODEL);
        super.onCreate(savedInstanceState);

        context = this;
        // The loading indicator stays up after the permission check. It is dismissed by the
        // location callback in add mode, or at the end of the edit pre-fill.
        showLoading();
        HttpClient.getApi(this, "course/userpower", new ResponseCallback<StatusMsg>() {
            @Override
            public void onResult(Call call, boolean isSuc, Response response, StatusMsg model) {
                // Status 0 means the user may publish, and a null model is reported as a network
                // error. The dialog cannot be cancelled, so the user has to leave through it.
                if (model == null || model.getStatus() != 0) {
                    dismissLoading();
                    alertFinish(model == null ? "网络错误" : model.getMsg()).setCancelable(false);
                } else {
                    initView();
                }
            }
        });
    }

    private void initView() {
        // Subjects load only when the organization id is positive. Otherwise the subject row stays
        // hidden and publishing sets no subject id.
        UserBean user = UserBean.getObject(UserBean.class);
        int orgId = user.getOrgId();
        if (orgId > 0) {
            loadOrgSubjects(orgId);
        }
        edtContentAdd.setEditorHeight(100);
        edtContentAdd.loadCSS("file:///android_asset/web_img.css");
        mediaPicker = new ImagePickDialog(this);
        // The callback copies the located coordinates and address description into the course,
        // shows the address text and ends the loading state.
        locationPicker = new LocationHelper(TrainingAddActivity.this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(AddressLocation giddr) {
                location = new LatLng(giddr.getLatitude(), giddr.getLongitude());
                course.setLatitude(giddr.getLatitude());
                course.setLongitude(giddr.getLongitude());
                course.setAddressDetail(giddr.getDescribe());
                tevAddressAdd.setText(course.getAddressDetail());
                dismissLoading();
            }
        });

        // The new model must exist before the location helper starts, because its callback writes
        // into course.
        if (mode == 0) {
            course = new CourseSmallViewModel();
            locationPicker.start();
        }
        if (mode == 1) {
            edtTitleAdd.setText(course.getTitle());
            edtTeacherAdd.setText(course.getTeacher());
            edtTimeAdd.setText(course.getTimeLong());
            edtMoneyAdd.setText(course.getMoney());
            edtStartAdd.setText(course.getStartTime());
            edtContentAdd.setHtml(course.getContent());
            // Unless this value starts with AppConfig.rootDir, publishing without picking a new
            // image skips the upload and sends the value after prefix stripping.
            imagePath = course.getImageAdd();
            Glide.with(this).load(course.getImageAdd()).into(imvImgAdd);
            tevAddressAdd.setText(course.getAddressDetail());
            location = new LatLng(course.getLatitude(), course.getLongitude());
            dismissLoading();
        }
    }

    /**
     * Fetches the organization's subjects, preselects the one matching the course and builds the
     * single-choice dialog used by the subject click.
     */
    private void loadOrgSubjects(int orgId) {
        HttpClient.getApi(this, "course/orgsubject/" + orgId,
                new ResponseCallback<ArrayList<OrganizationSubjectViewModel>>() {
                    @Override
                    public void onResult(Call call, boolean isSuc,
                            Response response, ArrayList<OrganizationSubjectViewModel> model) {
                        // After a null response the subject row stays hidden and subjectDialog
                        // stays null.
                        if (model == null) {
                            return;
                        }
                        orgSubjects = model;
                        String[] items = new String[orgSubjects.size()];
                        for (int i = 0; i < orgSubjects.size(); i++) {
                            items[i] = orgSubjects.get(i).getName();
                            // Example: subject ids 5, 7 and 9 with a course subject id of 7 give
                            // index 1 and show that name. With no match, the index keeps its prior
                            // value and the label is not set.
                            if (orgSubjects.get(i).getOrgSubjectId()
                                    .equals(course.getOrgSubjetId())) {
                                selectedSubjectIndex = i;
                                tevSubjectAdd.setText(orgSubjects.get(i).getName());
                            }
                        }
                        subjectDialog = new AlertDialog.Builder(context)
                                .setTitle("请选择科目")
                                .setSingleChoiceItems(items,
                                        selectedSubjectIndex,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Picking an item closes the dialog at once and
                                                // records the index that publishing will use.
                                                dialog.dismiss();
                                                selectedSubjectIndex = which;
                                                tevSubjectAdd.setText(orgSubjects.get(which).getName());
                                            }
                                        }).setNegativeButton("取消", null).create();
                        layoutSubjectAdd.setVisibility(View.VISIBLE);
                    }
                });
    }

    @OnClick({R.id.imv_img_add, R.id.layout_publish_training, R.id.tev_subject_add, R.id.tev_address_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tev_subject_add:
                subjectDialog.show();
                break;

            case R.id.imv_img_add:
                mediaPicker.show();
                break;

            case R.id.tev_address_add:
                startActivityForResult(new Intent(context, AddressMapActivity.class), SELECT_ADDRESS_REQUEST_CODE);
                break;

            case R.id.layout_publish_training:
                // Every text field is trimmed, so input made only of whitespace counts as empty.
                final String title = edtTitleAdd.getText().toString().trim();
                final String teacher = edtTeacherAdd.getText().toString().trim();
                final String time = edtTimeAdd.getText().toString().trim();
                final String money = edtMoneyAdd.getText().toString().trim();
                final String startTime = edtStartAdd.getText().toString().trim();
                final String address = tevAddressAdd.getText().toString().trim();
                String content = "";
                // If reading the editor's HTML fails, content stays empty and the checks below
                // report a missing introduction.
                try {
                    content = edtContentAdd.getHtml().toString().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the first missing item is reported, in this order: title, teacher, start
                // time, duration, fee, address, introduction, image. Nothing is sent until all of
                // them are present.
                if (title.isEmpty()) {
                    showMessage("课程标题未填写");
                } else if (teacher.isEmpty()) {
                    showMessage("主讲老师未填写");
                } else if (startTime.isEmpty()) {
                    showMessage("开课时间未填写");
                } else if (time.isEmpty()) {
                    showMessage("学习时长未填写");
                } else if (money.isEmpty()) {
                    showMessage("学习费用未填写");
                } else if (address.isEmpty()) {
                    showMessage("地址未选择");
                } else if (content.isEmpty()) {
                    showMessage("课程简介未填写");
                } else if (imagePath.isEmpty()) {
                    showMessage("图片未添加");
                } else {
                    course.setTitle(title);
                    // The subject id is written only when the user has an organization, the
                    // subject list has loaded and the stored index lies inside it. Otherwise the
                    // course keeps the subject id it already had.
                    if (UserBean.getObject(UserBean.class).getOrgId() > 0
                            && orgSubjects != null && selectedSubjectIndex < orgSubjects.size()) {
                        course.setOrgSubjetId(orgSubjects.get(selectedSubjectIndex).getOrgSubjectId());
                    }
                    course.setTeacher(teacher);
                    course.setStartTime(startTime);
                    course.setTimeLong(time);
                    course.setMoney(money);
                    course.setContent(content);
                    course.setAddressDetail(address);
                    // Requires that location was set beforehand by the location helper, the edit
                    // pre-fill or the address screen.
                    course.setLatitude(location.latitude);
                    course.setLongitude(location.longitude);

                    // A path under the app's storage directory is a freshly picked local file and
                    // must be uploaded first. Any other value is treated as an existing server image.
                    if (imagePath.startsWith(AppConfig.rootDir)) {
                        HttpClient.uploadFile(this, "upload/course/picture",
                                new File(imagePath), new FileTransfer.ProgressListener() {
                                    @Override
                                    public void onProgress(long transfered, long total, float progress, long speed) {
                                        // Upload progress is only logged.
                                        Logger.logDebug(progress + "");
                                    }
                                }, new ResponseCallback<String>() {
                                    @Override
                                    public void onResult(Call call, boolean isSuc, Response response, String result) {
                                        // The local file is deleted only after the upload
                                        // succeeded, so a later publish can upload it again.
                                        boolean uploaded = JsonUtils.getIntFromJson(result, "status", -1) == 1;
                                        try {
                                            // 删除本地图片文件
                                            if (uploaded) new File(imagePath).delete();
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (uploaded) {
                                            // imagePath becomes the returned shortUrl, or empty if
                                            // that is absent. A later publish works from this
                                            // value instead of the deleted local file.
                                            imagePath = JsonUtils.getStringFromJson(result,"shortUrl","");
                                            course.setImageAdd(imagePath);
                                            submitCourse();
                                        } else {
                                            showMessage("图片上传失败");
                                        }
                                    }
                                });
                    } else {
                        // Strips the fixed server host prefix, so a full image URL from an edited
                        // course is sent without that host; other values pass unchanged.
                        imagePath=imagePath.replace("http://www.course-server.example/","");
                        course.setImageAdd(imagePath);
                        submitCourse();
                    }
                }
                break;
        }
    }

    /**
     * Sends the whole course as Gson JSON to course/create in both add and edit mode and shows a
     * create or edit result toast. The screen closes only on success, so a failed submit can be
     * retried from the same form.
     */
    private void submitCourse() {
        HttpClient.postJsonPath(this, "course/create",
                new com.google.gson.Gson().toJson(course), new ResponseCallback<String>() {
                    @Override
                    public void onResult(Call call, boolean isSuc, Response response, String result) {
                        String msg = "";
                        if (mode == 0) {
                            msg += "创建";
                        }
                        if (mode == 1) {
                            msg += "修改";
                        }
                        // Success means the raw response text contains "status":1; a null result
                        // counts as failure.
                        if (result != null && result.contains("\"status\":1")) {
                            msg += "课程成功";
                        } else {
                            msg += "课程失败";
                        }
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        if (msg.contains("成功")) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both the address screen and the image
        // picker.
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode == SELECT_ADDRESS_REQUEST_CODE) {
                String address = data.getStringExtra("address");
                // Missing coordinates default to 0.
                double latitude = data.getDoubleExtra("latitude",0);
                double longitude = data.getDoubleExtra("longitude",0);
                location = new LatLng(latitude, longitude);
                tevAddressAdd.setText(address);
                course.setLatitude(location.latitude);
                course.setLongitude(location.longitude);
                course.setAddressDetail(address);
            } else {
                // Any other OK result goes to the image picker. The rotation extra, 0 when absent,
                // becomes part of the file name: rotation 90 gives "C", then the timestamp, then
                // "_90".
                int rotation = 0;
                if (data != null) {
                    rotation = data.getIntExtra("CameraRecorderActivity.Extra.ROTATION",0);
                }
                String fileName = "C"+DeviceUtils.getTimestampString()+"_"+ rotation;
                String path = mediaPicker.cropFromResult(requestCode,resultCode, data, fileName);
                // An empty path leaves the previous image and preview in place.
                if (!path.isEmpty()) {
                    this.imagePath = path;
                    Glide.with(this).load(imagePath).into(imvImgAdd);
                }
            }
        }
    }
}
