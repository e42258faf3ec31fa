/*
 * Shows a single word page: an image, a title, HTML content from the first attachment, and a play
 * button with a seek bar for that attachment's audio. The image is the item's first image when
 * present and otherwise the picture passed in by the caller. Every onStart builds a fresh player
 * loaded with the first attachment's file. The player pauses on onPause and when the pager hides
 * the page, and is released in onDestroy. The button toggles playback and swaps the play/pause
 * icon.
 */
package com.quavomex.study.ui.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.viewmodel.TextDetailViewModel;
import com.quavomex.study.ui.media.MediaPlayerController;
import com.quavomex.study.util.DeviceUtils;

/**
 * 单词 Fragment
 */
public class BookWordFragment extends BaseFragment implements MediaPlayerController.ProgressListener {

    @BindView(R.id.imv_image_word)
    ImageView imvImageWord;
    @BindView(R.id.tev_title_word)
    TextView tevTitleWord;
    @BindView(R.id.but_play_word_frm)
    ImageView butPlayWordFrm;
    @BindView(R.id.seekBar_play_word_frm)
    SeekBar seekBarPlayWordFrm;
    @BindView(R.id.wev_context_word)
    WebView wevContextWord;
    private TextDetailViewModel model;
    private String picture;
    private MediaPlayerController player;

    Unbinder unbinder;


    public static BookWordFragment newInstance(TextDetailViewModel model, String pic) {
        Bundle args = new Bundle();
        args.putParcelable( "model", model);
        args.putString("picture", pic);

        BookWordFragment fragment = new BookWordFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        showLoading();

        //获取Book信息
        model = getArguments().getParcelable("model");
        picture = getArguments().getString("picture");

        // The caller's picture is only a fallback. A non-null, non-empty image list whose first
        // entry is non-empty overrides it.
        if (model.getImageList() != null && !model.getImageList().isEmpty()
                && !model.getImageList().get(0).isEmpty()) {
            picture = model.getImageList().get(0);
        }

        // The image height is half of 80% of the screen width, with integer truncation. For a
        // 1080-pixel screen the base is 864 and the height is 432. The cast requires the image's
        // parent to use LinearLayout parameters.
        int width = DeviceUtils.getScreenWidth(getActivity()) * 8 / 10;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imvImageWord.getLayoutParams();
        params.height = width / 2;
        imvImageWord.setLayoutParams(params);

        Glide.with(this)
                .load(picture)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.icon_default_img)
                        .error(R.mipmap.icon_default_img))
                .into(imvImageWord);
        tevTitleWord.setText(model.getTitle());

        // Requires at least one attachment. Its content is inserted unchanged inside html and body
        // tags.
        String articleWeb = "<html><body>" + model.getAttachmentList().get(0).getContent() + "<br/>" +  "</body></html>";

        wevContextWord.loadDataWithBaseURL("about:blank", articleWeb, "text/html", "utf-8", null);

        dismissLoading();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) {
            // The button field is null before binding and after onDestroyView, so it is checked.
            // The icon reflects the player's state read after the pause.
            if (player != null && butPlayWordFrm != null) {
                player.pause();
                butPlayWordFrm.setImageResource(player.isPlaying() ? R.drawable.icon_play_pause : R.drawable.icon_play_play);
            }
        }
    }

    @Override
    public void onStart() {
        // Any player from an earlier start is released first. Returning to the page therefore gets
        // a fresh player bound to the same seek bar and reloaded with the first attachment's file.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayerController(seekBarPlayWordFrm);
        player.setProgressListener(this);
        player.load(model.getAttachmentList().get(0).getFileUrl());

        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onProgress(MediaPlayerController mp, int state, int index) {
        try {
            // State -1 resets the icon to play. Other states leave it unchanged.
            if (state == -1) {
                if (butPlayWordFrm != null) {
                    butPlayWordFrm.setImageResource(R.drawable.icon_play_play);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.book_word_fragment;
    }


    @OnClick(R.id.but_play_word_frm)
    public void onViewClicked() {
        // The icon is chosen from the state read after the toggle, so it matches what the player
        // reports.
        if (player != null) {
            player.togglePlayPause();
            butPlayWordFrm.setImageResource(player.isPlaying() ? R.drawable.icon_play_pause : R.drawable.icon_play_play);
        }
    }
}
