/*
 * Publishes an article in the background: it uploads the article's video and every image its HTML
 * references, then saves the article with the image sources rewritten to their online URLs.
 * Publishing waits on two flags, videoReady and imagesReady, and both the video callback and the
 * image loop check them, so the side that finishes second calls publishArticle. The per-article
 * state (articleModel, articleImages, uploadedImageUrls) is reset at the start of each intent. A
 * status notification with id 1120 is shown when work starts and is cancelled when any upload
 * fails or the save returns.
 */
package com.quavomex.study.service;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.quavomex.study.R;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.bean.ArticleImage;
import com.quavomex.study.bean.LoadEvent;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.bean.viewmodel.ArticleSaveViewModel;
import com.quavomex.study.net.AuthInterceptor;
import com.quavomex.study.net.FileTransfer;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.article.ArticleAddActivity;
import com.quavomex.study.util.JsonUtils;
import com.quavomex.study.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleUpdateService extends IntentService
{

	/**
	 * Both flags are reset to false for each intent, and the article is published only once both
	 * are true.
	 */
	private boolean imagesReady;
	private boolean videoReady;

	private NotificationManager notificationManager;
	private Notification notification;

	/**
	 * Rebuilt for each intent; it collects the title, content, video fields and image list that
	 * are sent to the server.
	 */
	private ArticleSaveViewModel articleModel;
	/**
	 * Holds online URLs in the order uploads succeed; upload is complete when its size equals the
	 * size of articleImages.
	 */
	private List<String> uploadedImageUrls = new ArrayList<>();
	/**
	 * One entry per img src, pairing the local source with its online URL so publishArticle can
	 * rewrite the HTML.
	 */
	private List<ArticleImage> articleImages = new ArrayList<>();

	private BroadcastReceiver emptyReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			//DO NOTHING
		}
	};

	public ArticleUpdateService(String name)
	{
		super(name);
	}

	public ArticleUpdateService()
	{
		super("ArticleUpdateService");
	}

	/**
	 * Passes the arguments as extras under the action string that onHandleIntent checks for.
	 */
	public static void startUpdate(ArticleAddActivity context, String articleId, String title, String html,
								   String videoPath, int videoRotation, String videoImage)
	{
		Intent intent = new Intent(context, ArticleUpdateService.class);
		intent.setAction("service.ArticleUpdateService.action.Update");

		intent.putExtra("articleId", articleId);
		intent.putExtra("title", title);
		intent.putExtra("html", html);
		intent.putExtra("videoPath", videoPath);
		intent.putExtra("videoRotation", videoRotation);
		intent.putExtra("videoImage", videoImage);

		context.startService(intent);
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	protected void onHandleIntent(@Nullable Intent intent)
	{
		if (intent != null && intent.getAction().equals("service.ArticleUpdateService.action.Update"))
		{
			Logger.logDebug("onHandleIntent:service.ArticleUpdateService.action.Update");

			showUploadNotification();

			articleModel = new ArticleSaveViewModel();

			String articleId = intent.getStringExtra("articleId");
			String title = intent.getStringExtra("title");
			String html = intent.getStringExtra("html");
			String videoPath = intent.getStringExtra("videoPath");
			int videoRotation = intent.getIntExtra("videoRotation", 0);
			String videoImage = intent.getStringExtra("videoImage");

			articleModel.setTitle(title);
			articleModel.setContent(html);
			imagesReady = false;
			videoReady = false;

			// The video is handled first so that remote and absent videos set videoReady before
			// the image loop runs; a local video sets it later in its upload callback.
			uploadVideo(articleId, videoPath, videoRotation, videoImage);

			// An IntentService handles intents one at a time on the same instance, so the lists
			// still hold the previous article's entries unless they are cleared.
			articleImages.clear();
			uploadedImageUrls.clear();

			// Collects every img src in document order, whether it is a local path or a URL.
			Document document = Jsoup.parse(html);
			Elements imageElements = document.select("img");

			for (Element element : imageElements)
			{
				ArticleImage item = new ArticleImage();
				item.imageNative = element.attr("src");
				articleImages.add(item);
			}

			if (articleImages.size() > 0)
			{
				// Each upload blocks this worker thread, so the images go up one after another.
				for (int i = 0; i < articleImages.size(); i++)
				{
					onImageProcessed(articleId, articleImages.get(i));
				}
			}
			else
			{
				// With no images the image side is done at once with an empty list; if the video
				// is still uploading, its callback publishes instead.
				imagesReady = true;
				articleModel.setImageList(uploadedImageUrls);

				if (videoReady)
				{
					publishArticle(articleId);
				}
			}
		}
	}

	private void showUploadNotification()
	{
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		Notification.Builder builder = new Notification.Builder(this)
				.setSmallIcon(R.mipmap.org_logo_00000)
				.setTicker("正在发布文章...")
				.setContentTitle("正在发布文章")
				.setContentText("正在上传文章的视频和图片")
				.setNumber(1);

		// Notification.Builder.build() exists only from API 16; older releases use
		// getNotification().
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			notification = builder.build();
		}
		else
		{
			notification = builder.getNotification();
		}

		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(1120, notification);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Uploads one image, deletes its compressed copy if that lies under /storage/, and records the
	 * URL on success. With three images, the third success makes the list size 3, which equals the
	 * total and triggers the publish check. One failure means the count never reaches the total,
	 * so the article is not published.
	 */
	private void onImageProcessed(String articleId, ArticleImage item)
	{
		//上传照片
		String result = uploadPicture(item);
		//删除临时文件
		if (item.compressImage != null && item.compressImage.contains("/storage/"))
		{
			File imageFile = new File(item.compressImage);
			if (imageFile != null && imageFile.exists())
			{
				File localImage = new File(item.compressImage);
				localImage.delete();
			}
		}

		// Any reply without status 1 is treated as a failure, and that includes the empty string
		// uploadPicture returns when the request throws.
		int status = JsonUtils.getIntFromJson(result, "status", -1);
		String fullUrl = JsonUtils.getStringFromJson(result, "fullUrl", "");

		//记录所有的线上图片
		if (status == 1)
		{
			item.imageOnline = fullUrl;
			uploadedImageUrls.add(fullUrl);

			if (uploadedImageUrls.size() == articleImages.size())
			{
				imagesReady = true;
				articleModel.setImageList(uploadedImageUrls);

				if (videoReady && imagesReady)
				{
					publishArticle(articleId);
				}
			}
		}
		else
		{
			// The article can no longer be published: the notification goes and the failure is
			// shown on the main thread.
			notificationManager.cancel(1120);
			// This runs on the IntentService worker thread, which has no Looper, so the Toast is
			// posted to the main thread.
			new Handler(Looper.getMainLooper()).post(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(ArticleUpdateService.this, "图片上传失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Chooses between three cases by the path's form. A path containing "://" is an online video
	 * and is used as is, with videoImage as its thumbnail. A path under /storage/ is uploaded. Any
	 * other path means there is no video, and the video side counts as ready.
	 */
	private void uploadVideo(String articleId, String videoPath, int videoRotation, String videoImage)
	{
		if (videoPath.contains("://"))
		{
			articleModel.setVideo(videoPath);
			articleModel.setThubImagePath(videoImage);
			videoReady = true;
		}
		else if (videoPath.contains("/storage/"))
		{
			File videoFile = new File(videoPath);
			// The rotation becomes part of the endpoint; a rotation of 90 gives
			// "upload/article/video/90".
			String url = "upload/article/video/" + videoRotation;
			HttpClient.uploadFile(this, url, videoFile,
					new FileTransfer.ProgressListener()
					{
						@Override
						public void onProgress(long total, long downloaded, float percent, long speed)
						{
							Logger.logDebug(percent + "");
						}
					}, new ResponseCallback<String>()
					{
						@Override
						public void onResult(Call call, boolean isSuccess, Response response, String data)
						{
							int status = JsonUtils.getIntFromJson(data, "status", -1);
							if (status == 1)
							{
								// The server's shortUrl and thumbnail path replace the local
								// values in the model.
								String shortUrl = JsonUtils.getStringFromJson(data, "shortUrl", "");
								String thumbImagePath = JsonUtils.getStringFromJson(data, "thubImagePath", "");

								videoReady = true;
								articleModel.setVideo(shortUrl);
								articleModel.setThubImagePath(thumbImagePath);

								// Publishes only if the images finished first; otherwise the last
								// successful image upload publishes.
								if (videoReady && imagesReady)
								{
									publishArticle(articleId);
								}
							}
							else
							{
								// On failure videoReady stays false, so the article is not
								// published, and the notification goes.
								Toast.makeText(ArticleUpdateService.this, "视频上传失败", Toast.LENGTH_SHORT).show();
								notificationManager.cancel(1120);
							}
						}
					});
		}
		else
		{
			videoReady = true;
		}
	}

	/**
	 * For a local file, returns the raw reply body of a synchronous multipart POST to the picture
	 * endpoint. For a src that already contains "://", it returns a JSON string with status 1 and
	 * that src as fullUrl, so the caller treats it as uploaded and the content rewrite leaves it
	 * unchanged.
	 */
	private String uploadPicture(ArticleImage item)
	{
		String result = "";
		if (!item.imageNative.contains("://"))
		{
			File file = new File(item.imageNative);
			RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
			FileTransfer fileTransfer = new FileTransfer(fileBody, null);

			MultipartBody requestBody = new MultipartBody.Builder()
					.setType(MultipartBody.FORM)
					.addFormDataPart("file", file.getName(), fileTransfer)
					.build();

			Request request = new Request.Builder()
					.url(new StringBuilder()
							.append(AppConfig.baseUrl)
							.append("upload/article/picture")
							.toString())
					.tag(this)
					.post(requestBody)
					.header("device", "android")
					.header("Content-Type", "application/json")
					.header("charset", "utf-8")
					.header("Authorization", "bearer " + UserToken.getAccessToken())
					.build();

			// A separate client is built for each image, with three-minute connect, write and read
			// timeouts.
			OkHttpClient client = new OkHttpClient.Builder()
					.connectTimeout(3, TimeUnit.MINUTES)
					.writeTimeout(3, TimeUnit.MINUTES)
					.readTimeout(3, TimeUnit.MINUTES)
					.addInterceptor(new AuthInterceptor())
					.build();
			try
			{
				// execute() blocks until the reply arrives, which is why the images are processed
				// in order.
				result = client.newCall(request).execute().body().string();
			} catch (IOException e)
			{
				e.printStackTrace();
				result = "";
			}
		}
		else
		{
			result = "{" +
					"\"status\":1," +
					"\"fullUrl\":\"" + item.imageNative + "\"," +
					"\"shortUrl\":\"\"," +
					"\"thubImagePath\":null" +
					"}";
		}
		return result;
	}

	/**
	 * Replaces every occurrence of each local src in the content with its online URL, for example
	 * "/storage/a.jpg" becoming the fullUrl from the reply. It then serializes the model with
	 * nulls kept and sends it to be saved.
	 */
	private void publishArticle(String articleId)
	{
		articleModel.setId(articleId);

		String content = articleModel.getContent();
		for (ArticleImage item : articleImages)
		{
			content = content.replace(item.imageNative, item.imageOnline);
		}

		articleModel.setContent(content);
		String postModel = new GsonBuilder()
				.serializeNulls()
				.create()
				.toJson(articleModel);

		HttpClient.saveArticle(this, postModel,
				new ResponseCallback<String>()
				{
					@Override
					public void onResult(Call call, boolean isSuccess, Response response, String data)
					{
						Toast.makeText(ArticleUpdateService.this, isSuccess ? "发表文章成功" : "发表文章失败", Toast.LENGTH_SHORT).show();

						notificationManager.cancel(1120);

						// Only a saved article is announced.
						if (!isSuccess)
						{
							return;
						}

						// On a successful save, listeners are notified twice: by a broadcast that
						// reuses the service's action string with UPLOAD set to true, and by an
						// EventBus LoadEvent.
						Intent mintent = new Intent("service.ArticleUpdateService.action.Update");
						mintent.putExtra("UPLOAD", true);
						sendBroadcast(mintent);

						EventBus.getDefault().post(new LoadEvent("新建"));
					}
				});
	}

}
