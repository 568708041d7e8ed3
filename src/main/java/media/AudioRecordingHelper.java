/*
 * Static pass-throughs reading a recording configuration's client session id and an AudioRecord
 * timestamp.
 */
package media;

import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.AudioTimestamp;

public final class AudioRecordingHelper {
  private AudioRecordingHelper() {

  }

  public static int getClientAudioSessionId(AudioRecordingConfiguration configuration) {
    return configuration.getClientAudioSessionId();
  }

  /**
   * Fills the passed AudioTimestamp in place; the returned int is a status code, not a time.
   */
  public static int getTimestamp(AudioRecord audioRecord, AudioTimestamp timestamp, int timebase) {
    return audioRecord.getTimestamp(timestamp, timebase);
  }
}
