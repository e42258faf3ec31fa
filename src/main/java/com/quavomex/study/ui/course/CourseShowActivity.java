/*
 * Shows one course: a cover image that can turn into an inline video player, five tabbed pages,
 * and two bottom buttons whose labels and actions depend on login, ownership, price and the
 * purchase status fetched from the server. onCreate reads the course from the intent and fixes
 * loggedIn, owner and free once. onStart then loads specialStatus for paid courses, and playback,
 * downloads, exams and comments check it later. Video fragments call back into loadVideo and
 * startVideoPlayback. Those play either the remote URL or a playlist rebuilt from cached segments
 * and key. Order creation leads to WalletPayActivity.
 */
package com.quavomex.study.ui.course;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.quavomex.study.R;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.base.ShareUtils;
import com.quavomex.study.bean.SpecialExItem;
import com.quavomex.study.bean.StatusMsg;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.bean.viewmodel.CourseVideoSmallViewModel;
import com.quavomex.study.bean.viewmodel.ExaminationListInfoViewModel;
import com.quavomex.study.bean.viewmodel.OrderViewModel;
import com.quavomex.study.helper.DialogHelper;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.study.special.ex.SpecialExaminationFragment;
import com.quavomex.study.ui.course.download.DownloadDialogFragment;
import com.quavomex.study.ui.course.fragment.CourseCommentFragment;
import com.quavomex.study.ui.course.fragment.CourseConsultationFragment;
import com.quavomex.study.ui.course.fragment.CourseDetailFragment;
import com.quavomex.study.ui.course.fragment.CourseVideoFragment;
import com.quavomex.study.ui.examination.ExaminationPageActivity;
import com.quavomex.study.ui.start.LoginActivity;
import com.quavomex.study.ui.wallet.PayOrderPop;
import com.quavomex.study.ui.wallet.WalletPayActivity;
import com.quavomex.study.util.DeviceUtils;
import com.quavomex.study.util.JsonUtils;
import com.quavomex.study.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.view.IjkVideoViewPlayer;

/**
 * Also receives the comment tab's request to add a comment through onGoConsultation.
 */
public class CourseShowActivity extends BaseActivity implements CourseCommentFragment.OnCommentListener {
	@BindView(R.id.appBarLayout)
	AppBarLayout              appBarLayout;
	@BindView(R.id.collapsing_toolbar_layout)
	CollapsingToolbarLayout   collapsingToolbarLayout;
	@BindView(R.id.imv_play_course)
	ImageView                 imvPlayCourse;
	@BindView(R.id.imv_bg_show_course)
	ImageView                 imvVideoImage;
	@BindView(R.id.layout_play_course)
	RelativeLayout            layoutPlayCourse;
	@BindView(R.id.tab_layout)
	TabLayout                 tabLayout;
	@BindView(R.id.tev_m1)
	TextView                  tevM1;
	@BindView(R.id.tev_m2)
	TextView                  tevM2;
	@BindView(R.id.toolbar)
	Toolbar                   toolbar;
	@BindView(R.id.video_view_play_course)
	IjkVideoViewPlayer        videoViewPlayCourse;
	@BindView(R.id.view_pager_show_course)
	ViewPager                 viewPagerShowCourse;
	@BindView(R.id.view_toolbar_gradient)
	View                      viewToolbarGradient;
	/**
	 * Kept so anonymous callbacks can show toasts and build popups without qualifying the outer
	 * instance.
	 */
	private      Context                    context;
	/**
	 * Parcelable course from the "model" extra; every method reads it, so the activity assumes it
	 * is present.
	 */
	private      CourseCourseSmallViewModel course;
	/**
	 * loggedIn, owner and free are computed only in onCreate, so logging in elsewhere is not seen
	 * by this instance until it is recreated.
	 */
	private      boolean                    loggedIn;
	private      boolean                    owner;
	private      boolean                    free;
	/**
	 * Purchase status for paid courses, replaced by the server result in onStart. Codes used
	 * below: 1 opens video, downloads, exams and comments. 2 and 4 show payPop. 3 creates an order
	 * directly.
	 */
	private      StatusMsg                  specialStatus = new StatusMsg();
	/**
	 * The video set by the last loadVideo or startVideoPlayback call; once set, later loadVideo
	 * calls do nothing.
	 */
	private      CourseVideoSmallViewModel  currentVideo;
	/**
	 * Built only in onStart for status 2 or 4 and rebuilt on each such response; the tev_m2
	 * handler toggles it for those same statuses.
	 */
	private      PayOrderPop                payPop;

	/**
	 * Created once by showDownloadDialog and reused on later calls.
	 */
	private DownloadDialogFragment downloadDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		showLoading();
		// The generic type hint only fixes the return type of getParcelableExtra.
		course = getIntent().<CourseCourseSmallViewModel>getParcelableExtra("model");
		if (UserBean.getObject(UserBean.class) != null) {
			loggedIn = true;
			// Ownership stays false when nobody is logged in, because this line runs only for a
			// stored user.
			owner = UserBean.getObject(UserBean.class).getUserId() == course.getUserId();
		}
		// Any nonzero price counts as paid, so it goes through the specialStatus checks.
		free = course.getPrice() == 0;

		// The player gets the activity so it can act on the screen for full-screen changes.
		videoViewPlayCourse.set_activity(this);

		// Loaded as a bitmap so its real size can scale the header before it is shown.
		Glide.with(this).asBitmap().load(course.getImageUrl()).into(new ImageViewTarget<Bitmap>(imvVideoImage) {
			@Override
			protected void setResource(@Nullable Bitmap bitmap) {
				if (bitmap != null) {
					// Keeps the image aspect ratio at full screen width. For example, a 1280x720
					// bitmap on a 1080 px wide screen gives 720 / 1280 * 1080 = 607.5, truncated
					// to 607.
					int height = (int) (bitmap.getHeight() / (float) bitmap.getWidth() * DeviceUtils.getScreenWidth
							(CourseShowActivity.this));
					imvVideoImage.setImageBitmap(bitmap);

					ViewGroup.LayoutParams params = imvVideoImage.getLayoutParams();
					if (params.height != height) {
						params.height = height;
					}
					imvVideoImage.setLayoutParams(params);

					// The player gets the same height as the cover, so switching from image to
					// video does not resize the header.
					ViewGroup.LayoutParams videoParams = videoViewPlayCourse.getLayoutParams();
					if (videoParams.height != height) {
						videoParams.height = height;
					}

					videoViewPlayCourse.setLayoutParams(videoParams);
				}
			}
		});

		// Tabs take their labels from the adapter's getPageTitle.
		tabLayout.setupWithViewPager(viewPagerShowCourse);
		// With five pages and a limit of five on each side, no page is ever destroyed while
		// swiping, so fragment state such as the video list order is kept.
		viewPagerShowCourse.setOffscreenPageLimit(5);
		viewPagerShowCourse.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Position 1 holds the video list that onSortListClicked reverses, and position 2
				// holds the page opened by the tev_m1 button. Reordering these cases breaks both.
				if (position == 0) {
					return CourseDetailFragment.newInstance(course);
				} else if (position == 1) {
					return CourseVideoFragment.newInstance(course, owner);
				} else if (position == 2) {
					return CourseConsultationFragment.newInstance(course, owner);
				} else if (position == 3) {
					return CourseCommentFragment.newInstance(course, owner);
				} else if (position == 4) {
					return SpecialExaminationFragment.newInstance(course, owner);
				}
				// Not reached, since getCount limits positions to 0 through 4.
				return null;
			}

			@Override
			public int getCount() {
				return 5;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				if (position == 0) {
					return "简介";
				} else if (position == 1) {
					return "目录";
				} else if (position == 2) {
					return "咨询";
				} else if (position == 3) {
					return "讨论";
				} else if (position == 4) {
					return "试卷";
				}
				return null;
			}
		});

		videoViewPlayCourse.setOnToolbarItemListener(new IjkVideoViewPlayer.OnToolbarItemListener() {
			@Override
			public void onToolbarItemClick(ImageView imageView, int position) {
				// Player toolbar item 0 acts as back, item 1 as share and item 2 (more) opens the
				// download list.
				if (position == 0) {
					onBackPressed();
				}
				if (position == 1) {
					shareCourse();
				}
				if (position == 2) {
					showDownloadDialog();
				}
			}
		});

		appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// p is the fraction of the header scrolled away. With a range of 400 and an offset
				// of -396, p is 0.99, so the course name becomes the title; at -395, p is below
				// 0.99 and the title is cleared.
				int maxScroll = appBarLayout.getTotalScrollRange();
				float p = Math.abs(verticalOffset) / (float) maxScroll;
				if (p < 0.99f) {
					collapsingToolbarLayout.setTitle("");
				} else {
					collapsingToolbarLayout.setTitle(course.getName());
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning from login, payment or another screen refreshes the
		// labels and, for paid courses, the purchase status.
		if (!loggedIn) {
			tevM1.setText("查看咨询");
			tevM2.setText("登录购买");
		} else {
			if (owner) {
				tevM1.setText("查看咨询");
				tevM2.setText("添加视频");
			} else {
				if (free) {
					tevM1.setText("查看咨询");
					tevM2.setText("免费视频");
				} else { //付费课程发起获取购买状态请求
					tevM1.setText("咨询一下");
					// tevM2 keeps its previous text until this returns and is then replaced by the
					// server message; specialStatus changes only when precondition holds.
					HttpClient.getSpecialPower(this, course.getSpecialId(), new ResponseCallback<StatusMsg>() {
						@Override
						public void onResult(Call call, boolean precondition, Response res, StatusMsg obj) {
							Logger.logDebug(obj.toString());
							if (precondition) {

								specialStatus = obj;
								tevM2.setText(obj.getMsg());

								if (specialStatus.getStatus() == 2) {
									// The fee is a tenth of the price, clamped to 5..20. For
									// example, price 100 gives 10, price 30 gives 3 then 5, and
									// price 300 gives 30 then 20.
									double payment = course.getPrice() * 0.1;
									if (payment < 5) {
										payment = 5;
									}
									if (payment > 20) {
										payment = 20;
									}
									String adtvnce = "原价 " + course.getPrice() + "元，现在仅支付流费￥" + payment + "元即可观看";
									// Confirming dismisses the popup and creates an order;
									// OrderCreateCallback then opens the wallet payment screen.
									payPop = new PayOrderPop(context, course, adtvnce, new View.OnClickListener() {
										@Override
										public void onClick(View v) { //创建订单
											showLoading();
											payPop.dismiss();
											HttpClient.createSpecialOrder(CourseShowActivity.this, course
													.getSpecialId(), new OrderCreateCallback());
										}
									});
								}
								if (specialStatus.getStatus() == 4) {
									// Status 4 shows the full price instead of the reduced fee;
									// the rest works as in status 2.
									payPop = new PayOrderPop(context, course, "￥" + course
											.getPrice() + "元", new View.OnClickListener() {
										@Override
										public void onClick(View v) { //创建订单
											showLoading();
											payPop.dismiss();
											HttpClient.createSpecialOrder(CourseShowActivity.this, course
													.getSpecialId(), new OrderCreateCallback());
										}
									});
								}
							}
						}
					});
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing the player here also covers the manual onPause calls made when a pay popup
		// opens.
		if (videoViewPlayCourse != null) {
			videoViewPlayCourse.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (videoViewPlayCourse != null) {
			videoViewPlayCourse.onDestroy();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.course_show_menu, menu);
		// Adds a publish toggle to the More submenu; its title comes from the course's release
		// flag when the menu is built.
		menu.findItem(R.id.action_more).getSubMenu().add(Menu.NONE, R.id.course_menu_action, Menu.NONE, course
				.isrelease() ? "取消发布" : "发布").setIcon(R.drawable.ic_send_black_24dp).setShowAsActionFlags
				(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		// The whole More submenu, including publish and the other owner actions, is hidden from
		// non-owners.
		menu.findItem(R.id.action_more).setVisible(owner);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Closes this screen after opening the editor, so coming back shows a fresh copy
			// instead of stale data.
			case R.id.action_add: { //添加视频
				CourseAddVideoActivity.startForCourse(this, course);
				finish();
			}
			break;
			case R.id.action_delete: {// 课程删除
				// Deletion needs confirmation; on a true "status" the screen closes, otherwise the
				// server's "msg" is shown.
				alertPositive("确认删除视频专辑《" + course.getName() + "》", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						HttpClient.postJsonPath(this, "special/delete/" + course
								.getSpecialId(), "", new ResponseCallback<String>() {
							@Override
							public void onResult(Call call, boolean precondition, Response res,
											  String obj) {
								if (JsonUtils.getBooleanFromJson(obj, "status", false)) {
									Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
									finish();
								} else {
									String msg = JsonUtils.getStringFromJson(obj, "msg", "");
									CourseShowActivity.this.alert(msg);
								}
							}
						});
					}
				});
			}
			break;
			case R.id.action_edit: {
				CourseAddActivity.startEdit(this, course);
				finish();
			}
			break;
			case R.id.action_share: {
				shareCourse();
			}
			break;
			case R.id.course_menu_action: {
				AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(R.string.app_name)
						.setMessage("是否" + (course.isrelease() ? "取消发布《" : "发布《") + course.getName() + "》")
						.setNegativeButton("否", null)
						.setPositiveButton("是", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The body sends the opposite of the current state. For example, a
								// released course sends {"status":0,"id":"<specialId>"}. Success
								// is judged by finding the exact text {"status":1} in the reply.
								HttpClient.postJsonPath(this, "special/release", "{\"status\":" + (course
										.isrelease() ? 0 : 1) + ",\"id\":\"" + course.getSpecialId() + "\"}",
										new ResponseCallback<String>() {
											@Override
											public void onResult(Call call, boolean precondition,
															  Response res, String obj) {
												if (precondition && obj.contains("{\"status\":1}")) {
													Toast.makeText(context, "操作成功", Toast
															.LENGTH_SHORT).show();
												} else {
													Toast.makeText(context, "操作失败", Toast
															.LENGTH_SHORT).show();
												}
											}
										});
							}
						}).create();
				alertDialog.show();
			}
			break;
		}
		// Each case breaks out of the switch and then also reaches the base implementation.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected String getTitleText() {
		return "";
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The player has already switched mode when this runs, so its full-screen flag decides the
		// layout. Full screen hides the bottom buttons and gradient and removes the top margin,
		// letting the video fill the screen.
		boolean full = videoViewPlayCourse.isFullScreen();
		tevM1.setVisibility(full ? View.GONE : View.VISIBLE);
		tevM2.setVisibility(full ? View.GONE : View.VISIBLE);
		viewToolbarGradient.setVisibility(full ? View.GONE : View.VISIBLE);

		CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) layoutPlayCourse
				.getLayoutParams();
		layoutParams.topMargin = full ? 0 : getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_top);
		layoutPlayCourse.setLayoutParams(layoutParams);

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// In full screen, back goes to the player only and the activity stays; otherwise playback
		// is stopped before leaving.
		if (videoViewPlayCourse.isFullScreen()) {
			videoViewPlayCourse.onBackPressed();
		} else {
			videoViewPlayCourse.stopPlayback();
			super.onBackPressed();
		}
	}

	@OnClick({R.id.imv_play_course, R.id.tev_m1, R.id.tev_m2})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.imv_play_course:
				// The cover's play button always passes false here, while cached playback passes
				// true.
				videoViewPlayCourse.setMobileNetPlay(false);
				showPlayer();
				break;
			case R.id.tev_m1: //咨询
				// Page index 2 is the consultation tab set up in onCreate.
				viewPagerShowCourse.setCurrentItem(2);
				break;
			case R.id.tev_m2:
				if (!loggedIn) { //未登录
					startActivity(new Intent(this, LoginActivity.class));
				} else {
					if (owner) { //编辑专辑
						// For the owner the second button adds videos, matching the label set in
						// onStart.
						CourseAddVideoActivity.startForCourse(this, course);
						finish();
					} else {
						if (free) { //免费课程
						} else { //付费课程
							// Status 1 needs no action, 2 and 4 open the pay popup built in
							// onStart, and 3 joins through an order without a payment screen.
							if (specialStatus == null) {
								return;
							}
							if (specialStatus.getStatus() == 1) {
								return;
							} else {
								if (specialStatus.getStatus() == 2) { //显示付费界面
									payPop.toggle(view);
									// Pauses the player while the popup is up by going through
									// this activity's onPause.
									onPause();
								} else if (specialStatus.getStatus() == 3) {
									showLoading("正在加入");
									HttpClient.createSpecialOrder(CourseShowActivity.this, course.getSpecialId(), new
											ResponseCallback<String>() {
												@Override
												public void onResult(Call call, boolean precondition, Response res,
																  String obj) {
													dismissLoading();
													// The order counts as joined only if the returned
													// order's own status is 2; status 1 with any other
													// order status shows the contact-teacher alert.
													if (JsonUtils.getIntFromJson(obj, "status", 0) == 1) { //创建订单成功
														String orderStr = JsonUtils.getStringFromJson(obj, "order", "");
														OrderViewModel order = new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(orderStr, OrderViewModel.class);
														boolean paid = order.getStatus()==2;
														if (paid) { //支付成功
															tevM2.setText("已购买");
														}else {
															alert("加入学习失败，请联系任课老师");
														}

													} else {
														Toast.makeText(context, "订单创建失败", Toast.LENGTH_SHORT).show();
													}
												}
											});
								} else if (specialStatus.getStatus() == 4) {
									payPop.toggle(view);
									onPause();
								}
							}
						}
					}
				}
				break;
		}
	}

	/**
	 * Free courses always allow downloads; paid ones only with status 1, otherwise a toast asks
	 * the user to join or buy first.
	 */
	public void showDownloadDialog() {
		if (downloadDialog == null) {
			downloadDialog = DownloadDialogFragment.newInstance(course);
		}
		if (course.getPrice() == 0) {
			downloadDialog.show(getSupportFragmentManager(), "DownlandDialogFrm");
		} else {
			if (specialStatus.getStatus() == 1) {
				downloadDialog.show(getSupportFragmentManager(), "DownlandDialogFrm");
			} else {
				Toast.makeText(context, "需要先加入/购买此课程", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * The video tab's sort action: the list shows its videos in the reverse order.
	 */
	public void onSortListClicked() {
		// Reverses every attached CourseVideoFragment, though the adapter creates only one at
		// position 1.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof CourseVideoFragment) {
				((CourseVideoFragment) fragment).reverseList();
			}
		}
	}

	/**
	 * Mode 0 is passed for the owner and 1 for students who may sit the exam. The checks run in
	 * order: owner, not logged in, free, then purchase status.
	 */
	public void openExamination(SpecialExItem item) {
		Logger.logDebug(item.toString());
		ExaminationListInfoViewModel ex = new ExaminationListInfoViewModel();
		ex.setId(item.getExaminationId());
		// The exam is tied to the course author's user id, not the viewer's.
		ex.setUserId(course.getUserId());

		if (owner) {
			ExaminationPageActivity.start(this, ex, 0);
			return;
		}
		if (!loggedIn) {
			DialogHelper.getConfirmDialog(this, "尚未登录", "现在去登录账号？", true, "马上登录", new DialogInterface
					.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					startActivity(new Intent(context, LoginActivity.class));
				}
			}, "取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			}).create().show();
			return;
		}

		if (free) {
			ExaminationPageActivity.start(this, ex, 1);
			return;
		}

		Logger.logDebug(specialStatus.toString());
		if (specialStatus == null) {
			showMessage("请求错误");
			return;
		}

		if (specialStatus.getStatus() == 1) {
			ExaminationPageActivity.start(this, ex, 1);
		} else if (specialStatus.getStatus() == 2) {
			alertPositive("请先" + specialStatus.getMsg(), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
		} else if (specialStatus.getStatus() == 3) {

		} else if (specialStatus.getStatus() == 4) {
			alertPositive("请先" + specialStatus.getMsg(), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
		}

	}

	/**
	 * Called with a video to prepare the player. Only the first non-null video is taken, so a
	 * later call, or one after startVideoPlayback, just hides the loading indicator.
	 */
	public void loadVideo(@Nullable CourseVideoSmallViewModel video) {
		if (video == null) {
			dismissLoading();
			return;
		}
		if (currentVideo != null) {
			dismissLoading();
			return;
		}
		currentVideo = video;
		// The play button is shown for remote playback. When a cached copy exists,
		// buildLocalPlaylist starts playback at once and showPlayer hides the button again.
		imvPlayCourse.setVisibility(View.VISIBLE);
		// A video counts as cached only if all three exist: the playlist and key in the cache dir,
		// and a hidden segment folder named after the video id under AppConfig.fileCachePath.
		File m3u8 = new File(getCacheDir(), currentVideo.getVideoId() + ".m3u8");
		File key = new File(getCacheDir(), currentVideo.getVideoId() + ".key");
		String tsdir = AppConfig.fileCachePath + "/." + currentVideo.getVideoId();
		File tsDirFiles = new File(tsdir);
		Logger.logDebug("m3u8" + m3u8.exists());
		Logger.logDebug("key" + key.exists());
		Logger.logDebug("tsDir" + tsDirFiles.exists());
		if (m3u8.exists() && key.exists() && tsDirFiles.exists()) {
			buildLocalPlaylist(m3u8, key, tsDirFiles);
		} else {
			videoViewPlayCourse.setVideoPath(currentVideo.getPlayUrl());
		}

		videoViewPlayCourse.setTitle(currentVideo.getName());
		dismissLoading();
	}

	/**
	 * Sets currentVideo even when access is refused, which stops later loadVideo calls from
	 * replacing it.
	 */
	public void startVideoPlayback(CourseVideoSmallViewModel video) {
		currentVideo = video;
		// Playback is allowed without checking purchase status for the owner, free courses, watch
		// way 1, or watch way 2 when logged in. Other cases fall to the login prompt or the status
		// checks.
		if (owner || free || currentVideo.getWatchWay() == 1 || (loggedIn && currentVideo.getWatchWay() == 2)) {
			Logger.logDebug("m3u8");
			videoViewPlayCourse.setTitle(currentVideo.getName());
			File m3u8 = new File(getCacheDir(), currentVideo.getVideoId() + ".m3u8");
			File key = new File(getCacheDir(), currentVideo.getVideoId() + ".key");
			String tsdir = AppConfig.fileCachePath + "/." + currentVideo.getVideoId();
			File tsDirFiles = new File(tsdir);
			Logger.logDebug("m3u8" + m3u8.exists());
			Logger.logDebug("key" + key.exists());
			Logger.logDebug("tsDir" + tsDirFiles.exists());
			if (m3u8.exists() && key.exists() && tsDirFiles.exists()) {
				buildLocalPlaylist(m3u8, key, tsDirFiles);
			} else {
				videoViewPlayCourse.setVideoPath(currentVideo.getPlayUrl());
				videoViewPlayCourse.setMobileNetPlay(false);
				showPlayer();
			}
		} else if (!loggedIn) {
			DialogHelper.getConfirmDialog(this, "尚未登录", "现在去登录账号？", true, "马上登录", new DialogInterface
					.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					startActivity(new Intent(context, LoginActivity.class));
				}
			}, "取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			}).create().show();
		} else {
			// Only logged-in users of paid courses who failed the check above reach this branch.
			if (specialStatus == null) {
				showMessage("请求错误");
				return;
			}

			// Status 1 plays like the open cases above; 2 and 4 show the server message, and 3
			// does nothing.
			if (specialStatus.getStatus() == 1) {
				videoViewPlayCourse.setTitle(currentVideo.getName());
				File m3u8 = new File(getCacheDir(), currentVideo.getVideoId() + ".m3u8");
				File key = new File(getCacheDir(), currentVideo.getVideoId() + ".key");
				String tsdir = AppConfig.fileCachePath + "/." + currentVideo.getVideoId();
				File tsDirFiles = new File(tsdir);
				if (m3u8.exists() && key.exists() && tsDirFiles.exists()) {
					buildLocalPlaylist(m3u8, key, tsDirFiles);
				} else {
					videoViewPlayCourse.setVideoPath(currentVideo.getPlayUrl());
					videoViewPlayCourse.setMobileNetPlay(false);
					showPlayer();
				}
			} else if (specialStatus.getStatus() == 2) {
				alertPositive("请先" + specialStatus.getMsg(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
			} else if (specialStatus.getStatus() == 3) {

			} else if (specialStatus.getStatus() == 4) {
				alertPositive("请先" + specialStatus.getMsg(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
			}
		}
	}

	// 用本地缓存的分片和密钥重写播放列表
	private void buildLocalPlaylist(File m3u8, File key, File tsDirFiles) {
		try {
			BufferedReader br = new BufferedReader(new FileReader(m3u8));
			String line;
			float duration = 0;
			// LinkedHashMap keeps segments in playlist order; a repeated segment name keeps its
			// first position but takes the later duration.
			Map<String, Float> map = new LinkedHashMap<>();
			while ((line = br.readLine()) != null) {
				// Tags other than #EXTINF are dropped, including the original key line, which is
				// replaced by the local one.
				if (line.startsWith("#")) {
					if (line.startsWith("#EXTINF:")) {
						String durationStr = line.substring("#EXTINF:".length());
						if (durationStr.endsWith(",")) {
							durationStr = durationStr.substring(0, durationStr.length() - 1);
						}
						duration = Float.parseFloat(durationStr);
					}
				} else {
					map.put(line, duration);
					// Reset so a segment with no #EXTINF line before it is written with duration
					// 0.
					duration = 0;
				}
			}
			br.close();
			File playFile = new File(getCacheDir(), "Play.m3u8");
			FileOutputStream outputStream = new FileOutputStream(playFile);
			PrintStream printStream = new PrintStream(outputStream);
			printStream.println("#EXTM3U");
			// The key URI is replaced with the absolute path of the cached key file, so decryption
			// needs no network.
			printStream.println("#EXT-X-KEY: METHOD=AES-128,URI=\"" + key.getAbsolutePath() + "\"");
			printStream.println("#EXT-X-TARGETDURATION:11");
			for (Map.Entry<String, Float> entry : map.entrySet()) {
				printStream.println("#EXTINF:" + entry.getValue() + ",");
				printStream.println(tsDirFiles.getAbsolutePath() + "/" + entry.getKey());
			}

			printStream.println("#EXT-X-ENDLIST");
			// Only the file stream is closed, so the PrintStream's text reaches the file before
			// the player opens it.
			outputStream.close();

			videoViewPlayCourse.setVideoPath(playFile.getAbsolutePath());
			videoViewPlayCourse.setMobileNetPlay(true);
			showPlayer();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns the header from the cover into the player. Clearing the scroll flags keeps the app bar
	 * from collapsing while video plays, and the toolbar is hidden because the player's own
	 * toolbar handles back, share and download.
	 */
	private void showPlayer() {
		collapsingToolbarLayout.setTitleEnabled(false);
		AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
		layoutParams.setScrollFlags(0);
		imvVideoImage.setVisibility(View.GONE);
		imvPlayCourse.setVisibility(View.GONE);
		toolbar.setVisibility(View.GONE);
		videoViewPlayCourse.setVisibility(View.VISIBLE);
		videoViewPlayCourse.start();
	}

	private void shareCourse() {
		ShareUtils.shareContent(this, course.getPageKey(), course.getName(), course.getImageUrl(), course
				.getIntroduction());
	}

	@Override
	public void onGoConsultation() {
		if (owner || free) {
			CourseAnswerActivity.launchComment(this, course);
		} else {
			if (specialStatus != null && specialStatus.getStatus() == 1) {
				CourseAnswerActivity.launchComment(this, course);
			} else {
				Toast.makeText(context, "请购买后添加评论", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.course_show_activity;
	}

	/**
	 * Shared by both pay popups. On "status" 1 the "order" field, itself a JSON string, is parsed
	 * with Gson and handed to the wallet payment screen.
	 */
	private class OrderCreateCallback extends ResponseCallback<String> {
		@Override
		public void onResult(Call call, boolean precondition, Response res, String obj) {
			// The loading shown when the popup was confirmed is dismissed before the result is
			// handled.
			dismissLoading();
			if (JsonUtils.getIntFromJson(obj, "status", 0) == 1) { //创建订单成功
				String orderStr = JsonUtils.getStringFromJson(obj, "order", "");
				OrderViewModel order = new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(orderStr, OrderViewModel.class);
				WalletPayActivity.start(context, order);
			} else {
				Toast.makeText(context, "订单创建失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
