/*
 * Wraps AudioRecord.Builder: create a builder, set source, format and buffer size on it, then
 * build the AudioRecord.
 */
package media;

import android.media.AudioFormat;
import android.media.AudioRecord;

public final class AudioRecordBuilderHelper {

  private AudioRecordBuilderHelper() {

  }

  public static AudioRecord.Builder createAudioRecordBuilder() {
    return new AudioRecord.Builder();
  }

  /**
   * Call after the setters; changes made to the builder afterwards do not affect the returned
   * record.
   */
  public static AudioRecord build(AudioRecord.Builder builder) {
    return builder.build();
  }

  /**
   * Each setter drops the builder's returned reference and mutates it in place, so calls cannot be
   * chained.
   */
  public static void setAudioFormat(AudioRecord.Builder builder, AudioFormat audioFormat){
    builder.setAudioFormat(audioFormat);
  }

  public static void setAudioSource(AudioRecord.Builder builder, int audioSource){
    builder.setAudioSource(audioSource);
  }

  public static void setBufferSizeInBytes(AudioRecord.Builder builder, int bufferSizeInBytes){
    builder.setBufferSizeInBytes(bufferSizeInBytes);
  }
}
