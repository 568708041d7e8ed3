/*
 * Single static pass-through returning an encoder's supported quality Range from
 * MediaCodecInfo.EncoderCapabilities.
 */
package media;

import android.media.MediaCodecInfo;
import android.util.Range;

public final class EncoderCapabilitiesHelper {
  private EncoderCapabilitiesHelper() {

  }

  public static Range<Integer> getQualityRange(MediaCodecInfo.EncoderCapabilities encoderCapabilities) {
    return encoderCapabilities.getQualityRange();
  }
}
