/*
 * Fills and clears the title text field of the text row holder. The lookup throws if the id is
 * missing, and unbind throws when called a second time.
 */
package com.quavomex.study.adaptera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class TextRecyclerAdapter$TextViewHolder_ViewBinding implements Unbinder {
    private TextRecyclerAdapter.TextViewHolder target;

    @UiThread
    public TextRecyclerAdapter$TextViewHolder_ViewBinding(TextRecyclerAdapter.TextViewHolder target, View source) {
        this.target = target;

        // Uses the same id as the study-select row, because both holders inflate the rcv_item_text
        // layout.
        target.mTevTitleItem = Utils.findRequiredViewAsType(source, R.id.tev_title_item, "field 'mTevTitleItem'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TextRecyclerAdapter.TextViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTevTitleItem = null;
    }
}
