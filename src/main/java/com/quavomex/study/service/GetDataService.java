/*
 * Loads reference data in a fixed chain of callbacks: a client token if none is stored, then
 * grades, then school subjects, then adult subjects, and finally a UserConfig holding the app's
 * version code. Each step starts only from the previous step's callback after a successful,
 * non-null reply. A failure ends the chain silently, with no retry.
 */
package com.quavomex.study.service;

import okhttp3.Response;
import okhttp3.Call;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.gson.GsonBuilder;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.bean.viewmodel.AdultSubjectViewModel;
import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;
import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.util.DeviceUtils;
import com.quavomex.study.util.Logger;

import java.util.List;

/**
 * 从Internet获取数据
 * 1.获取Token
 * 2.获取Grade
 * 3.获取In_School_Subject
 * 4.获取Adult_Subject
 */
public class GetDataService extends IntentService
{

	public static void startGetData(Context context)
	{
		Intent intent = new Intent(context, GetDataService.class);
		intent.setAction("service.GetDataService.action.GetData");
		context.startService(intent);
	}

	public GetDataService()
	{
		super("GetDataService");
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		if (intent != null && "service.GetDataService.action.GetData".equals(intent.getAction()))
		{
			// Each remaining request is made only after a token is stored, either one already
			// present or one fetched here.
			if (UserToken.getAccessToken().isEmpty())
			{
				HttpClient.requestClientToken(this, new ResponseCallback<String>()
				{
					@Override
					public void onResult(Call call, boolean isSuccess, Response response, String data)
					{
						// The reply is parsed and stored whether or not isSuccess is true.
						UserToken item = new GsonBuilder().serializeNulls().create().fromJson(data, UserToken.class);
						UserToken.setObject(item);

						loadGrades();
					}
				});
			}
			else
			{
				loadGrades();
			}
		}
	}

	private void loadGrades()
	{
		HttpClient.getGrades(GetDataService.this, new ResponseCallback<List<GradeViewModel>>()
		{
			@Override
			public void onResult(Call call, boolean isSuccess, Response response, List<GradeViewModel> data)
			{
				if (!isSuccess || data == null)
				{
					return;
				}
				Logger.logDebug(data.size() + "");
				GradeViewModel.addGrades(data);
				loadSubjects();
			}
		});
	}

	private void loadSubjects()
	{
		HttpClient.getSubjects(GetDataService.this, new ResponseCallback<List<SubjectViewModel>>()
		{
			@Override
			public void onResult(Call call, boolean isSuccess, Response response, List<SubjectViewModel> data)
			{
				if (!isSuccess || data == null)
				{
					return;
				}
				Logger.logDebug(data.size() + "");
				SubjectViewModel.addSubjects(data);
				loadAdultSubjects();
			}
		});
	}

	private void loadAdultSubjects()
	{
		HttpClient.getAdultSubjects(GetDataService.this, new ResponseCallback<List<AdultSubjectViewModel>>()
		{
			@Override
			public void onResult(Call call, boolean isSuccess, Response response, List<AdultSubjectViewModel> data)
			{
				if (!isSuccess || data == null)
				{
					return;
				}
				Logger.logDebug(data.size() + "");
				AdultSubjectViewModel.addAdultSubjects(data);
				// The version code is recorded only at the end of a fully successful chain.
				int versionCode=DeviceUtils.getVersionCode(getApplicationContext());
				UserConfig.setObject(new UserConfig(versionCode));
			}
		});
	}
}
