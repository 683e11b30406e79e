package com.callefen.ecloudassistant.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one recording at a time. The MediaPlayer is shared by every AudioPlayer, so the screen's
 * stop() or release() also ends what its list's player plays. play() of the row that is playing
 * stops it; play() of another row stops the first and starts the new one.
 * The listener shows a wait dialog while the file is prepared and animates the playing row.
 */
public class AudioPlayer {

    /**
     * These are static so only one recording plays across all players. owner says whose listener
     * hears about the stop.
     */
    private static MediaPlayer mediaPlayer;
    private static AudioPlayer owner;
    private static int playingPosition = -1;

    private AnimationListener animationListener;

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void play(Context context, Uri uri, int position) {
        // This is read before stop(), which clears owner and position. Tapping the playing row
        // therefore only stops it.
        boolean sameRow = mediaPlayer != null && owner == this && playingPosition == position;
        stop();
        if (sameRow) {
            return;
        }
        owner = this;
        playingPosition = position;
        final MediaPlayer player = new MediaPlayer();
        // The new player becomes current before any callback can fire, so the callbacks can tell
        // it from a player that a later play() replaced.
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A stale player that is no longer current must not start. Without this check its
                // file would play over the current one.
                if (mp != mediaPlayer) {
                    return;
                }
                hideDialog();
                mp.start();
                if (animationListener != null) {
                    animationListener.onAnimationStart();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mediaPlayer) {
                    stop();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    stop();
                }
                // Returning true marks the error as handled, so MediaPlayer does not call
                // onCompletion as well.
                return true;
            }
        });
        try {
            player.setDataSource(context, uri);
            if (animationListener != null) {
                // The dialog is shown only after setDataSource succeeds, so a bad uri fails before
                // any dialog appears.
                animationListener.showDialog();
            }
            player.prepareAsync();
        } catch (Exception e) {
            Logger.info("", "-------录音无法播放：" + uri + " " + e);
            // owner is already this, so stop() releases the player and hides this listener's
            // dialog.
            stop();
        }
    }

    /**
     * Ends the playback, if any, and tells the listener of the player that started it.
     */
    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        // The statics are cleared before release and the callbacks, so a listener that calls
        // play() or stop() sees no playback and does not recurse.
        MediaPlayer player = mediaPlayer;
        AudioPlayer playing = owner;
        mediaPlayer = null;
        owner = null;
        playingPosition = -1;
        player.release();
        // This goes through playing, not this: another player's stop() must reach the listener of
        // the row that was playing.
        playing.hideDialog();
        if (playing.animationListener != null) {
            playing.animationListener.onAnimationStop();
        }
    }

    public void release() {
        stop();
    }

    private void hideDialog() {
        if (animationListener != null) {
            animationListener.hideDialog();
        }
    }

    public interface AnimationListener {
        void showDialog();

        void hideDialog();

        void onAnimationStart();

        void onAnimationStop();
    }
}
