/*
 * Lets a teacher view one student's picture answer and annotate it. One grid shows the student's
 * pictures. The second shows either the saved review pictures or the pictures the teacher
 * annotates now. PictureShowActivity (request 2143) returns a chosen index, openDrawing opens
 * HomeworkDrawActivity (request 2144) on that picture, and the returned image path is appended to
 * addedPictures. The submit menu item passes those paths and the answer's id to
 * HomeworkDrawUpdateService and closes the screen.
 */
package com.quavomex.study.study.homework;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hzw.graffiti.GraffitiParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.study.homework.fragment.ImageGridAdapter;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.viewmodel.DoHomeWorkInfoSimpleViewModel;
import com.quavomex.study.bean.viewmodel.HomeworkViewModel;
import com.quavomex.study.callback.IndexedCallback;
import com.quavomex.study.ui.homework.HomeworkDrawActivity;
import com.quavomex.study.ui.media.PictureShowActivity;
import com.quavomex.study.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeworkTeacherAddDrawAct extends BaseActivity {
  /**
   * A real index makes onCreate open the drawing screen on that picture at once, if no review
   * pictures exist yet; start passes -1 instead, which opens nothing.
   */
  public static void startWithItem(Context context, HomeworkViewModel model,
      DoHomeWorkInfoSimpleViewModel replyModel, int item) {
    Intent intent = new Intent(context, HomeworkTeacherAddDrawAct.class);
    intent.putExtra("mModel", model);
    intent.putExtra("mReplyViewModel", replyModel);
    intent.putExtra("currentItem", item);
    context.startActivity(intent);
  }

  public static void start(Context context, HomeworkViewModel model,
      DoHomeWorkInfoSimpleViewModel replyModel) {
    Intent intent = new Intent(context, HomeworkTeacherAddDrawAct.class);
    intent.putExtra("mModel", model);
    intent.putExtra("mReplyViewModel", replyModel);
    intent.putExtra("currentItem", -1);
    context.startActivity(intent);
  }

  /**
   * Once drawing has begun (drawDialog exists), back and home show the confirm-exit dialog instead
   * of reaching super. The screen then closes only through the dialog's positive button; before
   * that, the keys behave normally.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK || (keyCode == KeyEvent.KEYCODE_HOME)) {
      if (drawDialog != null) {
        drawDialog.show();
        return false;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  private HomeworkViewModel model;
  private DoHomeWorkInfoSimpleViewModel replyModel;
  private int currentItem;
  /**
   * True when the answer already has at least one review picture; onCreate then shows those
   * pictures and sets up no drawing.
   */
  private boolean hasReviewImages;

  private TextView commentText;
  private TextView title;
  private TextView explain;
  private ImageView studentAvatar;
  private TextView studentName;
  private TextView createTime;
  private TextView replyText;

  private AlertDialog drawDialog;
  /**
   * Paths returned by the drawing screen, in the order they came back. This list backs addAdapter
   * when there are no review pictures, and it is what the submit item sends.
   */
  private List<String> addedPictures = new ArrayList<>();
  private RecyclerView finishStudentsRecycler;
  private RecyclerView addRecycler;

  private ImageGridAdapter finishAdapter;
  private ImageGridAdapter addAdapter;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    currentItem = getIntent().getIntExtra("currentItem", -1);
    model = getIntent().getParcelableExtra("mModel");
    replyModel = getIntent().getParcelableExtra("mReplyViewModel");
    // A null review-picture list counts as not yet reviewed.
    hasReviewImages = replyModel.getImgReviews() != null && replyModel.getImgReviews().size() >= 1;

    //展示界面的相关控件
    finishStudentsRecycler = (RecyclerView) findViewById(R.id.rcvFinishStudents);
    commentText = (TextView) findViewById(R.id.tevComment);
    addRecycler = (RecyclerView) findViewById(R.id.rcvAdd);
    //回复界面的相关控件
    createTime = (TextView) findViewById(R.id.tevCreateAt);
    studentName = (TextView) findViewById(R.id.tevStudentName);
    studentAvatar = (ImageView) findViewById(R.id.imvStudentAvatar);
    explain = (TextView) findViewById(R.id.tevHomeworkExplain);
    title = (TextView) findViewById(R.id.tevHomeworkTitle);
    replyText = (TextView) findViewById(R.id.tevReply);

    //根据model进行初始化
    title.setText(model.getName());
    explain.setText(model.getExplain());
    Glide.with(this)
        .load(replyModel.getUserAvatar())
        .apply(
            new RequestOptions().override(100, 100)
                .placeholder(R.drawable.icon_default_avatar)
                .error(R.drawable.icon_default_avatar)
                .circleCrop())
        .into(studentAvatar);
    studentName.setText(replyModel.getUserName());
    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE);
    createTime.setText(format.format(new Date(replyModel.getCreateAt() * 1000L)));

    finishStudentsRecycler.setLayoutManager(new GridLayoutManager(this, 3));
    addRecycler.setLayoutManager(new GridLayoutManager(this, 3));

    finishAdapter = new ImageGridAdapter(this, replyModel.getImgList());
    finishAdapter.setOnItemClickListener(new IndexedCallback<String>() {
      @Override public void onItemAt(String s, int pos) {
        // The casts need the lists to be ArrayList instances. The preview offers drawing only
        // while nothing has been reviewed.
        openPicturePreview((ArrayList<String>) replyModel.getImgList(), pos, !hasReviewImages);
      }
    });
    finishStudentsRecycler.setAdapter(finishAdapter);

    // If the reply has no first review, the exception is caught and the comment line is still
    // shown, without review content.
    try {
      commentText.setText(Html.fromHtml("<font color='red'>老师点评：</font>"
          + replyModel.getReviews().get(0).getContent()));
      commentText.setVisibility(View.VISIBLE);
    } catch (Exception e) {
      e.printStackTrace();
      commentText.setVisibility(View.VISIBLE);
    }

    if (hasReviewImages) {
      addAdapter = new ImageGridAdapter(this, replyModel.getImgReviews());
      addAdapter.setOnItemClickListener(new IndexedCallback<String>() {
        @Override public void onItemAt(String s, int pos) {
          openPicturePreview((ArrayList<String>) replyModel.getImgReviews(), pos, false);
        }
      });
      addRecycler.setAdapter(addAdapter);
    } else {
      // Without review pictures the grid shows addedPictures, which starts empty and grows as
      // drawings come back.
      addAdapter = new ImageGridAdapter(this, addedPictures, true);
      //点击事件  打开图片预览页面
      addAdapter.setOnItemClickListener(new IndexedCallback<String>() {
        @Override public void onItemAt(String s, int pos) {
          openPicturePreview((ArrayList<String>) addedPictures, pos, false);
        }
      });
      //点击图片预览页面
      addAdapter.setOnAddListener(new IndexedCallback<String>() {
        @Override public void onItemAt(String s, int pos) {
          // Allows at most as many annotated pictures as the student sent: with three student
          // pictures, the third returned drawing fills the grid and further taps only toast. The
          // preview always opens at the first picture with drawing allowed.
          if (addedPictures.size() < replyModel.getImgList().size()) {
            openPicturePreview((ArrayList<String>) replyModel.getImgList(), 0, true);
          } else {
            showToast("不能添加更多");
          }
        }
      });
      addRecycler.setAdapter(addAdapter);
      //直接进入批阅界面
      if (currentItem != -1) {
        openDrawing(currentItem);
      }
    }
  }

  /**
   * The result arrives in onActivityResult under request code 2143, where a returned currentItem
   * opens the drawing screen.
   */
  private void openPicturePreview(ArrayList<String> pictureUrls, int position, boolean isDraw) {
    Intent intent = new Intent(this, PictureShowActivity.class);
    intent.putStringArrayListExtra("PictureShowActivity.Extra.Pictures", pictureUrls);
    intent.putExtra("PictureShowActivity.Extra.Con", position);
    intent.putExtra("isDraw", isDraw);
    startActivityForResult(intent, 2143);
  }

  /**
   * The exit dialog is built once, on the first drawing, and its existence is the flag onKeyDown
   * and onPrepareOptionsMenu test. invalidateOptionsMenu makes the menu re-prepare so the submit
   * item appears. The student picture at index, which must be inside that list, becomes the
   * drawing's image with paint size 5.
   */
  private void openDrawing(int index) {
    if (drawDialog == null) {
      drawDialog = new AlertDialog.Builder(this).setTitle("提示信息")
          .setMessage("确认退出批阅吗？")
          .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              finish();
            }
          })
          .setNegativeButton("取消", null)
          .create();
    }
    invalidateOptionsMenu();

    Intent intent = new Intent(this, HomeworkDrawActivity.class);
    GraffitiParams params = new GraffitiParams();
    params.mImagePath = replyModel.getImgList().get(index);
    params.mPaintSize = 5f;
    intent.putExtra("key_graffiti_params", params);
    startActivityForResult(intent, 2144);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 2143 && resultCode == Activity.RESULT_OK && data != null) {
      // A result without an index defaults to 0, the first picture.
      currentItem = data.getIntExtra("currentItem", 0);
      openDrawing(currentItem);
      Logger.logDebug(currentItem + "");
    }
    if (requestCode == 2144 && resultCode == Activity.RESULT_OK && data != null) {
      String imagePath = data.getStringExtra("key_image_path");
      Logger.logDebug(imagePath);
      // Each finished drawing is appended, even when the same picture is annotated twice.
      addedPictures.add(imagePath);
      addAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Before any drawing the menu is cleared, so the submit item cannot be chosen until a drawing
   * screen has been opened once.
   */
  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    if (drawDialog != null) {
      menu.add(0, R.id.add_menu_action, 0, "提交")
          .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
    } else {
      menu.clear();
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.add_menu_action) {
      Logger.logDebug(addedPictures.size() + "");
      // The answer's id and the annotated paths go to the service, and the screen closes right
      // after handing them over.
      HomeworkDrawUpdateService.startUpdate(this, replyModel.getDoHomeWorkInfoId(), addedPictures);
      finish();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.homework_teacher_add_draw_act;
  }

  @Override protected String getTitleText() {
    return "学生作业";
  }
}
