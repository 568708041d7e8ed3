/*
 * Static pass-throughs for registering and unregistering AudioRecord recording callbacks, and for
 * checking whether a recording configuration reports its client as silenced.
 */
package media;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;

import java.util.concurrent.Executor;

public final class AudioRecordCallbacks {
  private AudioRecordCallbacks() {

  }

  public static boolean isClientSilenced(AudioRecordingConfiguration configuration) {
    return configuration.isClientSilenced();
  }

  /**
   * The callback runs on the given executor; unregister later with this same callback instance to
   * stop it.
   */
  public static void registerAudioRecordingCallback(AudioRecord audioRecord, Executor executor, AudioManager.AudioRecordingCallback callback) {
    audioRecord.registerAudioRecordingCallback(executor, callback);
  }

  public static void unregisterAudioRecordingCallback(AudioRecord audioRecord, AudioManager.AudioRecordingCallback callback) {
    audioRecord.unregisterAudioRecordingCallback(callback);
  }
}
