/*
 * Shows the stored user profile and lets the user change its fields through dialogs, pickers and
 * uploads. onStart reloads the user and the grade list, and showUserInfo fills the views from
 * them; each row's click handler opens a dialog or another screen. Edits to gender, real name,
 * telephone and grade go through updateUser, which posts JSON, replaces the user with the server's
 * reply, saves it and redraws. Avatar changes come back through onActivityResult, which uploads
 * the cropped file and saves the new URL. The location switch posts its own request and updates
 * the stored user when the reply matches the success body.
 */
package com.quavomex.study.ui.user;

import okhttp3.Response;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quavomex.study.R;
import com.quavomex.study.net.FileTransfer;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.AddressLocation;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.type.GenderType;
import com.quavomex.study.bean.type.UserType;
import com.quavomex.study.bean.viewmodel.StudyLocationViewModel;
import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;
import com.quavomex.study.bean.viewmodel.userme.UserExternalViewModel;
import com.quavomex.study.location.AddressCityActivity;
import com.quavomex.study.location.AddressSchoolActivity;
import com.quavomex.study.location.LocationHelper;
import com.quavomex.study.ui.media.ImagePickDialog;
import com.quavomex.study.util.DeviceUtils;
import com.quavomex.study.util.JsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMainActivity
	extends BaseActivity {
    @BindView( R.id.imv_avatar_user )
    ImageView   imvAvatarUser;   //头像
    @BindView( R.id.tev_nick_user )
    TextView tevNickUser;  //昵称
    @BindView( R.id.tev_address_user )
    TextView tevAddressUser;  //所在地
    @BindView( R.id.tev_code_user )
    ImageView tevCodeUser;  //二维码
    @BindView( R.id.tev_real_name_user )
    TextView tevRealNameUser;     //真实姓名
    @BindView( R.id.tev_user_type_user )
    TextView tevUserTypeUser;  //用户类型
    @BindView( R.id.tev_grade_user )
    TextView tevGradeUser; //年级
    @BindView( R.id.tev_school_user )
    TextView tevSchoolUser; //就读学校
    @BindView( R.id.tev_subject_user )
    TextView tevSubjectUser; //辅导科目
    @BindView( R.id.tev_open_location_user )
    TextView tevOpenLocationUser;  //是否打开位置上传
    @BindView( R.id.tev_teacher_status_user )
    TextView tevTeacherStatusUser; //老师认证状态
    @BindView( R.id.tev_gender_user )
    TextView tevGenderUser; //性别
    @BindView( R.id.layout_avatar_user )
    FrameLayout layoutAvatarUser; //头像
    @BindView( R.id.layout_nick_user )
    FrameLayout layoutNickUser; //昵称
    @BindView( R.id.layout_address_user )
    FrameLayout layoutAddressUser;  //所在地
    @BindView( R.id.layout_code_user )
    FrameLayout layoutCodeUser; //二维码
    @BindView( R.id.layout_real_name_user )
    FrameLayout layoutRealNameUser; //真实姓名
    @BindView( R.id.layout_grade_user )
    FrameLayout layoutGradeUser;  //年级
    @BindView( R.id.layout_user_type_user )
    FrameLayout layoutUserTypeUser; //用户类型
    @BindView( R.id.layout_open_location_user )
    FrameLayout layoutOpenLocationUser; // 位置上传
    @BindView( R.id.layout_school_user )
    FrameLayout layoutSchoolUser; //就读学校
    @BindView( R.id.layout_subject_user )
    FrameLayout layoutSubjectUser; //辅导科目
    @BindView( R.id.layout_gender_user )
    FrameLayout layoutGenderUser; //性别
    @BindView( R.id.layout_telephone_user )
    FrameLayout layoutTelephoneUser; //电话

    @BindView( R.id.tev_title )
    TextView tevTitle;
    @BindView( R.id.toolbar )
    Toolbar toolbar;
    @BindView( R.id.appBarLayout )
    AppBarLayout appBarLayout;

    @BindView( R.id.tev_telephone_user )
    TextView tevTelephoneUser; //电话
    /**
     * Current profile: reloaded from storage on each onStart and replaced after a successful
     * updateUser. The click handlers read it, so they rely on onStart having run.
     */
    private UserBean user;
    /**
     * Grade choices; the grade dialog lists every entry except the last and maps the chosen index
     * straight back into this list.
     */
    private List<GradeViewModel> grades;
    private Context context;

    /**
     * Created in onCreate and also used in onActivityResult to crop the picked image.
     */
    private ImagePickDialog mediaPicker;
    /**
     * Rebuilt each time the location switch is turned on, so start acts on the callback from the
     * latest click.
     */
    private LocationHelper locationPicker;
    /**
     * Path of the cropped file being uploaded; the upload callback deletes the file at this path.
     */
    private String avatarPath;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
	super.onCreate( savedInstanceState );
	context = this;
	mediaPicker = new ImagePickDialog( this );
    }

    @Override
    protected void onStart() {
	super.onStart();
	// Reading the user here rather than in onCreate means changes saved by the city, school or
	// authentication screens show when this screen returns to the front.
	this.user = UserBean.getObject( UserBean.class );
	this.grades = GradeViewModel.getGrades();
	showUserInfo();
    }

    private void showUserInfo() {
	// A missing or failing avatar URL falls back to the default avatar image.
	Glide.with( this )
	   .load( user.getAvatar() )
	   .apply( new RequestOptions().error( R.drawable.icon_default_avatar ).centerCrop() )
	   .into( imvAvatarUser );
	tevNickUser.setText( user.getNick() );
	// Gender and user type are used as array indexes, so a stored value outside the name arrays
	// throws here.
	tevGenderUser.setText( GenderType.Name[user.getGender()] );
	tevRealNameUser.setText( user.getRealName() );
	tevTelephoneUser.setText( user.getTelephone() );
	tevUserTypeUser.setText( UserType.Name[user.getUserType()] );
	// Users of type 2 also see the location row with its current on or off text.
	if( user.getUserType() == 2 ) {
	    layoutOpenLocationUser.setVisibility( View.VISIBLE );
	    tevOpenLocationUser.setText( user.isOpenLocation() ? "已打开" : "已关闭" );    //是否打开位置上传
	}
	// The teacher status text shows only for type 2 users whose status is not 1, the same test
	// that makes the user type row open the authentication screen.
	if( user.getUserType() == 2 && user.getTeacherStatus() != 1 ) {
	    tevTeacherStatusUser.setVisibility( View.VISIBLE );
	}
	// Both names must be present; if either is null, the unset text is shown.
	if( user.getProvinceName() != null && user.getCityName() != null )
	    tevAddressUser.setText( user.getProvinceName() + "  " + user.getCityName() );    //省-直辖市
	else
	    tevAddressUser.setText( "未设置" );
	// A null name throws on isEmpty and lands in the catch, so null and empty both show the unset
	// text. Each field has its own try, so one failure does not skip the others.
	try {
	    String shcool = user.getSchoolName();
	    tevSchoolUser.setText( shcool.isEmpty() ? "未设置" : shcool );
	}
	catch( Exception e ) {
	    tevSchoolUser.setText( "未设置" );
	    e.printStackTrace();
	}
	try {
	    String grade = user.getGradeName();
	    tevGradeUser.setText( grade.isEmpty() ? "未设置" : grade );
	}
	catch( Exception e ) {
	    tevGradeUser.setText( "未设置" );
	    e.printStackTrace();
	}
	try {
	    String subject = user.getSubjectName();
	    tevSubjectUser.setText( subject.isEmpty() ? "未设置" : subject );
	}
	catch( Exception e ) {
	    tevSubjectUser.setText( "未设置" );
	    e.printStackTrace();
	}
	if( user.getUserType() == 2 ) {
	    layoutSubjectUser.setVisibility( View.VISIBLE );
	}
	// When the grade name equals this value, the grade row is hidden entirely.
	if( "成人".equals( user.getGradeName() ) ) {
	    layoutGradeUser.setVisibility( View.GONE );
	}
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
	super.onActivityResult( requestCode, resultCode, data );
	// Every OK result, whatever its request code, is handed to the image picker; an empty path
	// means nothing usable came back and nothing is uploaded.
	if( resultCode == Activity.RESULT_OK ) {
	    // The timestamp keeps each crop's file name distinct.
	    String filename = "C" + DeviceUtils.getTimestampString();
	    String path = mediaPicker.cropRotatedFromResult( requestCode, resultCode, data, filename );
	    if( !path.isEmpty() ) {
		avatarPath = path;
		HttpClient.uploadFile( this, "user/upload-avatar", new File( avatarPath ), new FileTransfer.ProgressListener() {
		    @Override
		    public void onProgress( long doneBytes, long totalBytes, float percent, long speed ) {
		    }
		}, new ResponseCallback<String>() {
		    @Override
		    public void onResult( okhttp3.Call call, boolean isSucceed, Response response, String bodyValue ) {
			//              delete temp file
			try {
			    // The temporary crop is deleted whatever the upload outcome; a failed delete is
			    // only logged.
			    new File( avatarPath ).delete();
			}
			catch( Exception e ) {
			    e.printStackTrace();
			}
			// Success needs a status of 1; a missing status reads as -1 and shows the failure
			// toast.
			if( JsonUtils.getIntFromJson( bodyValue, "status", -1 ) == 1 ) {
			    String avatar = JsonUtils.getStringFromJson( bodyValue, "fullUrl", "" );
			    Glide.with( context )
			       .load( avatar )
			       .apply( new RequestOptions().error( R.drawable.icon_default_avatar ).centerCrop() )
			       .into( imvAvatarUser );
			    // Re-reads the stored user and changes only its avatar, leaving the activity's
			    // user field as it was until the next onStart.
			    UserBean user = UserBean.getObject( UserBean.class );
			    user.setAvatar( avatar );
			    UserBean.setObject( user );
			} else {
			    showToast( "头像更换失败" );
			}
		    }
		} );
	    }
	}
    }

    @Override
    protected String getTitleText() {
		return "个人信息";
    }

    @Override
    protected int getLayoutId() {
	return R.layout.user_main_activity;
    }

    @OnClick
    public void onLayoutAvatarUserClicked() {
	mediaPicker.show();
    }

    @OnClick
    public void onLayoutGenderUserClicked() {
	// The stored gender doubles as the checked index, so the order of the two items must match the
	// gender values; the chosen index is sent as the new gender.
	new AlertDialog.Builder( this ).setTitle( "请选择性别" )
				       .setSingleChoiceItems( new String[]{ "女", "男" }, user.getGender(), new DialogInterface.OnClickListener() {
					   @Override
					   public void onClick( DialogInterface dialog, int which ) {
					       dialog.dismiss();
					       Map<String, Object> para = new HashMap<>();
					       para.put( "gender", which );
					       updateUser( new Gson().toJson( para ) );
					   }
				       } ).setNegativeButton( "取消", null ).create().show();
    }

    @OnClick
    public void onLayoutRealNameUserClicked() {
	View   layout = getLayoutInflater().inflate( R.layout.view_dialog_edit, null );
	EditText edit   = layout.findViewById( R.id.edt_title );
	// Prefilled from the displayed name, so the user edits the current value.
	edit.setText( tevRealNameUser.getText().toString() );
	new AlertDialog.Builder( this ).setTitle( "请输入姓名" )
				       .setView( layout )
				       .setPositiveButton( "确认", new DialogInterface.OnClickListener() {
					   @Override
					   public void onClick( DialogInterface dialog, int which ) {
					       dialog.dismiss();
					       String real = edit.getText().toString();
					       Map<String, Object> para = new HashMap<>();
					       // Each profile update sends the current gender alongside the changed
					       // field.
					       para.put( "gender", user.getGender() );
					       para.put( "realName", real );
					       updateUser( new Gson().toJson( para ) );
					   }
				       } ).setNegativeButton( "取消", null ).create().show();
	// Opens the keyboard on the edit field right after the dialog is shown.
	DeviceUtils.showKeyboard( edit, this );
    }

    @OnClick
    public void onLayoutCodeUserClicked() {}

    @OnClick
    public void onLayoutTelephoneUserClicked() {
	View   layout = getLayoutInflater().inflate( R.layout.view_dialog_edit, null );
	EditText edit   = layout.findViewById( R.id.edt_title );
	edit.setText( tevTelephoneUser.getText().toString() );
	// Restricts the keyboard to phone input.
	edit.setInputType( InputType.TYPE_CLASS_PHONE );
	new AlertDialog.Builder( this ).setTitle( "电话号码" )
				       .setView( layout )
				       .setPositiveButton( "确认", new DialogInterface.OnClickListener() {
					   @Override
					   public void onClick( DialogInterface dialog, int which ) {
					       String real = edit.getText().toString();
					       Map<String, Object> para = new HashMap<>();
					       para.put( "gender", user.getGender() );
					       para.put( "phone", real );
					       updateUser( new Gson().toJson( para ) );
					   }
				       } ).setNegativeButton( "取消", null ).create().show();
	DeviceUtils.showKeyboard( edit, this );
    }

    @OnClick
    public void onLayoutUserTypeUserClicked() {
	// Only type 2 users whose status is not 1 are sent to authentication; for everyone else this
	// row does nothing.
	if( user.getUserType() == 2 && user.getTeacherStatus() != 1 ) {
	    Intent intent = new Intent( this, UserTeacherAuthenticationActivity.class );
	    intent.putExtra( "identification", user.getIdentification() );
	    startActivity( intent );
	}
    }

    @OnClick
    public void onLayoutOpenLocationClicked() {
	// Tapping toggles. When location is on, confirming posts a model with location off. When it is
	// off, confirming fetches a position first and posts it with location on.
	if( user.isOpenLocation() ) {
	    new AlertDialog.Builder( this ).setTitle( R.string.app_name )
					   .setMessage( "确认关闭位置上传，学生将无法通过附近老师找到您" )
					   .setPositiveButton( "确认", new DialogInterface.OnClickListener() {
					       @Override
					       public void onClick( DialogInterface dialog, int which ) {
						   StudyLocationViewModel model = new StudyLocationViewModel();
						   model.setOpenLocation( false );
						   HttpClient.postJsonPath( this, "user/setloaction", new Gson().toJson( model ), new ResponseCallback<String>() {
						       @Override
						       public void onResult( okhttp3.Call call, boolean isSucceed, Response response, String bodyValue ) {
							   // Only a body exactly equal to this text counts as success; any
							   // other reply, including one with extra whitespace, leaves the
							   // stored and shown state unchanged.
							   if( bodyValue.equals( "{\"status\":true}" ) ) {
							       showToast( "关闭位置上传" );
							       user.setOpenLocation( false );
							       tevOpenLocationUser.setText( "已关闭" );
							       UserBean.setObject( user );
							   }
						       }
						   } );
					       }
					   } ).setNegativeButton( "取消", null ).create().show();
	} else {
	    // Built before the dialog but started only on confirm; its callback posts the position and
	    // dismisses the loading indicator opened on confirm.
	    locationPicker = new LocationHelper( this, new LocationHelper.LocationCallback() {
		@Override
		public void onLocationResult( AddressLocation addressLocation ) {
		    StudyLocationViewModel model = new StudyLocationViewModel( true,
									       addressLocation.getLongitude(),
									       addressLocation.getLatitude(),
									       addressLocation.getDescribe() );
		    HttpClient.postJsonPath( this, "user/setloaction", new Gson().toJson( model ), new ResponseCallback<String>() {
			@Override
			public void onResult( okhttp3.Call call, boolean isSucceed, Response response, String bodyValue ) {
			    // Closes the loading indicator opened before locationPicker.start, whether or not
			    // the post succeeded.
			    dismissLoading();
			    if( bodyValue.equals( "{\"status\":true}" ) ) {
				showToast( "完成位置上传" );
				user.setOpenLocation( true );
				tevOpenLocationUser.setText( "已打开" );
				UserBean.setObject( user );
			    }
			}
		    } );
		}
	    } );

	    new AlertDialog.Builder( this ).setTitle( R.string.app_name )
					   .setMessage( "确认打开位置上传，以便更多的学生通过附近老师找到您" )
					   .setPositiveButton( "确认", new DialogInterface.OnClickListener() {
					       @Override
					       public void onClick( DialogInterface dialog, int which ) {
						   showLoading();
						   //开始定位
						   locationPicker.start();
					       }
					   } ).setNegativeButton( "取消", null ).create().show();
	}
    }

    @OnClick
    public void onLayoutAddressUserClicked() {
	AddressCityActivity.start( this );
    }

    @OnClick
    public void onLayoutSchoolUserClicked() {
	// The school picker needs the user's area id, so a null or empty area shows a toast instead.
	if( user.getAreaId() != null && !user.getAreaId().isEmpty() )
	    AddressSchoolActivity.startSchoolPicker( this, true, user.getAreaId() );
	else
	    Toast.makeText( this, "您尚未选择地区", Toast.LENGTH_SHORT ).show();
    }

    @OnClick
    public void onLayoutGradeUserClicked() {
	// The last grade is left out of the choices: with 13 grades the array holds 12 names, indexes
	// 0 to 11. An empty list gives a size of -1 and throws.
	String[] strings = new String[grades.size() - 1];
	// Stays 0 when no listed name matches the shown grade, such as the unset text, so the first
	// grade is checked.
	int position = 0;
	for (int i = 0; i < grades.size() - 1; i++) {
	    strings[i] = grades.get( i ).getName();
	    if (grades.get( i ).getName().equals( tevGradeUser.getText().toString() ))
		position = i;
	}
	new AlertDialog.Builder( this ).setTitle( "请选择年级" )
				       .setSingleChoiceItems( strings, position, new DialogInterface.OnClickListener() {
					   @Override
					   public void onClick( DialogInterface dialog, int which ) {
					       dialog.dismiss();
					       Map<String, Object> para = new HashMap<>();
					       para.put( "gender", user.getGender() );
					       // The names were built in the list's order, so the chosen index selects
					       // the same grade here.
					       para.put( "gradeId", grades.get( which ).getGradeId() );
					       updateUser( new Gson().toJson( para ) );
					   }
				       } ).setNegativeButton( "取消", null ).create().show();
    }

    @OnClick
    public void onLayoutSubjectUserClicked() {
    }

    private void updateUser( String data ) {
	// Loading is shown before the post and dismissed in the callback whatever the result.
	showLoading();
	HttpClient.postUser( this, data, new ResponseCallback<UserExternalViewModel>() {
	    @Override
	    public void onResult( okhttp3.Call call, boolean isSucceed, Response response, UserExternalViewModel bodyValue ) {
		if( isSucceed ) {
		    // On success the server's reply becomes the new user, which is saved and redrawn; on
		    // failure the old user and views stay as they were.
		    user = UserExternalViewModel.ToUserBean( bodyValue );
		    UserBean.setObject( user );
		    showUserInfo();
		}
		dismissLoading();
	    }
	} );
    }
}
