/*
 * Plays the file named by the "videoPath" extra in a VideoView with a MediaController for play,
 * pause and seeking. start copies the caller's Bundle into the Intent, so "videoPath" must be set
 * there.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;

/**
 * Plays a kept video, the file under "videoPath" in the extras, with the player's controls.
 */
public class MyVideoPlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video_play);
        setTitleBar(true, true, "视频播放");
        VideoView videoView = findViewById(R.id.activity_my_video_play_vv);
        // The MediaController attaches its control bar to the VideoView.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getExtras().getString("videoPath"));
        // start is called right after setting the path; VideoView begins playback once the file is
        // prepared.
        videoView.start();
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyVideoPlayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
