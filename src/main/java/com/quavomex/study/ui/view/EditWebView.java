/*
 * Subclasses RichEditor without changing its behaviour. The three constructors and the insertImage
 * override each pass their arguments straight to the parent, so it can be used wherever a
 * RichEditor is expected.
 */
package com.quavomex.study.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import jp.wasabeef.richeditor.RichEditor;

public class EditWebView extends RichEditor {
    public EditWebView(Context context) {
        super(context);
    }

    public EditWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void insertImage(String url, String content) {
        super.insertImage(url, content);
    }
}
