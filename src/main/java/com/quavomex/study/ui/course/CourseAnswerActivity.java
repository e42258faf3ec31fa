/*
 * Collects one piece of text and submits it in one of three modes chosen by an integer flag in the
 * launching Intent: reply to a consultation (0), ask about a course (1) or comment on a course
 * (2). The three static launchers put the flag and a Parcelable model under shared extra keys.
 * onCreate reads them back, stores the model in either consultation or course, and sets both
 * titles. The publish click checks the trimmed text, builds a JSON body whose keys depend on the
 * flag, and posts it to a matching path. The screen closes only when the response body contains
 * the expected id field.
 */
package com.quavomex.study.ui.course;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.viewmodel.CourseConsultationViewModel;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class CourseAnswerActivity extends BaseActivity {

    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tev_title_answer)
    TextView tevTitleAnswer;
    @BindView(R.id.edt_introduction_add)
    EditText edtIntroductionAdd;
    @BindView(R.id.tev_publish_answer)
    TextView tevPublishAnswer;
    @BindView(R.id.layout_publish_answer)
    LinearLayout layoutPublishAnswer;
    private Context context;
    private int flag;//0回复 1咨询 2评论
    /**
     * Set only when flag is 0; course is set for flags 1 and 2, so each mode reads only the field
     * its launcher filled.
     */
    private CourseConsultationViewModel consultation;
    private CourseCourseSmallViewModel course;

    /**
     * The extra key strings here must match the ones onCreate reads, or the flag falls back to its
     * default and the model is not found.
     */
    public static void launchReply(Context context, CourseConsultationViewModel model) {
        Intent intent = new Intent(context, CourseAnswerActivity.class);
        intent.putExtra("CourseAnswerActivity.extra.Flag",0);
        intent.putExtra("CourseAnswerActivity.extra.Model", model);
        context.startActivity(intent);
    }

    public static void launchComment(Context context, CourseCourseSmallViewModel model) {
        Intent intent = new Intent(context, CourseAnswerActivity.class);
        intent.putExtra("CourseAnswerActivity.extra.Flag",2);
        intent.putExtra("CourseAnswerActivity.extra.Model", model);
        context.startActivity(intent);
    }

    public static void launchConsult(Context context, CourseCourseSmallViewModel model) {
        Intent intent = new Intent(context, CourseAnswerActivity.class);
        intent.putExtra("CourseAnswerActivity.extra.Flag",1);
        intent.putExtra("CourseAnswerActivity.extra.Model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_answer_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // An Intent without the flag falls back to 2, so the screen is treated as the comment mode
        // and expects a course model.
        flag = getIntent().getIntExtra("CourseAnswerActivity.extra.Flag",2);
        if (flag == 0) {
            // The extra is assigned to a CourseConsultationViewModel field, so only launchReply's
            // model type fits this branch.
            consultation = getIntent().getParcelableExtra("CourseAnswerActivity.extra.Model");
            tevTitle.setText("回复");
            tevTitleAnswer.setText("回复：" + consultation.getConsultations());
        }
        if (flag == 1) {
            course = getIntent().getParcelableExtra("CourseAnswerActivity.extra.Model");
            tevTitle.setText("咨询");
            tevTitleAnswer.setText("咨询：" + course.getName());
        }
        if (flag == 2) {
            course = getIntent().getParcelableExtra("CourseAnswerActivity.extra.Model");
            tevTitle.setText("评论");
            tevTitleAnswer.setText("评论：" + course.getName());
        }
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @OnClick(R.id.layout_publish_answer)
    public void onViewClicked() {
        // Trimming makes whitespace-only input count as empty, so it is rejected by the check
        // below.
        String content = edtIntroductionAdd.getText().toString().trim();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // A raw map is used because its keys and value types differ per mode.
        Map map = new HashMap();
        if (content.isEmpty()) {
            Toast.makeText(this, "未填写内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (flag==0) {
            map.put("consultationId", consultation.getConsultationId());
            map.put("answers", content);
            // The reply body carries consultationId and answers and goes to special/sendanswer.
            HttpClient.postJsonPath(this, "special/sendanswer", gson.toJson(map), new ResponseCallback<String>() {
                @Override
                public void onResult(Call call, boolean forceNetwork, Response response, String body) {
                    // Success needs both forceNetwork true and "consultationId" somewhere in the
                    // body. Otherwise a failure toast shows and the screen stays open with the
                    // text kept, so the user can send it again. The context field is used because
                    // this inside the callback is the callback object.
                    if (forceNetwork && body.contains("consultationId"))
                    {
                        Toast.makeText(context, "回复咨询成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else
                        Toast.makeText(context, "回复咨询失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
        if (flag==1) {
            // Consultation and comment both key the body by the course's specialId and differ only
            // in the text field name and path.
            map.put("specialId", course.getSpecialId());
            map.put("consultations", content);
            HttpClient.postJsonPath(this, "special/sendconsultation", gson.toJson(map), new ResponseCallback<String>() {
                @Override
                public void onResult(Call call, boolean forceNetwork, Response response, String body) {
                    if (forceNetwork && body.contains("consultationId"))
                    {
                        Toast.makeText(context, "添加咨询成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else
                        Toast.makeText(context, "添加咨询失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
        if (flag==2) {
            map.put("specialId", course.getSpecialId());
            map.put("comments", content);
            HttpClient.postJsonPath(this, "special/sendcomments", gson.toJson(map), new ResponseCallback<String>() {
                @Override
                public void onResult(Call call, boolean forceNetwork, Response response, String body) {
                    // Comments are recognised by a different field, "specialCommentId", not
                    // "consultationId".
                    if (forceNetwork && body.contains("specialCommentId"))
                    {
                        Toast.makeText(context, "添加评论成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else
                        Toast.makeText(context, "添加评论失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
