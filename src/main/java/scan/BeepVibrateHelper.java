/*
 * Plays a bundled beep, a 200 ms vibration, or both, each turned on by its setter. The MediaPlayer
 * is built lazily through initBeep or ensureInitialized, and only when beeping is on. onCompletion
 * rewinds it after each play so it can start again, onError rebuilds it, and close releases it.
 * setPlayBeep(true) must come before initialization, since initBeep does nothing while playBeep is
 * false.
 */
package scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import com.ralvotro.ytt.R;

import java.io.Closeable;
import java.io.IOException;

/**
 * Manages beeps and vibrations
 */
public final class BeepVibrateHelper implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Closeable {
    private static final String TAG = BeepVibrateHelper.class.getSimpleName();
    private boolean playBeep;
    private boolean vibrate;
    private final Activity activity;
    private MediaPlayer mediaPlayer;

    public BeepVibrateHelper(Activity activity) {
        this.activity = activity;
        mediaPlayer = null;
    }

    /**
     * Loads the raw beep resource into a prepared player at 80% volume. On IOException the
     * half-built player is released and null is returned.
     */
    private MediaPlayer createPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                // Closed in finally, so the descriptor is released even when setDataSource throws.
                file.close();
            }
            mediaPlayer.setVolume(0.8f, 0.8f);
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            mediaPlayer.release();
            return null;
        }
    }

    @Override
    public synchronized void close() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Shares the object lock with close and onError, and builds a player only when none exists.
     */
    public synchronized void ensureInitialized() {
        if (mediaPlayer == null) {
            initBeep();
        }
    }

    @SuppressLint("MissingPermission")
    public void playBeepAndVibrate() {
        // If beeping is off or no player could be created, the beep is skipped but vibration still
        // runs.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // The permission lint is suppressed, so the app itself must declare the vibrate
            // permission.
            vib.vibrate(200L);
        }
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void initBeep()
    {
        // Returns early when beeping is disabled or a player already exists, so repeated calls
        // create nothing new.
        if (!playBeep || mediaPlayer != null) {
            return;
        }
        // Points the activity's volume keys at the music stream that the beep plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mediaPlayer = createPlayer(activity);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When the beep has finished playing, rewind to queue up another one.
        mp.seekTo(0);
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // The activity is finished when the media server dies. Any other error drops the player
        // and builds a fresh one, and returning true marks the error as handled.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // the media server died, so finish the activity
            activity.finish();
        } else {
            // possibly media player error, so release and recreate
            mp.release();
            mediaPlayer = null;
            initBeep();
        }
        return true;
    }
}
