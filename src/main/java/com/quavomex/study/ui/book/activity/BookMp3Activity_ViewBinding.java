/*
 * Binds BookMp3Activity's sixteen annotated fields to views in its layout. It routes taps on the
 * previous, play, next and back icons to the single onViewClicked(View), which switches on the
 * view id. Each lookup is required and type-checked, so a layout lacking any of these ids, or
 * holding the wrong view type, fails at bind time with the quoted field description. unbind
 * reverses everything once: it nulls the activity's fields and then detaches the four click
 * listeners using the views saved in this object.
 */
package com.quavomex.study.ui.book.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.book.view.FlingGalleryView;
import com.quavomex.study.ui.book.view.LyricView;

public class BookMp3Activity_ViewBinding implements Unbinder {
  private BookMp3Activity target;

  /**
   * Each of the four clickable views is kept here only so unbind can remove its listener later.
   */
  private View viewImvPlayBack;
  private View viewImvPlayPlay;
  private View viewImvPlayNext;
  private View viewImvBackWord;

  @UiThread
  public BookMp3Activity_ViewBinding(final BookMp3Activity target, View source) {
    this.target = target;

    View view;
    // The gallery, lyric view, indicators, labels and seek bar are plain lookups with no listeners
    // attached.
    target.imvImageMp3 = Utils.findRequiredViewAsType(source, R.id.imv_image_mp3, "field 'imvImageMp3'", ImageView.class);
    target.lyricView = Utils.findRequiredViewAsType(source, R.id.lyric_view, "field 'lyricView'", LyricView.class);
    target.flingGalleryView = Utils.findRequiredViewAsType(source, R.id.fling_gallery_view, "field 'flingGalleryView'", FlingGalleryView.class);
    target.indicatorsImageMp3 = Utils.findRequiredViewAsType(source, R.id.indicators_image_mp3, "field 'indicatorsImageMp3'", ImageView.class);
    target.indicatorsLyricMp3 = Utils.findRequiredViewAsType(source, R.id.indicators_lyric_mp3, "field 'indicatorsLyricMp3'", ImageView.class);
    target.tevTitleMp3 = Utils.findRequiredViewAsType(source, R.id.tev_title_mp3, "field 'tevTitleMp3'", TextView.class);
    target.tevComMp3 = Utils.findRequiredViewAsType(source, R.id.tev_com_mp3, "field 'tevComMp3'", TextView.class);
    // The seek bar bound here is the one later handed to MediaPlayerController in onCreate.
    target.seekBarPlayMp3 = Utils.findRequiredViewAsType(source, R.id.seekBar_play_mp3, "field 'seekBarPlayMp3'", SeekBar.class);
    target.tevAllMp3 = Utils.findRequiredViewAsType(source, R.id.tev_all_mp3, "field 'tevAllMp3'", TextView.class);
    // The lookup is untyped first so the same view can both get the listener and be cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.imv_play_back, "field 'imvPlayBack' and method 'onViewClicked'");
    target.imvPlayBack = Utils.castView(view, R.id.imv_play_back, "field 'imvPlayBack'", ImageView.class);
    viewImvPlayBack = view;
    // The view itself is passed through, so onViewClicked tells the buttons apart by getId().
    // Debouncing drops taps that arrive too soon after a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_play_play, "field 'imvPlayPlay' and method 'onViewClicked'");
    target.imvPlayPlay = Utils.castView(view, R.id.imv_play_play, "field 'imvPlayPlay'", ImageView.class);
    viewImvPlayPlay = view;
    // Play/pause goes through the same debounced path, so a fast double tap toggles once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_play_next, "field 'imvPlayNext' and method 'onViewClicked'");
    target.imvPlayNext = Utils.castView(view, R.id.imv_play_next, "field 'imvPlayNext'", ImageView.class);
    viewImvPlayNext = view;
    // Next-line taps share onViewClicked and advance lyricIndex there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_back_word, "field 'imvBackWord' and method 'onViewClicked'");
    target.imvBackWord = Utils.castView(view, R.id.imv_back_word, "field 'imvBackWord'", ImageView.class);
    viewImvBackWord = view;
    // The back icon also ends up in onViewClicked, which calls finish for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are bound in the layout, but BookMp3Activity does not use them in the
    // shown code.
    target.progressBarWord = Utils.findRequiredViewAsType(source, R.id.progressBar_word, "field 'progressBarWord'", ProgressBar.class);
    target.tevComWord = Utils.findRequiredViewAsType(source, R.id.tev_com_word, "field 'tevComWord'", TextView.class);
    target.tevAllWord = Utils.findRequiredViewAsType(source, R.id.tev_all_word, "field 'tevAllWord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMp3Activity target = this.target;
    // A repeated unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding; any later use of
    // them throws NullPointerException.
    target.imvImageMp3 = null;
    target.lyricView = null;
    target.flingGalleryView = null;
    target.indicatorsImageMp3 = null;
    target.indicatorsLyricMp3 = null;
    target.tevTitleMp3 = null;
    target.tevComMp3 = null;
    target.seekBarPlayMp3 = null;
    target.tevAllMp3 = null;
    target.imvPlayBack = null;
    target.imvPlayPlay = null;
    target.imvPlayNext = null;
    target.imvBackWord = null;
    target.progressBarWord = null;
    target.tevComWord = null;
    target.tevAllWord = null;

    // Each listener is detached before its saved view is dropped, releasing the listeners'
    // captured reference to the activity.
    viewImvPlayBack.setOnClickListener(null);
    viewImvPlayBack = null;
    viewImvPlayPlay.setOnClickListener(null);
    viewImvPlayPlay = null;
    viewImvPlayNext.setOnClickListener(null);
    viewImvPlayNext = null;
    viewImvBackWord.setOnClickListener(null);
    viewImvBackWord = null;
  }
}
