/*
 * Lets a user publish a new course video or edit the details of an existing one. A launcher method
 * picks the mode by putting an add flag (0 new, 1 edit) and an optional view model into the
 * Intent. onCreate fills the form, then loads the course list and the user's upload permission
 * through two network requests, while click handlers open choice dialogs or video sources. The
 * video path comes back either from the camera screen through onActivityResult or from the folder
 * popup. On publish the form is checked, copied into the shared video view model and handed with
 * the path and rotation to the upload service, and the screen closes.
 */
package com.quavomex.study.ui.course;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.MediaVideo;
import com.quavomex.study.bean.StatusMsg;
import com.quavomex.study.bean.type.WatchWay;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.bean.viewmodel.CourseVideoSmallViewModel;
import com.quavomex.study.util.JsonUtils;
import com.quavomex.study.util.Logger;
import com.quavomex.study.service.CourseVideoUpdateService;
import com.quavomex.study.ui.media.CameraRecorderActivity;
import com.quavomex.study.ui.media.MediaSelectPopup;

import java.util.ArrayList;
import java.util.List;

public class CourseAddVideoActivity extends BaseActivity {
    @BindView(R.id.add_in_camera)
    TextView addInCamera;
    @BindView(R.id.add_in_folder)
    TextView addInFolder;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.check_box_agree)
    CheckBox checkBoxAgree;
    @BindView(R.id.edt_introduction_add)
    EditText edtIntroductionAdd;
    @BindView(R.id.edt_title_add)
    EditText edtTitleAdd;
    @BindView(R.id.imv_video_image)
    ImageView imvVideoImage;
    @BindView(R.id.layout_add_in)
    LinearLayout layoutAddIn;
    @BindView(R.id.layout_publish_course)
    LinearLayout layoutPublishCourse;
    @BindView(R.id.tev_agree)
    TextView tevAgree;
    @BindView(R.id.tev_course_add)
    TextView tevCourseAdd;
    @BindView(R.id.tev_lock_add)
    TextView tevLockAdd;
    @BindView(R.id.tev_publish_course)
    TextView tevPublishCourse;
    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Kept so the anonymous listeners and callbacks can reach this activity for Glide and the
     * dialog builders.
     */
    private Context context;
    //添加标记
    private int addFlag;
    //视频Model
    private CourseVideoSmallViewModel videoViewModel;
    //Course dialog
    private List<CourseCourseSmallViewModel> courseList;
    private AlertDialog courseDialog;
    /**
     * Index into courseList of the chosen course; -1 means none, which blocks publishing and
     * leaves the course dialog with no preselected item.
     */
    private int selectedCourseIndex = -1;
    //WatchWay dialog
    private AlertDialog watchWayDialog;
    /**
     * Index into WatchWay.Str; stays -1 until a choice is made or loaded from the edited video,
     * and publish rejects any value of 0 or below.
     */
    private int watchWayIndex = -1;
    //用户权限
    private StatusMsg userPower;
    //videoPath
    private String videoPath = "";
    //videoRotation
    private int videoRotation = 0;
    /**
     * Built only in setupFolderPicker; clicking the folder entry calls toggle on it.
     */
    private MediaSelectPopup folderPicker;

    /**
     * 静态开启Activity的方法
     *
     * @param context 需要context上下文
     */
    public static void start(Context context) {
        // Opens the screen in new-video mode (flag 0) with no course preselected.
        Intent intent = new Intent(context, CourseAddVideoActivity.class);
        intent.putExtra("CourseAddVideoActivity.Extra.Add_Flag", 0);
        context.startActivity(intent);
    }

    /**
     * @param courseModel 传课程的ViewModel（访问单个发布视频，对应的视频集）
     */
    public static void startForCourse(Context context, CourseCourseSmallViewModel courseModel) {
        // Same flag as start, plus a course model that onCreate later matches by special id
        // against the fetched list to preselect that course.
        Intent intent = new Intent(context, CourseAddVideoActivity.class);
        intent.putExtra("CourseAddVideoActivity.Extra.Add_Flag", 0);
        intent.putExtra("CourseAddVideoActivity.Extra.ViewModel", courseModel);
        context.startActivity(intent);
    }

    /**
     * 修改视频信息的时候使用
     *
     * @param context    上下文
     * @param videoModel 视频的ViewModel
     */
    public static void startForVideo(Context context, CourseVideoSmallViewModel videoModel) {
        Intent intent = new Intent(context, CourseAddVideoActivity.class);
        // Flag 1 selects edit mode; this extra key carries a video model here, whereas
        // startForCourse puts a course model under it, so onCreate reads it as a different type
        // for each flag.
        intent.putExtra("CourseAddVideoActivity.Extra.Add_Flag", 1);
        intent.putExtra("CourseAddVideoActivity.Extra.ViewModel", videoModel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_add_video_activity;
    }

    @Override
    protected String getTitleText() {
        if (addFlag == 0) return "发布微课视频";
        if (addFlag == 1) return "修改视频信息";
        // Any flag other than 0 or 1 gives an empty title.
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.context = this;

        // Read before super.onCreate, so addFlag is already set if the base class asks for
        // getTitleText while it is being created.
        this.addFlag = getIntent().getIntExtra("CourseAddVideoActivity.Extra.Add_Flag", 0);
        super.onCreate(savedInstanceState);

        // The 2 pairs with the two dismissLoading calls below, one in each network callback.
        showLoading(2);
        //获取传入的Model，并转换模式
        if (addFlag == 0) {
            // New mode starts from an empty model marked as not released.
            videoViewModel = new CourseVideoSmallViewModel();
            videoViewModel.setIsrelease(false);
            tevPublishCourse.setText("发     布");
            StoragePermissions.requestStoragePermission(this);
        }

        if (addFlag == 1) {
            // Edit mode copies the name, introduction and watch way into the form; the watch way
            // doubles as an index, so a stored 2 shows WatchWay.Str[2] and preselects item 2 in
            // the dialog.
            videoViewModel = getIntent().getParcelableExtra("CourseAddVideoActivity.Extra.ViewModel");
            // Hides the camera and folder entries, so no new video is picked in this mode and
            // videoPath keeps its empty default.
            layoutAddIn.setVisibility(View.GONE);
            edtTitleAdd.setText(videoViewModel.getName());
            edtIntroductionAdd.setText(videoViewModel.getIntroduction());
            watchWayIndex = videoViewModel.getWatchWay();
            tevLockAdd.setText(WatchWay.Str[watchWayIndex]);
            tevPublishCourse.setText("保     存");
            //显示图片
            Glide.with(context).load(videoViewModel.getImageUrl()).into(imvVideoImage);
            imvVideoImage.setVisibility(View.VISIBLE);
        }
        //初始化常用对话框
        watchWayDialog = new AlertDialog.Builder(context)
                .setTitle("请选择")
                .setSingleChoiceItems(WatchWay.Str, watchWayIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses first, then stores the picked index and shows its label; a
                        // later pick overwrites both.
                        dialog.dismiss();
                        watchWayIndex = which;
                        tevLockAdd.setText(WatchWay.Str[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        //初始化Course_dialog:
        HttpClient.getApi(this, "special/all", new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean isSave, Response response, String result) {
                // The list field of the response holds a JSON array, which Gson parses into course
                // models; a null parse result becomes an empty list, so the dialog still gets
                // built.
                String listStr = JsonUtils.getStringFromJson(result, "list", "");
                List<CourseCourseSmallViewModel> l = new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(listStr,
                        new TypeToken<ArrayList<CourseCourseSmallViewModel>>() {
                        }.getType());
                courseList = l != null ? l : new ArrayList<CourseCourseSmallViewModel>();
                String[] str = new String[courseList.size()];
                // Builds the dialog labels and, in the same pass, finds the preselected course: in
                // edit mode the one whose special id equals the video's, in new mode the one
                // matching a course model passed by startForCourse; if several match, the last one
                // wins.
                for (int i = 0; i < courseList.size(); i++) {
                    str[i] = courseList.get(i).getName();
                    if (addFlag == 1 && l.get(i).getSpecialId().equals(videoViewModel.getSpecailId())) {
                        selectedCourseIndex = i;
                        tevCourseAdd.setText(courseList.get(selectedCourseIndex).getName());
                    }
                    //通过判断，寻找所属课程
                    if (addFlag == 0) {
                        // In new mode without a course extra, courseVm is null and nothing is
                        // preselected.
                        CourseCourseSmallViewModel courseVm = getIntent().getParcelableExtra("CourseAddVideoActivity.Extra.ViewModel");
                        if (courseVm != null && l.get(i).getSpecialId().equals(courseVm.getSpecialId())) {
                            selectedCourseIndex = i;
                            tevCourseAdd.setText(courseList.get(selectedCourseIndex).getName());
                        }
                    }
                }
                // Built only once the list arrives, so courseDialog stays null until this callback
                // has run.
                courseDialog = new AlertDialog.Builder(context)
                        .setTitle("请选择")
                        .setSingleChoiceItems(str, selectedCourseIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                selectedCourseIndex = which;
                                tevCourseAdd.setText(courseList.get(selectedCourseIndex).getName());
                                //加密“0.0元”课程
                                if (courseList.get(which).getPrice() == 0.0) {
                                    watchWayIndex = 1;
                                    tevLockAdd.setClickable(false);
                                    tevLockAdd.setText(WatchWay.Str[1]);
                                } else {
                                    tevLockAdd.setClickable(true);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
                dismissLoading();
            }
        });
        // A nonzero status shows the server message in a dialog that can't be cancelled and whose
        // button closes the screen.
        HttpClient.getApi(this, "special/video/userpower", new ResponseCallback<StatusMsg>() {
            @Override
            public void onResult(Call call, boolean isSave, Response response, StatusMsg result) {
                // 用户权限 0：正常
                userPower = result;
                dismissLoading();
                if (userPower.getStatus() != 0) {
                    //异常，弹窗
                    AlertDialog alertDialog = alertNegative(userPower.getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        StoragePermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, for example a cancelled recording, is ignored.
        if (data == null) return;
        // Request code 1 is the camera recording started in onViewClicked; other codes, such as 11
        // from the settings screen, do nothing here.
        if (requestCode == 1) {
            // Both path and rotation come from the recorder, and the rotation is passed on to the
            // upload service at publish.
            videoPath = data.getStringExtra("CameraRecorderActivity.Extra.PATH");
            videoRotation = data.getIntExtra("CameraRecorderActivity.Extra.ROTATION", 0);
            Logger.logDebug(videoPath + "");
            layoutAddIn.setVisibility(View.GONE);
            //加载图片
            Glide.with(this).load(videoPath).into(imvVideoImage);
            imvVideoImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击事件的实现
     */
    @OnClick({R.id.tev_lock_add, R.id.tev_course_add, R.id.layout_publish_course,
            R.id.add_in_camera, R.id.add_in_folder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_in_camera:
                Intent intent = new Intent(this, CameraRecorderActivity.class);
                intent.putExtra("CameraRecorderActivity.Extra.FLAG", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.add_in_folder:
                // folderPicker is assigned only in setupFolderPicker.
                folderPicker.toggle();
                break;
            case R.id.tev_lock_add:
                watchWayDialog.show();
                break;
            case R.id.tev_course_add:
                courseDialog.show();
                break;
            case R.id.layout_publish_course:
                String title = edtTitleAdd.getText().toString().trim();
                String introduction = edtIntroductionAdd.getText().toString().trim();
                // Checks run in the order title, course, watch way; the first failure shows a
                // toast and returns without publishing, and an empty introduction is allowed.
                if (title.isEmpty()) {
                    Toast.makeText(this, "标题未填写", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedCourseIndex == -1) {
                    Toast.makeText(this, "所属视频集未选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Index 0 fails as well as -1, so only indexes from 1 upward pass.
                if (watchWayIndex <= 0) {
                    Toast.makeText(this, "观看权限未选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                videoViewModel.setName(title);
                videoViewModel.setIntroduction(introduction);
                // The special id is read from courseList at the selected index, which is why a
                // course must be chosen first.
                videoViewModel.setSpecailId(courseList.get(selectedCourseIndex).getSpecialId());
                videoViewModel.setWatchWay(watchWayIndex);
                // 将这些参数传递到后台上传服务
                Logger.logDebug(videoViewModel.toString() + "");
                // In edit mode videoPath is still the empty default and videoRotation is 0.
                CourseVideoUpdateService.startUpdate(this, videoViewModel, videoPath, videoRotation);

                // The screen closes straight away and leaves the upload to the service.
                finish();
                break;
        }
    }

    /**
     * 初始化目录选择器
     */
    void setupFolderPicker() {
        // Shows the folder entry, then builds the popup anchored on layoutAddIn.
        addInFolder.setVisibility(View.VISIBLE);
        folderPicker = new MediaSelectPopup(0, this, layoutAddIn,
                new ItemClickListener<MediaVideo>() {
                    @Override
                    public void onItemClick(MediaVideo item) {
                        Logger.logDebug(item.toString() + "");
                        // A picked file sets videoPath and shows its preview, but unlike the
                        // camera path it leaves videoRotation unchanged.
                        videoPath = item.getPath();
                        layoutAddIn.setVisibility(View.GONE);
                        Glide.with(context).load(videoPath).into(imvVideoImage);
                        imvVideoImage.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 显示权限拒绝提示窗口，使用二次对话框提示用户
     *
     * @param request 权限请求的封装
     */
    void showPermissionRationale(final permissions.dispatcher.PermissionRequest request) {
        alertPositive("需要文件读取权限查找文件，请在权限弹窗中选择同意。", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button lets the permission request go on; any other button cancels
                // it.
                if (which == AlertDialog.BUTTON_POSITIVE)
                    request.proceed();
                else
                    request.cancel();
            }
        });
    }

    /**
     * 显示权限请求被拒绝
     */
    void showPermissionDenied() {
        alertPositive("未同意文件读取权限，无法查找文件", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Either button hides the folder entry.
                if (which == AlertDialog.BUTTON_POSITIVE)
                    addInFolder.setVisibility(View.GONE);//已拒绝权限，隐藏选择文件夹
                else
                    addInFolder.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 已拒绝查找权限并勾选不再询问
     */
    void showSettingsPrompt() {
        alertPositive("需要文件读取权限查找文件，否则，你将无法文件上传", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positive opens this app's system details page, addressed by a package URI built
                // from getPackageName, with request code 11; any other button hides the folder
                // entry.
                if (which == AlertDialog.BUTTON_POSITIVE) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 11);
                } else {
                    addInFolder.setVisibility(View.GONE);//不去设置也隐藏
                }
            }
        });
    }
}
