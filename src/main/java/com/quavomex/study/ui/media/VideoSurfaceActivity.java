/*
 * Reads a video URL and an orientation number (0 when absent) from the launch intent and shows
 * them joined in a long toast; a missing URL appears as the text "null".
 */
package com.quavomex.study.ui.media;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class VideoSurfaceActivity extends AppCompatActivity {

    private String url;
    private int orientation;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("VideoUrl");
        orientation = getIntent().getIntExtra("VideoOrientation", 0);
        Toast.makeText(this, url + orientation, Toast.LENGTH_LONG).show();
    }
}
