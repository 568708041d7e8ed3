/*
 * Static factory for a MediaMuxer on a FileDescriptor; IOException from the constructor reaches
 * the caller.
 */
package media;

import android.media.MediaMuxer;

import java.io.FileDescriptor;
import java.io.IOException;

public final class MediaMuxerFactory {

  public static MediaMuxer createMediaMuxer(FileDescriptor fd, int format) throws IOException {
    return new MediaMuxer(fd, format);
  }

  private MediaMuxerFactory() {

  }

}
