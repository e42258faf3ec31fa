/*
 * Looks up each of ExaminationPageFragment's bound views by id in the given root view and stores
 * it in the fragment's field, and unbind clears them all again. Only the play button gets a click
 * listener, which calls the fragment's no-argument onViewClicked. The button view is kept here so
 * unbind can remove that listener. Every lookup is required, so the fragment's layout must contain
 * each id or construction throws.
 */
package com.quavomex.study.ui.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;
import com.quavomex.study.ui.view.EmptyLayout;

public class ExaminationPageFragment_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind; a null target means the bindings were already cleared.
     */
    private ExaminationPageFragment target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View imvPlayTopicView;

    @UiThread
    public ExaminationPageFragment_ViewBinding(final ExaminationPageFragment target, View source)
    {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.imv_play_topic, "field 'imvPlayTopic' and method 'onViewClicked'");
        target.imvPlayTopic = Utils.castView(view, R.id.imv_play_topic, "field 'imvPlayTopic'", ImageView.class);
        imvPlayTopicView = view;
        // Unlike the activity binding, the clicked view is not passed on; onViewClicked takes no
        // argument, and only this view is wired to it.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked();
            }
        });
        target.seekBarPlayTopic = Utils.findRequiredViewAsType(source, R.id.seek_bar_play_topic, "field 'seekBarPlayTopic'", SeekBar.class);
        target.layoutPlayTopic = Utils.findRequiredViewAsType(source, R.id.layout_play_topic, "field 'layoutPlayTopic'", LinearLayout.class);
        target.wevParentTopic = Utils.findRequiredViewAsType(source, R.id.wev_parent_topic, "field 'wevParentTopic'", WebView.class);
        target.imbBarTopic = Utils.findRequiredViewAsType(source, R.id.imb_bar_topic, "field 'imbBarTopic'", ImageButton.class);
        target.wevChildTopic = Utils.findRequiredViewAsType(source, R.id.wev_child_topic, "field 'wevChildTopic'", WebView.class);
        target.revOptionsTopic = Utils.findRequiredViewAsType(source, R.id.rev_options_topic, "field 'revOptionsTopic'", RecyclerView.class);
        target.wevRightAnswer = Utils.findRequiredViewAsType(source, R.id.wev_right_answer, "field 'wevRightAnswer'", WebView.class);
        target.layoutRightAnswer = Utils.findRequiredViewAsType(source, R.id.layout_right_answer, "field 'layoutRightAnswer'", LinearLayout.class);
        target.imvJudgeAnswer = Utils.findRequiredViewAsType(source, R.id.imv_judge_answer, "field 'imvJudgeAnswer'", ImageView.class);
        target.tevJudgeAnswer = Utils.findRequiredViewAsType(source, R.id.tev_judge_answer, "field 'tevJudgeAnswer'", TextView.class);
        target.wevYouAnswer = Utils.findRequiredViewAsType(source, R.id.wev_you_answer, "field 'wevYouAnswer'", WebView.class);
        target.layoutYouAnswer = Utils.findRequiredViewAsType(source, R.id.layout_you_answer, "field 'layoutYouAnswer'", LinearLayout.class);
        target.wevResolutionTopic = Utils.findRequiredViewAsType(source, R.id.wev_resolution_topic, "field 'wevResolutionTopic'", WebView.class);
        target.layoutResolutionTopic = Utils.findRequiredViewAsType(source, R.id.layout_resolution_topic, "field 'layoutResolutionTopic'", LinearLayout.class);
        target.scvLayoutTopic = Utils.findRequiredViewAsType(source, R.id.scv_layout_topic, "field 'scvLayoutTopic'", NestedScrollView.class);
        // Bound as a plain View with no type check, so a view of any type with this id is
        // accepted.
        target.viewHandlerViewTopicsFrm = Utils.findRequiredView(source, R.id.view_handler_view_topics_frm, "field 'viewHandlerViewTopicsFrm'");
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ExaminationPageFragment target = this.target;
        // Calling unbind twice throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvPlayTopic = null;
        target.seekBarPlayTopic = null;
        target.layoutPlayTopic = null;
        target.wevParentTopic = null;
        target.imbBarTopic = null;
        target.wevChildTopic = null;
        target.revOptionsTopic = null;
        target.wevRightAnswer = null;
        target.layoutRightAnswer = null;
        target.imvJudgeAnswer = null;
        target.tevJudgeAnswer = null;
        target.wevYouAnswer = null;
        target.layoutYouAnswer = null;
        target.wevResolutionTopic = null;
        target.layoutResolutionTopic = null;
        target.scvLayoutTopic = null;
        target.viewHandlerViewTopicsFrm = null;
        target.emptyLayout = null;

        // The listener is removed last, through the kept view, because the fragment's field was
        // set to null above.
        imvPlayTopicView.setOnClickListener(null);
        imvPlayTopicView = null;
    }
}
