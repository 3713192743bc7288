/*
 * Shows a full-screen image view and starts an ImageDownloaderTask on the URL from the intent; the
 * view stays as the layout leaves it until the download ends, or for good if it fails.
 */
package com.norrenix.iffcoeventmanagement.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.adapter.ImageDownloaderTask;
import com.norrenix.iffcoeventmanagement.util.Constant;

/**
 * Shows the image at the URL given under Constant.INTENT_PARAM_URL, filling the screen.
 */
public class FullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        ImageView imageView = (ImageView) findViewById(R.id.imgFullScreen);
        // The download runs off the main thread and holds the view only weakly.
        new ImageDownloaderTask(imageView).execute(getIntent().getStringExtra(Constant.INTENT_PARAM_URL));
    }
}
