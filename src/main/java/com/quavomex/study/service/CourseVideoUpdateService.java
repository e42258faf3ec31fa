/*
 * Uploads a course video and saves its details, reporting progress through broadcasts. With an
 * empty or null path, only the details are saved, and the result is shown as a toast. With a path
 * to an existing file, the file is uploaded and the URLs from the reply are copied into the model
 * before the details are saved. A non-empty path that is not a file is ignored.
 */
package com.quavomex.study.service;

import okhttp3.Response;
import okhttp3.Call;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.quavomex.study.bean.viewmodel.CourseVideoSmallViewModel;
import com.quavomex.study.bean.viewmodel.PaperUploadInfoViewModel;
import com.quavomex.study.net.FileTransfer;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.course.CourseAddVideoActivity;
import com.quavomex.study.util.Logger;

import java.io.File;

/**
 * Uploads a course video and saves its info, reporting through broadcasts. STATE is -1 at start, 0
 * to 100 for upload progress, 101 when the save response contains "true", and 102 otherwise or when
 * the upload fails.
 */
public class CourseVideoUpdateService extends IntentService
{

	/**
	 * Also read by the two-argument saveVideoInfo overload.
	 */
	private String videoPath;
	private int videoRotation;
	private CourseVideoSmallViewModel videoModel;

	public CourseVideoUpdateService()
	{
		super("CourseVideoUpdateService");
	}

	public static void startUpdate(CourseAddVideoActivity context, CourseVideoSmallViewModel viewModel, String videoPath, int videoRotation)
	{
		Intent intent = new Intent(context, CourseVideoUpdateService.class);
		intent.setAction("service.CourseVideoUpdateService.action.Update");
		intent.putExtra("viewModel", viewModel);
		intent.putExtra("videoPath", videoPath);
		intent.putExtra("videoRotation", videoRotation);
		context.startService(intent);
	}

	private void sendStateBroadcast(int state, CourseVideoSmallViewModel viewModel, String videoPath)
	{
		Intent intent = new Intent("service.CourseVideoUpdateService.Broadcast.action.Update");
		intent.putExtra("service.CourseVideoUpdateService.Broadcast.STATE", state);
		intent.putExtra("service.CourseVideoUpdateService.Broadcast.extra.MODEL", viewModel);
		intent.putExtra("service.CourseVideoUpdateService.Broadcast.videoPath", videoPath);
		sendBroadcast(intent);
	}

	@Override
	protected void onHandleIntent(@Nullable Intent intent)
	{
		if (intent != null && intent.getAction().equals("service.CourseVideoUpdateService.action.Update"))
		{

			videoModel = intent.getParcelableExtra("viewModel");
			videoPath = intent.getStringExtra("videoPath");
			videoRotation = intent.getIntExtra("videoRotation", 0);
			// The anonymous callbacks capture these final copies, so they report the model and
			// path of this intent even if a later intent reassigns the fields.
			final CourseVideoSmallViewModel currentModel = videoModel;
			final String currentPath = videoPath;

			// With no video only the metadata is saved, with state 0. That path shows a toast
			// and sends no broadcast; -1 starts the state of an upload.
			if (videoPath == null || videoPath.isEmpty()) //无视频
			{
				saveVideoInfo(0,videoModel);
			}
			else if (new File(videoPath).isFile()) //本地有视频
			{
				sendStateBroadcast(-1, currentModel, currentPath);
				File videoFile = new File(videoPath);
				String url = "uploadnew/special/video";

				HttpClient.uploadFile(this, url, videoFile,
						new FileTransfer.ProgressListener()
						{
							@Override
							public void onProgress(long total, long downloaded, float percent, long speed)
							{
								// Scales the listener's fraction to the 0 to 100 range; a percent
								// of 0.42 gives state 42.
								sendStateBroadcast((int) (percent * 100), currentModel, currentPath);
							}
						}, new ResponseCallback<PaperUploadInfoViewModel>()
						{
							@Override
							public void onResult(Call call, boolean isSuccess, Response response, PaperUploadInfoViewModel data)
							{
								if (isSuccess)
								{
									// The upload reply supplies the source, thumbnail, playback
									// URL and original name that the save request carries.
									currentModel.setFileUrl(data.getSourceUrl());
									currentModel.setImageUrl(data.getThumbnail());
									currentModel.setPlayUrl(data.getCompleteUrl());
									currentModel.setOriginalName(data.getOriginalName());
									saveVideoInfo(1, currentModel, currentPath);
								}
								else
								{
									Toast.makeText(CourseVideoUpdateService.this, "视频上传失败", Toast.LENGTH_SHORT).show();
									sendStateBroadcast(102, currentModel, currentPath);
								}
							}
						});
			}
		}
	}

	/**
	 * Fills in the path from the field, which is null or empty when this overload is reached.
	 */
	private void saveVideoInfo(final int state, CourseVideoSmallViewModel videoModel)
	{
		saveVideoInfo(state, videoModel, videoPath);
	}

	private void saveVideoInfo(final int state, final CourseVideoSmallViewModel videoModel, final String videoPath)
	{
		String postParams = new GsonBuilder()
				.serializeNulls()
				.create()
				.toJson(videoModel);
		Logger.logDebug(postParams + "");
		String path = "special/video/edit";
		HttpClient.postJsonPath(this, path, postParams, new ResponseCallback<String>()
		{
			@Override
			public void onResult(Call call, boolean isSuccess, Response response, String data)
			{
				// An upload save reports 101 only if the reply body contains "true", and 102
				// otherwise.
				if (state==1)
				{
					if (data.contains("true"))
						sendStateBroadcast(101, videoModel, videoPath);
					else
						sendStateBroadcast(102, videoModel, videoPath);
				}

				// A details-only save gives a toast and sends no broadcast, and it also requires
				// isSuccess and a non-null body.
				if (state==0)
				{
					if (isSuccess && data != null && data.contains("true"))
						Toast.makeText(CourseVideoUpdateService.this, "视频信息编辑成功", Toast.LENGTH_SHORT).show();
					else
						Toast.makeText(CourseVideoUpdateService.this, "视频信息编辑失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

}
