/*
 * Shows a row of subject tabs (revOrgCourse) and, below it, the courses for the selected subject
 * (revAdviseCourse). onCreate chooses the subject source. A stored user with a nonzero orgId gets
 * the organisation's subjects from the server. If that list is empty, or there is no such user, a
 * built-in K12 or adult list is used, chosen by learn type. Every subject choice, the first at
 * startup and later ones through onItemSelected, sets subjectId on the shared query and sends
 * querySpecials with a new CourseListCallback, which replaces the course adapter. The options menu
 * depends on whether a user object is stored.
 */
package com.quavomex.study.ui.course;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;
import com.quavomex.study.R;
import com.quavomex.study.adaptera.TextRecyclerAdapter;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.viewmodel.AdultSubjectViewModel;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.bean.viewmodel.OrganizationSubjectViewModel;
import com.quavomex.study.bean.viewmodel.SpecialQueryViewModel;
import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;
import com.quavomex.study.helper.DialogHelper;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.course.download.CourseDownloadActivity;
import com.quavomex.study.ui.start.LoginActivity;
import com.quavomex.study.ui.view.EmptyLayout;
import com.quavomex.study.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微课主页
 */
public class CourseMainActivity extends BaseActivity implements TextRecyclerAdapter.OnItemSelectedListener {
	private Context context;
	@BindView(R.id.tev_title)
	TextView tevTitle;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.appBarLayout)
	AppBarLayout appBarLayout;
	@BindView(R.id.rev_org_course)
	RecyclerView revOrgCourse;
	@BindView(R.id.rev_advise_course)
	RecyclerView revAdviseCourse;
	@BindView(R.id.empty)
	EmptyLayout emptyLayout;
	private Map<String, ArrayList<CourseCourseSmallViewModel>> courseCache = new HashMap<>();
	/**
	 * One query object serves every request. orgId, size, recommend and utype are set once in
	 * onCreate and kept for later subject switches; only subjectId changes afterwards.
	 */
	private SpecialQueryViewModel query;
	private List<OrganizationSubjectViewModel> orgSubjects = new ArrayList<>();
	private List<SubjectViewModel> subjects;
	private List<AdultSubjectViewModel> adultSubjects;

	@Override
	protected int getLayoutId() {
		return R.layout.course_main_activity;
	}

	@Override
	protected String getTitleText() {
		return "微课";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loading view stays up until the first CourseListCallback calls dismissLoading.
		showLoading();
		context = this;
		query = new SpecialQueryViewModel();

		subjects = SubjectViewModel.getSubjects();
		// Each add(0, last) followed by remove(last) moves the final subject to the front. Doing
		// it twice moves the last two to the front in their original order, e.g. [A,B,C,D] becomes
		// [D,A,B,C], then [C,D,A,B]. The list must be mutable and non-empty.
		subjects.add(0, subjects.get(subjects.size() - 1));
		subjects.remove(subjects.size() - 1);
		subjects.add(0, subjects.get(subjects.size() - 1));
		subjects.remove(subjects.size() - 1);

		adultSubjects = AdultSubjectViewModel.getAdultSubjects();
		revOrgCourse.setLayoutManager(new LinearLayoutManager(context));
		revAdviseCourse.setLayoutManager(new LinearLayoutManager(context));
        UserBean user = UserBean.getObject(UserBean.class);
        // The organisation path runs only for a stored user whose orgId is not 0; everyone else
        // goes straight to the built-in lists.
        if (user != null&&user.getOrgId()!=0) {
			query.setOrgId(user.getOrgId());
			// Organisation queries ask for 30 courses; both fallbacks ask for 20.
			query.setSize(30);
			HttpClient.getApi(CourseMainActivity.this, "course/orgsubject/" + user.getOrgId(), new ResponseCallback<ArrayList<OrganizationSubjectViewModel>>() {
				@Override
				public void onResult(Call call, boolean forceNetwork, Response response, ArrayList<OrganizationSubjectViewModel> models) {
					orgSubjects = models;
                    if (orgSubjects.size() > 0) {
						// The first subject's courses are requested right away, so the list below
						// is filled before the user picks a tab.
						revOrgCourse.setAdapter(new TextRecyclerAdapter<>(revOrgCourse, context, orgSubjects, CourseMainActivity.this).setStyle(R.drawable.bg_a_selector_shape00, 0));
						// 查询微课
						query.setSubjectId(orgSubjects.get(0).getdSubject().getSubjectId());
						HttpClient.querySpecials(this, query, new CourseListCallback());
					} else {
						// Unlike the branch for users without an organisation, this fallback also
						// asks for recommended courses. It keeps the orgId set above.
						query.setRecommend(1);
						query.setSize(20);
						query.setUtype(UserConfig._LearnType());
						// The two learn-type checks are separate. If the type matches neither
						// constant, no tabs are shown and no course query is sent.
						if(UserConfig._LearnType()==UserConfig.UType_K12){
							revOrgCourse.setAdapter(new TextRecyclerAdapter<>(revOrgCourse, context, subjects, CourseMainActivity.this).setStyle(R.drawable.bg_a_selector_shape00, 0));
							// 查询微课
							query.setSubjectId(subjects.get(0).getSubjectId());
							HttpClient.querySpecials(this, query, new CourseListCallback());
						}
						if(UserConfig._LearnType()==UserConfig.UType_ORG){
							revOrgCourse.setAdapter(new TextRecyclerAdapter<>(revOrgCourse, context, adultSubjects, CourseMainActivity.this).setStyle(R.drawable.bg_a_selector_shape00, 0));
							// 查询微课
							query.setSubjectId(adultSubjects.get(0).getSubjectId());
							HttpClient.querySpecials(this, query, new CourseListCallback());
						}
					}
				}
			});
		} else {
			query.setSize(20);
			query.setUtype(UserConfig._LearnType());
			if(UserConfig._LearnType()==UserConfig.UType_K12){
				revOrgCourse.setAdapter(new TextRecyclerAdapter<>(revOrgCourse, context, subjects, CourseMainActivity.this).setStyle(R.drawable.bg_a_selector_shape00, 0));
				// 查询微课
				query.setSubjectId(subjects.get(0).getSubjectId());
				HttpClient.querySpecials(this, query, new CourseListCallback());
			}
			if(UserConfig._LearnType()==UserConfig.UType_ORG){
				revOrgCourse.setAdapter(new TextRecyclerAdapter<>(revOrgCourse, context, adultSubjects, CourseMainActivity.this).setStyle(R.drawable.bg_a_selector_shape00, 0));
				// 查询微课
				query.setSubjectId(adultSubjects.get(0).getSubjectId());
				HttpClient.querySpecials(this, query, new CourseListCallback());
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Which menu resource is inflated depends only on whether a user object is stored.
        UserBean me = UserBean.getObject(UserBean.class);
        if (me != null)
			getMenuInflater().inflate(R.menu.course_main_menu, menu);
		else
			getMenuInflater().inflate(R.menu.course_myself_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// These two items show the sign-in prompt without checking the stored user. The method
		// then falls through the checks below, none of which match, and ends in the superclass
		// call.
		if (id == R.id.action_add_course || id == R.id.action_add_video) {
			DialogHelper.getConfirmDialog(this, "尚未登录", "现在去登录账号？",
					true, "马上登录", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(context, LoginActivity.class));
						}
					}, "取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create().show();

		}
		if (id == R.id.action_myself) {
			startActivity(new Intent(this, CourseMyselfActivity.class));
			return true;
		}
		if (id == R.id.action_search) {
			startActivity(new Intent(this, CourseSearchActivity.class));
			return true;
		}
		if (id == R.id.action_download) {
			startActivity(new Intent(this, CourseDownloadActivity.class));
			return true;
		}
		// The stars item is consumed with no action.
		if (id == R.id.action_stars) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

    @Override
    public void onItemSelected(RecyclerView revAll, Object modelSet) {
        // The tab adapter may hold any of the three subject types, so each is tested. Organisation
        // subjects carry their id inside getdSubject(). The empty layout shows its loading state
        // until the new callback replaces it.
        if (modelSet instanceof OrganizationSubjectViewModel) {
            query.setSubjectId(((OrganizationSubjectViewModel) modelSet).getdSubject().getSubjectId());
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
			HttpClient.querySpecials(this, query, new CourseListCallback());
        }
        if (modelSet instanceof SubjectViewModel) {
            query.setSubjectId(((SubjectViewModel) modelSet).getSubjectId());
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
			HttpClient.querySpecials(this, query, new CourseListCallback());
        }
		if (modelSet instanceof AdultSubjectViewModel) {
			query.setSubjectId(((AdultSubjectViewModel) modelSet).getSubjectId());
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
			HttpClient.querySpecials(this, query, new CourseListCallback());
        }
    }

    /**
     * Binds one course row. It is an inner class so it can use the activity's context and
     * resources.
     */
    class RecommendHolder extends RecyclerView.ViewHolder {
		ImageView imageView;
		TextView titleView;
		TextView moneyView;
		TextView contentView;
		android.content.res.ColorStateList moneyColors;
		com.bumptech.glide.request.RequestOptions options;

		public RecommendHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.imv_img);
			titleView = (TextView) itemView.findViewById(R.id.tev_title);
			moneyView = (TextView) itemView.findViewById(R.id.tev_money);
			contentView = (TextView) itemView.findViewById(R.id.tev_content);
			// The layout's original price colours are saved so that a recycled row which showed a
			// free course can get them back.
			moneyColors = moneyView.getTextColors();

			int w = DeviceUtils.getScreenWidth(context) / 5;
			int h = DeviceUtils.getScreenWidth(context) * 2 / 15;
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
			// Images are decoded at the image view's layout-param size, centre-cropped and then
			// given corners of radius 16. The same default image covers both loading and failure.
			options = new com.bumptech.glide.request.RequestOptions()
					.override(params.width, params.height)
					.error(R.mipmap.icon_default_img)
					.placeholder(R.mipmap.icon_default_img)
					.transforms(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(16)});
		}

		public void bind(final CourseCourseSmallViewModel model, int pos) {

			Glide.with(context).load(model.getImageUrl()).apply(options).into(imageView);
			titleView.setText(model.getName());
			contentView.setText(model.getIntroduction());
			// Only a price exactly equal to zero shows as free, in the status_1 colour. Any other
			// price shows as "￥" + price + "元", so 9.9 reads ￥9.9元.
			if (model.getPrice() == 0.00) {
				moneyView.setTextColor(getResources().getColor(R.color.status_1));
				moneyView.setText("免费");
			} else {
				moneyView.setTextColor(moneyColors);
				moneyView.setText("￥" + model.getPrice() + "元");
			}
			// The listener is set again on every bind so that a recycled row opens the course it
			// now shows. That course goes under the extra key "model".
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, CourseShowActivity.class);
					intent.putExtra("model", model);
					context.startActivity(intent);
				}
			});
		}
	}

	/**
	 * 加载课程列表回调
	 */
	private class CourseListCallback extends ResponseCallback<ArrayList<CourseCourseSmallViewModel>> {
		/**
		 * Each response builds a fresh adapter over its own list rather than updating the old one.
		 */
		@Override
		public void onResult(Call call, boolean forceNetwork, Response response, final ArrayList<CourseCourseSmallViewModel> models) {
			courseCache.clear();
			// An empty result switches the empty layout to its no-data state; any result hides it.
			if (models.size() == 0) {
				emptyLayout.setErrorType(EmptyLayout.NODATA);
			} else {
				emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
			}

			// The anonymous adapter captures this response's final list, so later requests cannot
			// change the rows it serves.
			revAdviseCourse.setAdapter(new RecyclerView.Adapter() {
				@Override
				public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
					return createRecommendHolder(parent, viewType);
				}

				public RecommendHolder createRecommendHolder(ViewGroup parent, int viewType) {
					return new RecommendHolder(getLayoutInflater().inflate(R.layout.rcv_item_recommend_course_grid, parent, false));
				}

				@Override
				public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
					((RecommendHolder) holder).bind(models.get(position), position);
				}

				@Override
				public int getItemCount() {
					return models.size();
				}
			});
			// Called on every response, including the first, which ends the loading shown in
			// onCreate.
			dismissLoading();
		}
	}

}
