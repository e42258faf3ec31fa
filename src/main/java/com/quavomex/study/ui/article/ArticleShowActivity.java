/*
 * Fetches one article by the id passed in the launching intent and renders it: the title, the
 * author's avatar and name, a date, HTML content in a WebView whose images report taps to a
 * JavaScript bridge, and an optional video with a preview image. A loading state is shown first
 * and ends when the content page finishes or when there is no content, while a failed fetch closes
 * the screen. The fetched article sets owner and copy flags, and the options menu reads them to
 * decide whether edit and delete are shown. A successful delete posts a LoadEvent on the EventBus,
 * so subscribed lists reload.
 */
package com.quavomex.study.ui.article;

import okhttp3.Call;
import okhttp3.Response;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.base.ShareUtils;
import com.quavomex.study.bean.LoadEvent;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.ArticleViewModel;
import com.quavomex.study.helper.WebHelper;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.user.UserShowActivity;
import com.quavomex.study.util.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.view.IjkVideoViewPlayer;

public class ArticleShowActivity extends BaseActivity {

  /**
   * Only articleId is put into the intent, and onCreate reads it back under the same key.
   */
  public static void start(Context context, String articleId, String fullName) {
    Intent intent = new Intent(context, ArticleShowActivity.class);
    intent.putExtra("articleId", articleId);
    context.startActivity(intent);
  }

  @BindView(R.id.tev_title_article) TextView tevTitleArticle;
  @BindView(R.id.imv_video_article) ImageView imvVideoArticle;
  @BindView(R.id.imv_start_video) ImageView imvStartVideo;
  @BindView(R.id.imv_article_avatar) ImageView imvArticleAvatar;
  @BindView(R.id.tev_article_nick_name) TextView tevArticleNickName;
  @BindView(R.id.tev_article_create_at) TextView tevArticleCreateAt;
  @BindView(R.id.wev_content_article) WebView wevContentArticle;
  @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tev_title) TextView tevTitle;
  @BindView(R.id.video_view_play_course)
  IjkVideoViewPlayer videoViewPlayCourse;
  @BindView(R.id.layout_play_course) RelativeLayout layoutPlayCourse;

  private ArticleViewModel article;

  private Context context;
  private String articleId;

  /**
   * True when a stored user exists and their user id matches the publisher id; it stays false when
   * no user is stored.
   */
  private boolean isOwner = false;
  /**
   * Set from the article's isCopy value, where 1 means true and any other value means false.
   */
  private boolean isCopy;

  @Override protected void onPause() {
    super.onPause();
    // The player has its own pause and destroy calls, which are forwarded here from the activity
    // lifecycle.
    videoViewPlayCourse.onPause();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    videoViewPlayCourse.onDestroy();
  }

  @Override protected int getLayoutId() {
    return R.layout.article_show_activity;
  }

  @Override protected String getTitleText() {
    return "文章";
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showLoading();
    context = this;
    articleId = getIntent().getStringExtra("articleId");

    // All binding waits for this reply, so the screen stays in its loading state until bindArticle
    // or the failure branch ends it.
    HttpClient.getArticleDetail(this, articleId, new ResponseCallback<ArticleViewModel>() {
      @Override public void onResult(Call call, boolean success, Response response,
          ArticleViewModel data) {
        // A failed request or an empty body closes the activity after a toast, so bindArticle
        // never runs with a null article.
        if (!success || data == null) {
          dismissLoading();
          Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
          finish();
          return;
        }
        article = data;
        isCopy = (article.getIsCopy() == 1);
        // The flags are set before bindArticle, which calls invalidateOptionsMenu so that
        // onPrepareOptionsMenu sees them.
        if (UserBean.getObject(UserBean.class) != null) {
          isOwner = (article.getPblisherId() == UserBean.getObject(UserBean.class).getUserId());
        }
        bindArticle();
      }
    });
  }

  private void bindArticle() {
    tevTitleArticle.setText(article.getTitle());
    Glide.with(this).load(article.getCustomer().getAvatar())
        .apply(new RequestOptions().error(R.drawable.icon_default_avatar).placeholder(R.drawable.icon_default_avatar))
        .into(imvArticleAvatar);
    tevArticleNickName.setText(article.getCustomer().getRealName());
    // createAt is treated as seconds, shifted back 28800 seconds (eight hours) and converted to
    // milliseconds; for example, 1000000 becomes (1000000 - 28800) * 1000 = 971200000 ms.
    Date currentTime = new Date((article.getCreateAt() - 8 * 60 * 60L) * 1000L);

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    String str = dateFormat.format(currentTime);
    tevArticleCreateAt.setText(str);
    invalidateOptionsMenu();

    // JavaScript has to be enabled so that the injected click script can run and reach the
    // imagelistener bridge, which receives the article's image list.
    wevContentArticle.getSettings().setJavaScriptEnabled(true);
    wevContentArticle.addJavascriptInterface(
        new ImageJsInterface(this, article.getImageList()), "imagelistener");
    // With empty content no page loads and onPageFinished never fires, so the loading state is
    // dismissed here directly.
    if (article.getContent().isEmpty()) {
      dismissLoading();
    } else {
      WebHelper.loadDataWithArticle(this, wevContentArticle, article.getContent(), "",
          new WebHelper.OnWebChromeClient() {
            @Override public void jsAlert(WebView view, String url, String message,
                JsResult result) {


            }

            @Override public void onPageFinished(WebView view, String url) {
              dismissLoading();
              // Once the page has loaded, this script gives every img element a click handler that
              // passes its src to openImage on the imagelistener bridge.
              view.loadUrl(
                  "javascript:(function(){" +
                      "var objs = document.getElementsByTagName(\"img\"); " +
                      "for(var i=0;i<objs.length;i++) " +
                      "{ " +
                      "objs[i].onclick=function() " +
                      " {  " +
                      " window.imagelistener.openImage(this.src);  " +
                      "} " +
                      "}" +
                      "})()");
            }
          });
    }

    // The video area is shown only when a thumbnail path exists, and the thumbnail's size sets the
    // height of both the preview and the player container.
    if (article.getThubImagePath() != null && !article.getThubImagePath().isEmpty()) {
      layoutPlayCourse.setVisibility(View.VISIBLE);
      Log.d(TAG, "initView: " + article.getThubImagePath());
      Glide.with(ArticleShowActivity.this).asBitmap()
          .load(article.getThubImagePath())
          .into(new SimpleTarget<Bitmap>() {
            @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
              float height1 = resource.getHeight();//高
              float width1 = resource.getWidth();//宽
              // 图片适应屏幕宽度
              int height = (int) ((height1 / width1) * DeviceUtils.getScreenWidth(context));
              imvVideoArticle.setImageBitmap(resource);
              ViewGroup.LayoutParams parPlay = imvVideoArticle.getLayoutParams();
              if (parPlay.height != height) {
                parPlay.height = height;
              }
              imvVideoArticle.setLayoutParams(parPlay);

              ViewGroup.LayoutParams parPlayVideo = layoutPlayCourse.getLayoutParams();
              if (parPlayVideo.height != height) {
                parPlayVideo.height = height;
              }
              layoutPlayCourse.setLayoutParams(parPlayVideo);
            }
          });

      // The player's full-screen, share and back controls are hidden; the video path is set now,
      // but playback waits for a tap on the start button.
      videoViewPlayCourse.set_activity(this);
      videoViewPlayCourse.setTitle("");
      videoViewPlayCourse.findViewById(R.id.bottom_video_fullscreen).setVisibility(View.GONE);
      videoViewPlayCourse.findViewById(R.id.top_video_share).setVisibility(View.GONE);
      videoViewPlayCourse.findViewById(R.id.top_video_back).setVisibility(View.GONE);
      playVideo(article.getVideo());
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.article_show_menu, menu);
    return true;
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    MenuItem action_more = menu.findItem(R.id.action_more);
    // The more menu appears for owners or copies, and delete follows the same rule, while edit
    // needs an owner whose article is not a copy.
    boolean isShow = isOwner | isCopy;
    action_more.setVisible(isShow);

    action_more.getSubMenu().findItem(R.id.action_delete).setVisible((isOwner || isCopy));
    action_more.getSubMenu().findItem(R.id.action_edit).setVisible((isOwner && !isCopy));
    return super.onPrepareOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      case R.id.action_edit:
        // The screen closes after opening the editor.
        ArticleAddActivity.startEdit(this, article);
        this.finish();
        break;
      case R.id.action_share:
        String url = "http://www.articles.example/article/articledetail/" + article.getArticleId();
        String title = article.getTitle();
        // The share text is the content with its HTML tags removed and cut to the first 100
        // characters; when the article has images, the first one replaces the default icon.
        String content = WebHelper.delHTMLTag(article.getContent());
        if (content.length() > 100) {
          content = content.substring(0, 100);
        }
        String icon = "http://www.articles.example/images/logo_d003a.png";
        if (article.getImageList() != null && article.getImageList().size() > 0) {
          icon = article.getImageList().get(0);
        }
        ShareUtils.shareContent(context, url, title, icon, content);
        break;
      case R.id.action_delete:
        alertPositive("确认删除", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            showLoading();
            // The request body is a JSON object holding the article id as a string under the key
            // id.
            HttpClient.deleteArticle(this, "{\"id\":\"" + article.getArticleId() + "\"}",
                new ResponseCallback<String>() {
                  @Override public void onResult(Call call, boolean success, Response response, String data) {
                    dismissLoading();
                    // Success requires the reply text to contain a result of 1; anything else,
                    // including a null body, counts as failure.
                    if(success && data != null && data.contains("{\"result\":1}")) {
                      // Posting LoadEvent makes subscribers such as ArticleListFragment reload
                      // with P set to 1.
                      EventBus.getDefault().post(new LoadEvent("删除"));
                      Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                      finish();
                    } else {
                      Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                  }
                });
          }
        });
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Makes the preview, the start button and the player visible; the preview and the button cover
   * the player until onViewClicked hides them.
   */
  private void playVideo(String path) {
    videoViewPlayCourse.setVideoPath(path);

    imvVideoArticle.setVisibility(View.VISIBLE); //显示预览图
    imvStartVideo.setVisibility(View.VISIBLE);
    videoViewPlayCourse.setVisibility(View.VISIBLE);
  }

  @OnClick({ R.id.imv_start_video, R.id.tev_article_nick_name, R.id.imv_article_avatar })
  public void onViewClicked(View view) {
    // A tap on the avatar or the nickname opens the publisher's profile, passing their user id and
    // user type.
    switch (view.getId()) {
      case R.id.imv_start_video:
        imvVideoArticle.setVisibility(View.GONE);
        imvStartVideo.setVisibility(View.GONE);
        videoViewPlayCourse.start();
        break;
      case R.id.imv_article_avatar:
      case R.id.tev_article_nick_name:
        UserShowActivity.start(this, article.getCustomer().getUserId(), 0, article.getCustomer().getUserType());
        break;
    }
  }
}
