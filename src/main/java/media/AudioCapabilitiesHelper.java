/*
 * Static pass-throughs to the MediaCodecInfo.AudioCapabilities input-channel queries and to
 * AudioRecord.Builder.setContext; each forwards its arguments and returns the framework result
 * unchanged.
 */
package media;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.util.Range;

public final class AudioCapabilitiesHelper {
  private AudioCapabilitiesHelper(){

  }

  public static Range<Integer>[] getInputChannelCountRanges(MediaCodecInfo.AudioCapabilities audioCapabilities) {
    return audioCapabilities.getInputChannelCountRanges();
  }

  public static int getMinInputChannelCount(MediaCodecInfo.AudioCapabilities audioCapabilities) {
    return audioCapabilities.getMinInputChannelCount();
  }

  /**
   * Changes the builder in place and returns nothing, so keep using the same builder.
   */
  public static void setContext(AudioRecord.Builder builder, Context context) {
    builder.setContext(context);
  }


}
