/*
 * Shows one course's details, lets a visitor enroll with a name and phone number, and offers
 * share, delete and edit from the menu. start passes only the course id. onCreate fetches the
 * record from course/detail/<id>, stores it, derives isOwner and isCopied, and calls showCourse.
 * showCourse fills the text views, loads the cover, rebuilds the menu and renders the HTML body in
 * the WebView, whose page-finished event ends the loading state. Enrollment and sharing check that
 * course has loaded; delete and edit appear only once the flags allow them.
 */
package com.quavomex.study.ui.training;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.base.ShareUtils;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.CourseEnrollViewModel;
import com.quavomex.study.bean.viewmodel.CourseSmallViewModel;
import com.quavomex.study.helper.AndroidBug5497Workaround;
import com.quavomex.study.helper.WebHelper;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.media.PictureShowActivity;

public class TrainingShowActivity extends BaseActivity {
    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imv_img_training)
    ImageView imvImgTraining;
    @BindView(R.id.tev_title_training)
    TextView tevTitleTraining;
    @BindView(R.id.tev_teacher_name)
    TextView tevTeacherName;
    @BindView(R.id.tev_training_money)
    TextView tevTrainingMoney;
    @BindView(R.id.tev_time_long)
    TextView tevTimeLong;
    @BindView(R.id.tev_training_location)
    TextView tevTrainingLocation;
    @BindView(R.id.webView_content)
    WebView webViewContent;
    //用户填写的信息
    @BindView(R.id.edt_add_training_name)
    EditText edtAddTrainingName;
    @BindView(R.id.edt_training_phone)
    EditText edtTrainingPhone;
    @BindView(R.id.tev_add_training)
    TextView tevAddTraining;

    /**
     * Remains null until the detail request succeeds with a non-null result.
     */
    private CourseSmallViewModel course;
    //是否是用户自己的
    private boolean isOwner=false;
    //是否为复制的课程
    private boolean isCopied;
    /**
     * Holds this activity for use inside the anonymous callbacks.
     */
    private Context context;
    private String courseId;

    public static void start(Context context, CourseSmallViewModel course) {
        Intent i = new Intent(context, TrainingShowActivity.class);
        // Only the id travels in the intent; the full record is fetched again in onCreate.
        i.putExtra("courseId", course.getCourseId());
        context.startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);
        showLoading();
        context = this;
        Intent in = getIntent();
        courseId = in.getStringExtra("courseId");
        HttpClient.getApi(TrainingShowActivity.this, "course/detail/" + courseId, new ResponseCallback<CourseSmallViewModel>() {
            @Override
            public void onResult(Call call,boolean isOK, Response response,CourseSmallViewModel result) {
                // On failure or an empty result, the spinner is dismissed and course stays null,
                // so the fields stay blank and the delete and edit items stay hidden.
                if (!isOK || result == null) {
                    dismissLoading();
                    return;
                }
                course = result;
                // A getIsCopy value of exactly 1 sets isCopied; any other value leaves it false.
                isCopied = course.getIsCopy() == 1;
                if (UserBean.getObject(UserBean.class) != null) {
                    // With no stored user, isOwner keeps its false default.
                    isOwner = course.getUserId() == UserBean.getObject(UserBean.class).getUserId();
                }
                showCourse();
            }
        });
    }

    private void showCourse() {
        tevTitleTraining.setText(course.getTitle());
        tevTeacherName.setText(course.getTeacher());
        tevTrainingMoney.setText(course.getMoney());
        tevTimeLong.setText(course.getTimeLong());
        tevTrainingLocation.setText(course.getAddressDetail());
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().error(R.drawable.icon_default_avatar)
                .placeholder(R.drawable.icon_default_avatar);
        Glide.with(TrainingShowActivity.this)
                .load(course.getImageAdd()).apply(options).into(imvImgTraining);

        // Makes onPrepareOptionsMenu run again now that isOwner and isCopied reflect the loaded
        // course.
        invalidateOptionsMenu();
        // The loading spinner is dismissed only when the page finishes. A JavaScript alert's
        // message is passed to PictureShowActivity as the picture to show.
        WebHelper.loadDataWithImgClient(context, webViewContent,
                course.getContent(), "", new WebHelper.OnWebChromeClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        dismissLoading();
                    }

                    @Override
                    public void jsAlert(WebView view, String url, String message, JsResult result) {
                        PictureShowActivity.startWithPicture(context, message);
                    }
                });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem more = menu.findItem(R.id.action_more);
        // The non-short-circuit | gives the same result as ||. An owner of an original course sees
        // delete and edit, a copied course shows only delete, and anyone else sees no menu.
        more.setVisible(isOwner | isCopied);
        more.getSubMenu().findItem(R.id.action_delete).setVisible(isOwner || isCopied);
        more.getSubMenu().findItem(R.id.action_edit).setVisible(isOwner && !isCopied);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.article_show_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int i = item.getItemId();
        if (i == R.id.action_delete) {
            // Deletion runs only after the confirmation dialog's positive button is pressed.
            alertPositive("确认删除《" + course.getTitle() + "》", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The JSON body is built by hand as {"id":"<courseId>"}.
                    String delJson = "{\"id\":\"" + course.getCourseId() + "\"}";
                    HttpClient.postJsonPath(TrainingShowActivity.this, "course/delete", delJson,
                            new ResponseCallback<String>() {
                                @Override
                                public void onResult(Call call,boolean isOK, Response response,String result) {
                                    // Success is detected by the raw response text containing
                                    // {"result":1}. The screen then closes.
                                    if (result.contains("{\"result\":1}")) {
                                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            });
        } else if (i == R.id.action_edit) {
            // The editor receives the loaded course, and this screen closes.
            TrainingAddActivity.launchEdit(TrainingShowActivity.this,course);
            finish();
        } else if (i == R.id.action_share && course != null) {
            //调取分享页面
            String title = course.getPageKey();
            // pageKey is passed as the share title and the course title as the name.
            String name = course.getTitle();
            //截取前100个字符
            String content = WebHelper.delHTMLTag(course.getContent());
            // The HTML tags are stripped, then the text is cut to 100 characters. A 250-character
            // body gives its first 100, and a 40-character body is used whole.
            String brief = content.length() > 100 ? content.substring(0, 100) : content;
            // A fixed logo URL is used when the course has a null or empty image.
            String imageUrl = course.getImageAdd() != null && !course.getImageAdd().isEmpty()
                    ? course.getImageAdd() : "http://www.training-site.example/images/logo_d003a.png";
            //进行分享
            ShareUtils.shareContent(context, title, name, imageUrl, brief);
        }
        // Every branch, including the handled items, falls through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.training_show_activity;
    }

    @Override
    protected String getTitleText() {
        return "招生信息";
    }

    @OnClick({R.id.tev_add_training})
    public void onViewClicked() {
        // Trimming makes input consisting only of spaces count as empty.
        String name = edtAddTrainingName.getText().toString().trim();
        String phone = edtTrainingPhone.getText().toString().trim();
        // The checks run in order and only the first failing message is shown. The phone is
        // checked only for length: "1380013800" has 10 characters and is rejected, while any 11
        // characters pass.
        if (name.isEmpty()) {
            showToast("未填写姓名");
        } else if (phone.isEmpty()) {
            showToast("未填写手机号码");
        } else if (phone.length() != 11) {
            showToast("请填写11位的手机号码");
        } else if (course == null) {
            showToast("课程信息加载中，请稍后");
        } else {
            //进行报名
            CourseEnrollViewModel enroll = new CourseEnrollViewModel(course.getCourseId(), name, phone);
            Gson gson = new Gson();
            HttpClient.postJsonPath(TrainingShowActivity.this, "course/enroll", gson.toJson(enroll), new ResponseCallback<String>() {
                @Override
                public void onResult(Call call,boolean isOK, Response response,String result) {
                    // Success means the response carries "status":1. The fields are cleared only
                    // then, so a failed attempt keeps the input.
                    if (result != null && result.contains("\"status\":1")) {
                        //报名成功
                        edtAddTrainingName.setText("");
                        edtTrainingPhone.setText("");
                        showToast("报名成功");
                    } else {
                        showToast("报名失败");
                    }
                }
            });
        }
    }
}
