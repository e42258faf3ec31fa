/*
 * Shows a homework the student still has to do and lets them hand it in. onCreate fills the
 * teacher's avatar and name, the finished count, title, explanation and both timestamps from the
 * "model" extra. It then places one answer fragment in frm_layout_todo. handIn starts a chain in
 * which upload sends the files one at a time, and submit posts the answer once every file has a
 * returned address. A loading indicator stays up from handIn until an upload fails or the submit
 * reply arrives.
 */
package com.quavomex.study.study.homework;

import okhttp3.Call;
import okhttp3.Response;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.type.HomeworkAnswerType;
import com.quavomex.study.bean.viewmodel.HomeWorkAnswerSendViewModel;
import com.quavomex.study.bean.viewmodel.HomeworkViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.study.homework.fragment.HomeworkDefaultFragment;
import com.quavomex.study.study.homework.fragment.HomeworkPictureFragment;
import com.quavomex.study.study.homework.fragment.HomeworkVideoFragment;
import com.quavomex.study.util.JsonUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

//切换fragment的代码逻辑在这
//待完成
public class HomeworkStudentTodoActivity extends BaseActivity {

    /**
     * The model goes in under "model"; onCreate reads it without a null check.
     */
    public static void start(Context context, HomeworkViewModel model) {
        Intent intent = new Intent(context, HomeworkStudentTodoActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    private FrameLayout fragmentContainer;
    private ImageView teacherAvatar;
    private TextView teacherName;

    private TextView finishNumText;
    private TextView title;
    private TextView explain;
    private TextView createTime;
    private TextView lastSubmitTime;

    private HomeworkViewModel model;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentContainer = (FrameLayout) findViewById(R.id.frm_layout_todo);
        lastSubmitTime = (TextView) findViewById(R.id.tevHomeworkLast);
        createTime = (TextView) findViewById(R.id.tevCreateAt);
        explain = (TextView) findViewById(R.id.tevHomeworkExplain);
        title = (TextView) findViewById(R.id.tevHomeworkTitle);
        finishNumText = (TextView) findViewById(R.id.tevFinishNum);
        teacherName = (TextView) findViewById(R.id.tevTeacherName);
        teacherAvatar = (ImageView) findViewById(R.id.imvTeacherAvatar);

        model = getIntent().getParcelableExtra("model");
        // As on the finished-answer screen, the answer type indexes the title array directly and
        // must be in range.
        setTitle(HomeworkAnswerType.Str[model.getAnswerType()]);
        Glide.with(this).load(model.getUserAvatar()).apply(
            new RequestOptions().override(100, 100).placeholder(R.drawable.icon_default_avatar)
                .error(R.drawable.icon_default_avatar).circleCrop()).into(teacherAvatar);//设置头像
        teacherName.setText(model.getUserName());
        finishNumText.setText(getString(R.string.finish_num, model.getFinish()));
        title.setText(model.getName());
        explain.setText(model.getExplain());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm",
            Locale.CHINESE);//设置格式为 yyyy/MM/dd HH:mm
        createTime.setText(format.format(new Date(model.getCreatAt() * 1000L)));

        format = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINESE);
        // Both timestamps are seconds in the model, widened to milliseconds as longs before
        // formatting.
        lastSubmitTime.setText(format.format(new Date(model.getLastSubmitAt() * 1000L)));

      //根据作业类型讲对应的fragment显示到界面上
        if (savedInstanceState != null) {
            return; // recreation keeps the restored fragment
        }
        // Each fragment is built from the same model: type 1 gets the picture fragment, type 2 the
        // video fragment, and any other value the default one.
        if (model.getAnswerType() == 1) {
            getSupportFragmentManager().beginTransaction()//获取fragment事物工具类
                .replace(R.id.frm_layout_todo, HomeworkPictureFragment.newInstance(model))
                .commit();//提交事物
        } else if (model.getAnswerType() == 2) {
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.frm_layout_todo, HomeworkVideoFragment.newInstance(model))
                .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.frm_layout_todo, HomeworkDefaultFragment.newInstance(model))
                .commit();
        }
    }

    /**
     * Hands the homework in: the files (the pictures, or the recording) are uploaded one after
     * another as the teacher's annotated pictures are, then sent to submit/homework, pictures as
     * imgList and a recording as videoAddress.
     */
    public void handIn(List<String> files) {
        // Starts with an empty list of uploaded addresses; its size doubles as the index of the
        // next file to send.
        showLoading();
        upload(files, new ArrayList<String>());
    }

    /**
     * Recurses once per successful upload: urls.size() counts the files done and is also the index
     * of the next one. With three files it sends files 0, 1 and 2 in order, then submits when urls
     * holds three addresses. An empty file list submits at once. A reply whose status is not 1,
     * including one with no status (read as -1), ends the chain with a toast. The addresses
     * gathered so far are dropped, since the next handIn starts a fresh list.
     */
    private void upload(final List<String> files, final List<String> urls) {
        if (urls.size() == files.size()) {
            submit(urls);
            return;
        }
        HttpClient.uploadFile(this, "upload/task/picture", new File(files.get(urls.size())), null, new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean isSuccess, Response response, String result) {
                if (JsonUtils.getIntFromJson(result, "status", -1) == 1) {
                    // A success reply lacking shortUrl still adds an empty string, which keeps the
                    // address count in step with the file index.
                    urls.add(JsonUtils.getStringFromJson(result, "shortUrl", ""));
                    upload(files, urls);
                } else {
                    dismissLoading();
                    showToast("上传失败");
                }
            }
        });
    }

    /**
     * Builds the answer for the teacher's homework id. Answer type 2 sends only the first address
     * as the video; every other type sends the whole list as pictures.
     */
    private void submit(List<String> urls) {
        HomeWorkAnswerSendViewModel answer = new HomeWorkAnswerSendViewModel();
        answer.setHomeWorkId(model.getTeacherWorkId());
        if (model.getAnswerType() == 2) {
            answer.setVideoAddress(urls.get(0));
        } else {
            answer.setImgList(urls);
        }
        HttpClient.postJsonPath(this, "submit/homework", new Gson().toJson(answer), new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean isSuccess, Response response, String resultString) {
                // The loading indicator is hidden on every reply. Success is judged only by a
                // non-empty doHomeWorkInfoId in the body.
                dismissLoading();
                if (!JsonUtils.getStringFromJson(resultString, "doHomeWorkInfoId", "").isEmpty()) {
                    showToast("提交成功");
                    // handed-in pictures open as the list opens a finished homework; the audio
                    // screen stays, its play button playing the recording
                    if (model.getAnswerType() == 1) {
                        HomeworkStudentItemActivity.start(HomeworkStudentTodoActivity.this, model);
                        finish();
                    }
                } else {
                    showToast("提交失败");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homework_student_todo_act;
    }

    @Override
    protected String getTitleText() {
        return "作业";
    }
}
