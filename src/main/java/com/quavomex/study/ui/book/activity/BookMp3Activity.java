/*
 * Plays one MP3 with lyrics synced to playback, in a two-page gallery holding a cover image and a
 * lyric view. onCreate builds a MediaPlayerController tied to the seek bar and time labels, then
 * posts the "id" extra. TextDetailCallback shows the first result's cover and title, loads the
 * first attachment's audio into the player and starts a LyricLoader on its second URL.
 * onLyricsLoaded stores the parsed lines and flips to the lyric page. Afterwards, player progress
 * and the previous/next buttons all read and write the shared lyricIndex, which picks the
 * highlighted line.
 */
package com.quavomex.study.ui.book.activity;

import okhttp3.Response;
import okhttp3.Call;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.LyricContent;
import com.quavomex.study.bean.viewmodel.TextDetailAttachment;
import com.quavomex.study.bean.viewmodel.TextDetailViewModel;
import com.quavomex.study.helper.RoundBitmapTransformation;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.book.view.FlingGalleryView;
import com.quavomex.study.ui.book.view.LyricLoader;
import com.quavomex.study.ui.book.view.LyricView;
import com.quavomex.study.ui.media.MediaPlayerController;

import java.util.ArrayList;
import java.util.List;

public class BookMp3Activity extends BaseActivity implements
    FlingGalleryView.OnScrollToScreenListener, LyricLoader.LyricLoadListener,
    MediaPlayerController.ProgressListener {
  /**
   * Mp3的播放控制器
   */
  private MediaPlayerController player;

  /**
   * Mp3的歌词列表
   */
  private List<LyricContent> lyrics;

  /**
   * Mp3的文本详情
   */
  private TextDetailViewModel textDetail;

  @BindView(R.id.fling_gallery_view)
  FlingGalleryView flingGalleryView;

  /**
   * 播放歌词的匹配Index
   */
  private int lyricIndex = 0;

  @BindView(R.id.imv_image_mp3)
  ImageView imvImageMp3;
  @BindView(R.id.lyric_view)
  LyricView lyricView;
  @BindView(R.id.indicators_image_mp3)
  ImageView indicatorsImageMp3;
  @BindView(R.id.indicators_lyric_mp3)
  ImageView indicatorsLyricMp3;
  @BindView(R.id.tev_title_mp3)
  TextView tevTitleMp3;
  @BindView(R.id.tev_com_mp3)
  TextView tevComMp3;
  @BindView(R.id.seekBar_play_mp3)
  SeekBar seekBarPlayMp3;
  @BindView(R.id.tev_all_mp3)
  TextView tevAllMp3;
  @BindView(R.id.imv_play_back)
  ImageView imvPlayBack;
  @BindView(R.id.imv_play_play)
  ImageView imvPlayPlay;
  @BindView(R.id.imv_play_next)
  ImageView imvPlayNext;
  @BindView(R.id.imv_back_word)
  ImageView imvBackWord;
  @BindView(R.id.progressBar_word)
  ProgressBar progressBarWord;
  @BindView(R.id.tev_com_word)
  TextView tevComWord;
  @BindView(R.id.tev_all_word)
  TextView tevAllWord;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showLoading();
    // Page changes in the gallery go to onGalleryPageChanged, which moves the two indicator dots.
    flingGalleryView.setOnScrollToScreenListener(this);
    String text_mp3Id = getIntent().getStringExtra("id");//获取Mp3的id
    // The controller is given the seek bar and the current/total time labels to drive.
    player = new MediaPlayerController(seekBarPlayMp3, tevComMp3, tevAllMp3);
    player.setUserSeeking(true);
    // Playback progress callbacks arrive in onProgress.
    player.setProgressListener(this);
    // The result is handled by TextDetailCallback below.
    HttpClient.postTextDetail(this,"{\"id\":\"" + text_mp3Id + "\"}",new TextDetailCallback());
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pausing on leave and resetting the icon keeps the play button consistent with the stopped
    // player.
    player.pause();
    imvPlayPlay.setImageResource(R.drawable.icon_play_play);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the player's resources when the screen is torn down.
    player.release();
  }

  @OnClick({R.id.imv_back_word, R.id.imv_play_back, R.id.imv_play_play,R.id.imv_play_next})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // 返回
      case R.id.imv_back_word:
        finish();
        break;
      // 上一句
      case R.id.imv_play_back:
        if (0 < lyricIndex && lyricIndex < (lyrics.size() - 1) + 1) {
          lyricIndex--;
          player.seekTo(lyrics.get(lyricIndex).getLyricTime());
          lyricView.setIndex(lyricIndex);
          lyricView.invalidate();
        }
        break;
      // 播放暂停
      case R.id.imv_play_play:
        if (player != null) player.togglePlayPause();
        // The icon is chosen from the player's state after the toggle.
        imvPlayPlay.setImageResource(player.isPlaying() ? R.drawable.icon_play_pause : R.drawable.icon_play_play);
        break;
      // 下一句
      case R.id.imv_play_next:
        // Steps forward only when not on the last line. With 5 lines, index 3 moves to 4, and at
        // index 4 nothing happens.
        if (-1 < lyricIndex && lyricIndex < lyrics.size() - 1) {
          lyricIndex++;
          player.seekTo(lyrics.get(lyricIndex).getLyricTime());
          lyricView.setIndex(lyricIndex);
          lyricView.invalidate();
        }
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.book_mp3_activity;
  }

  @Override
  protected String getTitleText() {
    return "MP3";
  }

  /**
   * -----NetWork callback
   */

  private class TextDetailCallback extends ResponseCallback<ArrayList<TextDetailViewModel>> {
    @Override
    public void onResult(Call call, boolean isCache, Response response,
        ArrayList<TextDetailViewModel> list) {
      // Any exception from here on is caught, such as an empty result or a missing image or
      // attachment.
      try {
        textDetail = list.get(0);
        // The cover gets corners rounded with radius 8, with the default MP3 icon shown while
        // loading and on error.
        Glide.with(BookMp3Activity.this)
            .load((Object) textDetail.getImageList().get(0))
            .apply(new com.bumptech.glide.request.RequestOptions()
                .transform(new RoundBitmapTransformation(BookMp3Activity.this, 8))
                .placeholder(R.mipmap.icon_book_mp3_default)
                .error(R.mipmap.icon_book_mp3_default)
            ).into(imvImageMp3);
        tevTitleMp3.setText(textDetail.getTitle());
        // Only the first attachment is used: fileUrl feeds the player and file2Url feeds the lyric
        // loader.
        TextDetailAttachment attachment = textDetail.getAttachmentList().get(0);
        player.load(attachment.getFileUrl());
        new LyricLoader(BookMp3Activity.this).execute(attachment.getFile2Url());
      } catch (Exception e) {
        e.printStackTrace();
        // An empty list lets the button handlers and onProgress run over zero lines. Loading is
        // dismissed here because the lyric load that would dismiss it did not complete.
        lyrics = new ArrayList<>();
        dismissLoading();
      }
    }
  }

  /**
   * 歌词加载完成
   *
   * @param lyrics
   */
  @Override
  public void onLyricsLoaded(List<LyricContent> lyrics) {
    this.lyrics = lyrics;
    // The view redraws with the current lyricIndex, which is still 0 unless progress or buttons
    // moved it earlier.
    lyricView.setSentenceEntities(this.lyrics);
    lyricView.setIndex(lyricIndex);
    lyricView.invalidate();
    dismissLoading();
    // Page 1 is the lyric page: onGalleryPageChanged lights the lyric dot for any index other than
    // 0.
    flingGalleryView.scrollToScreen(1,true);
  }

  /**
   * 当前播放进度
   */
  @Override
  public void onProgress(MediaPlayerController controller, int progress, int duration) {
    // 根据播放进度找出当前所在的歌词
    for (int i = 0; i < lyrics.size(); i++) {
      // The whole list is scanned and a later match overwrites an earlier one. With times 0, 5000
      // and 9000, progress 6000 gives index 1 and progress 9500 gives index 2.
      long lyricTime = lyrics.get(i).getLyricTime();
      if (i < lyrics.size() - 1) {
        if (progress < lyricTime && i == 0) {
          lyricIndex = i;
        }
        // Comparisons are strict, so progress exactly equal to a line's time matches nothing and
        // lyricIndex keeps its previous value.
        if (progress > lyricTime && progress < lyrics.get(i + 1).getLyricTime()) {
          lyricIndex = i;
        }
      }
      // Progress past the last line's start selects the last line, since it has no next time to
      // bound it.
      if (i == lyrics.size() - 1 && progress > lyricTime) {
        lyricIndex = i;
      }
    }
    // The icon is refreshed on every progress tick, so it also follows state changes not made
    // through the play button.
    imvPlayPlay.setImageResource(player.isPlaying() ? R.drawable.icon_play_pause : R.drawable.icon_play_play);
    lyricView.setIndex(lyricIndex);
    lyricView.invalidate();
  }

  @Override
  public void onGalleryPageChanged(int pageIndex, int pageCount) {
    // Page 0 lights the image dot and any other page lights the lyric dot, so exactly one dot is
    // lit.
    indicatorsImageMp3.setBackgroundResource(pageIndex == 0 ? R.mipmap.indicators_now : R.mipmap.indicators_default);
    indicatorsLyricMp3.setBackgroundResource(pageIndex == 0 ? R.mipmap.indicators_default : R.mipmap.indicators_now);
  }
}
