/*
 * Wraps one Button so an animator can drive it through paired getters and setters. Translation
 * goes straight to the view, while width and height go through its layout parameters.
 */
package com.quavomex.study.bean;

import android.view.ViewGroup;
import android.widget.Button;

/**
 * Gives an animator the position and size of the click-read marker button as properties
 * ("TranslationX", "TranslationY", "Width", "Height").
 */
public class ClickReadAnimatorView {
    private Button target;

    public ClickReadAnimatorView(Button target) {
        this.target = target;
    }

    public float getTranslationX() {
        return target.getTranslationX();
    }

    public void setTranslationX(float x) {
        target.setTranslationX(x);
    }

    public float getTranslationY() {
        return target.getTranslationY();
    }

    public void setTranslationY(float y) {
        target.setTranslationY(y);
    }

    public int getWidth() {
        // This reads the layout-param width, not the measured one, so it can be MATCH_PARENT (-1)
        // or WRAP_CONTENT (-2).
        return target.getLayoutParams().width;
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.width = width;
        // Setting the params again makes the button lay out with the new size.
        target.setLayoutParams(params);
    }

    public int getHeight() {
        return target.getLayoutParams().height;
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = height;
        target.setLayoutParams(params);
    }
}
