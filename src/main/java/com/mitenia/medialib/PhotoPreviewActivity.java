/*
 * Shows one preview screen that is either an image view or a video player, chosen from the intent
 * extras in onCreate. The video player also controls back presses and is released when the screen
 * pauses.
 */
package com.mitenia.medialib;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.jzvd.Jzvd;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.mitenia.medialib.databinding.ActivityMediaPhotoPreviewBinding;

/**
 * Full-screen preview of one picture or video, given by the "url" and "type" extras (type 2 is a
 * video, anything else a picture).
 */
public class PhotoPreviewActivity extends FragmentActivity {
    /**
     * Value of the "type" extra that selects video; a missing extra reads as 0 and shows a
     * picture.
     */
    public static final int TYPE_VIDEO = 2;

    private ActivityMediaPhotoPreviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMediaPhotoPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String url = getIntent().getStringExtra("url");
        int type = getIntent().getIntExtra("type", 0);
        // With an empty or missing url nothing is loaded, but the back button below is still
        // wired.
        if (!TextUtils.isEmpty(url)) {
            if (type == TYPE_VIDEO) {
                binding.imageViewPreview.setVisibility(View.GONE);
                binding.videoplayer.setVisibility(View.VISIBLE);
                // The player gets the url and an empty title, and playback starts right away.
                binding.videoplayer.setUp(url, "");
                binding.videoplayer.startVideo();
            } else {
                binding.videoplayer.setVisibility(View.GONE);
                binding.imageViewPreview.setImage(ImageSource.uri(url));
            }
        }
        binding.buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press (returns true), the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player when the screen leaves the foreground, so playback does
        // not go on in the background.
        Jzvd.releaseAllVideos();
    }
}
