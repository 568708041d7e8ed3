/*
 * Lazily opens an InputStream through the subclass's get, using the Context given to the
 * constructor, and caches it so repeated loadInputStream calls share one stream; close releases
 * the cached stream.
 */
package crypto;

import android.content.Context;

import com.google.common.io.Closeables;

import java.io.InputStream;

public abstract class CachedStreamSource {
  private final Context mContext;
  private InputStream mInput;

  public CachedStreamSource(Context context) {
    this.mContext = context;
  }

  /**
   * Works even if nothing was loaded, since Guava's closeQuietly accepts null and swallows
   * IOException.
   */
  public final void close() {
    Closeables.closeQuietly(this.mInput);
  }

  public abstract InputStream get(Context context);

  // Opens the stream on first use and returns the same instance afterwards.
  public InputStream loadInputStream() {
    if (this.mInput == null) {
      this.mInput = this.get(this.mContext);
    }

    return this.mInput;
  }
}
