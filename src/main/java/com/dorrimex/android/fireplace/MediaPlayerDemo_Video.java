/*
 * Plays the looping fireplace video on a SurfaceView. onCreate registers the activity as the
 * surface's callback and reads the media kind from the launching intent. surfaceCreated builds and
 * starts the player only once a surface exists, and only for the local-video kind. Surface
 * teardown and activity teardown both release the player through one null-guarded helper, so
 * whichever runs second does nothing.
 */
package com.dorrimex.android.fireplace;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MediaPlayerDemo_Video extends Activity implements SurfaceHolder.Callback {

    private MediaPlayer mMediaPlayer;
    private int mMedia;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.mediaplayer_2);
        SurfaceView surface = findViewById(R.id.surface);
        surface.getHolder().addCallback(this);
        // An absent extra yields 0, and then surfaceCreated creates no player.
        mMedia = getIntent().getIntExtra(MediaPlayerDemo.MEDIA, 0);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        if (mMedia == MediaPlayerDemo.LOCAL_VIDEO) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.fireplace);
            mMediaPlayer.setDisplay(holder);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
