/*
 * Binds the settings screen's title, toolbar, text and row views into UserSettingActivity fields,
 * and sends each of the seven row clicks to the matching activity handler. Row views are kept in
 * their own fields so unbind can detach their listeners after the activity's fields are cleared.
 * unbind can run only once and throws if called again.
 */
package com.quavomex.study.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class UserSettingActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; serves as the already-cleared flag.
     */
    private UserSettingActivity target;

    /**
     * One field per clickable row. The constructor attaches their listeners and unbind removes
     * them, in the same order.
     */
    private View cacheView;
    private View swapView;
    private View aboutView;
    private View questionView;
    private View scoreView;
    private View updateView;
    private View quitView;

    @UiThread
    public UserSettingActivity_ViewBinding(final UserSettingActivity target, View view) {
        this.target = target;

        target.tevTitle = Utils.findRequiredViewAsType(view, R.id.tev_title, "field 'tevTitle'", TextView.class); /* 标题*/
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class); /* 工具条*/

        target.tevCacheSetting = Utils.findRequiredViewAsType(view, R.id.tev_cache_setting, "field 'tevCacheSetting'", TextView.class);
        // Fetches the plain View first, so it can be cast to FrameLayout for the field and also
        // host the listener.
        View rootView = Utils.findRequiredView(view, R.id.layout_cache_setting, "field 'layoutCacheSetting' and method 'onLayoutCacheSettingClicked'");
        target.layoutCacheSetting = Utils.castView(rootView, R.id.layout_cache_setting, "field 'layoutCacheSetting'", FrameLayout.class);
        cacheView = rootView;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being dispatched. For example, a double tap on the swap or quit row opens only one
        // confirm dialog.
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Captures the final constructor parameter, so the view keeps the activity
                // reachable until unbind removes this listener.
                target.onLayoutCacheSettingClicked();
            }
        });

        View rootView2 = Utils.findRequiredView(view, R.id.layout_swap_setting, "field 'layoutSwapSetting' and method 'onLayoutSwapSettingClicked'");
        target.layoutSwapSetting = Utils.castView(rootView2, R.id.layout_swap_setting, "field 'layoutSwapSetting'", FrameLayout.class);
        swapView = rootView2;
        rootView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutSwapSettingClicked();
            }
        });

        View rootView3 = Utils.findRequiredView(view, R.id.layout_about_setting, "field 'layoutAboutSetting' and method 'onLayoutAboutSettingClicked'");
        target.layoutAboutSetting = Utils.castView(rootView3, R.id.layout_about_setting, "field 'layoutAboutSetting'", FrameLayout.class);
        aboutView = rootView3;
        rootView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutAboutSettingClicked();
            }
        });

        View rootView4 = Utils.findRequiredView(view, R.id.layout_question_setting, "field 'layoutQuestionSetting' and method 'onLayoutQuestionSettingClicked'");
        target.layoutQuestionSetting = Utils.castView(rootView4, R.id.layout_question_setting, "field 'layoutQuestionSetting'", FrameLayout.class);
        questionView = rootView4;
        rootView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutQuestionSettingClicked();
            }
        });

        View rootView5 = Utils.findRequiredView(view, R.id.layout_score_setting, "field 'layoutScoreSetting' and method 'onLayoutScoreSettingClicked'");
        target.layoutScoreSetting = Utils.castView(rootView5, R.id.layout_score_setting, "field 'layoutScoreSetting'", FrameLayout.class);
        scoreView = rootView5;
        rootView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutScoreSettingClicked();
            }
        });

        // The update text view is bound here; onCreate writes the version name into it after
        // binding.
        target.tevUpdateSetting = Utils.findRequiredViewAsType(view, R.id.tev_update_setting, "field 'tevUpdateSetting'", TextView.class);
        View rootView6 = Utils.findRequiredView(view, R.id.layout_update_setting, "field 'layoutUpdateSetting' and method 'onLayoutUpdateSettingClicked'");
        target.layoutUpdateSetting = Utils.castView(rootView6, R.id.layout_update_setting, "field 'layoutUpdateSetting'", FrameLayout.class);
        updateView = rootView6;
        rootView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutUpdateSettingClicked();
            }
        });

        View rootView7 = Utils.findRequiredView(view, R.id.layout_quit_setting, "field 'layoutQuitSetting' and method 'onLayoutQuitSettingClicked'");
        target.layoutQuitSetting = Utils.castView(rootView7, R.id.layout_quit_setting, "field 'layoutQuitSetting'", FrameLayout.class);
        quitView = rootView7;
        rootView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutQuitSettingClicked();
            }
        });
    }

    /**
     * 解除所有绑定
     */
    @Override
    @CallSuper
    public void unbind() {
        UserSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // 消除引用
        this.target = null;
        // Nulling the activity's fields lets the row views be released even while the activity
        // object is still referenced.
        target.tevTitle = null;
        target.toolbar = null;
        target.tevCacheSetting = null;
        target.layoutCacheSetting = null;
        target.layoutSwapSetting = null;
        target.layoutAboutSetting = null;
        target.layoutQuestionSetting = null;
        target.layoutScoreSetting = null;
        target.tevUpdateSetting = null;
        target.layoutUpdateSetting = null;
        target.layoutQuitSetting = null;

        // 置为null
        cacheView.setOnClickListener(null);
        // Each row is detached before its field is dropped; a repeated unbind never reaches this
        // point because of the guard above.
        cacheView = null;
        swapView.setOnClickListener(null);
        swapView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        questionView.setOnClickListener(null);
        questionView = null;
        scoreView.setOnClickListener(null);
        scoreView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        quitView.setOnClickListener(null);
        quitView = null;
    }
}
