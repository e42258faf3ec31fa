/*
 * Uploads a list of local image files to the server one after another, collects the short URL
 * returned for each one into a review model, and posts that model as JSON once every image has
 * succeeded. startUpdate packs the image paths and the homework id into an intent. onHandleIntent
 * runs on the IntentService worker thread, so each upload is a blocking call made in list order.
 * Notification 626 is shown before the first upload, and it is cancelled after a failed upload or
 * when the review post returns. A review that was sent is announced with a LoadEvent on EventBus.
 */
package com.quavomex.study.study.homework;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.quavomex.study.R;
import com.quavomex.study.net.AuthInterceptor;
import com.quavomex.study.net.FileTransfer;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.bean.LoadEvent;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.bean.viewmodel.HomeWorkAnswerSendViewModel;
import com.quavomex.study.util.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 作业批注上传图片
 */
public class HomeworkDrawUpdateService extends IntentService {

    /**
     * Shared by showUploadNotification, the failure branch and the review callback, which all use
     * notification id 626.
     */
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Replaced for each intent by the list from the extras; its size is the count of images the
     * review waits for.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Rebuilt for each intent; its image list grows by one entry for each image that uploads.
     */
    private HomeWorkAnswerSendViewModel answerModel;

    public HomeworkDrawUpdateService() {
        super("HomeworkDrawUpdateService");
    }

    /**
     * The cast means the caller must pass an ArrayList, or a ClassCastException is thrown. The
     * action string and the keys "bundle", "imageList" and "id" must match the ones onHandleIntent
     * reads.
     */
    public static void startUpdate(HomeworkTeacherAddDrawAct activity, String id, List<String> imageList) {
        Intent intent = new Intent(activity, HomeworkDrawUpdateService.class);
        intent.setAction("service.HomeworkDrawUpdateService.action.Update");
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imageList", (ArrayList<String>) imageList);
        intent.putExtra("bundle", bundle);
        intent.putExtra("id", id);
        activity.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // An intent with any other action, or a null intent, does nothing.
        if (intent != null && "service.HomeworkDrawUpdateService.action.Update".equals(intent.getAction())) {
            imagePaths.clear();
            imagePaths = intent.getBundleExtra("bundle").getStringArrayList("imageList");
            answerModel = new HomeWorkAnswerSendViewModel();
            answerModel.setHomeWorkId(intent.getStringExtra("id"));
            // The list starts empty so that its size counts only the uploads of this intent.
            answerModel.setImgList(new ArrayList<String>());

            showUploadNotification();

            // Uploads run one at a time in list order. After a failure the loop still goes on, but
            // the count can no longer reach the total, so the review is not submitted.
            for (String imagePath : imagePaths) {
                uploadImage(imagePath);
            }
        }
    }

    private void showUploadNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.org_logo_00000)
                .setTicker("正在上传图片...")
                .setContentTitle("正在发布批注")
                .setContentText("正在上传作业批注的图片")
                .setNumber(imagePaths.size());

        // Builder.build() needs API 16 (Jelly Bean); on older versions the deprecated
        // getNotification() does the same job.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(626, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * With three paths, the third successful upload makes the list size 3, which equals
     * imagePaths.size(), so submitReview runs. The first two successes take the else branch.
     */
    private void uploadImage(String filePath) {
        String backJson = uploadImageFile(filePath);
        // A status of 1 marks success, and -1 is the default when the key is absent. shortUrl is
        // the value stored in the review.
        int status = JsonUtils.getIntFromJson(backJson, "status", -1);
        String imagePath = JsonUtils.getStringFromJson(backJson, "shortUrl", "");

        if (status == 1) {
            answerModel.getImgList().add(imagePath);

            if (answerModel.getImgList().size() == imagePaths.size()) {
                submitReview();
            } else {
                notification.number = imagePaths.size();
            }
        } else {
            // The review can no longer be submitted: the notification goes and the failure is shown
            // on the main thread.
            notificationManager.cancel(626);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(HomeworkDrawUpdateService.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Sends the file as the multipart form part "file" to upload/task/picture with a bearer token.
     * Returns the raw response body, or an empty string on IOException.
     */
    private String uploadImageFile(String filePath) {
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody transferRequestBody = new FileTransfer(requestBody, null);

        RequestBody requestBody2 = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", file.getName(), transferRequestBody).build();

        Request request = new Request.Builder()
                .url(AppConfig.baseUrl + "upload/task/picture")
                .tag(this)
                .post(requestBody2)
                .header("device", "android")
                .header("Content-Type", "application/json")
                .header("charset", "utf-8")
                .header("Authorization", "bearer " + UserToken.getAccessToken())
                .build();

        // A new client is built for each image, with connect, write and read timeouts of three
        // minutes each.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.MINUTES)
                .writeTimeout(3, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES)
                .addInterceptor(new AuthInterceptor())
                .build();

        Call call = okHttpClient.newCall(request);
        try {
            // execute() is synchronous, which the worker thread allows; the main thread would not.
            String backJson = call.execute().body().string();
            return backJson;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    private void submitReview() {
        // serializeNulls makes null fields of the model appear as JSON null rather than being left
        // out.
        HttpClient.postJsonPath(this, "homework/imgreview", new GsonBuilder().serializeNulls().create().toJson(answerModel), new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean success, Response response, String result) {
                Toast.makeText(HomeworkDrawUpdateService.this, success ? "批阅上传完毕" : "上传失败", Toast.LENGTH_SHORT).show();
                // The notification goes whatever the value of success; the event follows only a
                // review that was sent.
                notificationManager.cancel(626);

                if (success) {
                    EventBus.getDefault().post(new LoadEvent("批阅上传完毕"));
                }
            }
        });
    }
}
