/*
 * Finds the channel by opening the installed APK as a zip and scanning its entry names.
 */
package channel;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Reads the distribution channel a packaged APK carries as an empty "META-INF/channel_<name>" entry. */
public class ChannelUtils {
    private static final String kPrefix = "META-INF/channel_";

    /**
     * Returns the text after the prefix of the first matching entry; for example,
     * META-INF/channel_demo gives demo, and null comes back when nothing matches. The zip is
     * closed on every path, and errors from opening it propagate.
     */
    public static String getChannel(Context context) throws Exception {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(kPrefix)) {
                    return name.substring(kPrefix.length());
                }
            }
        }
        return null;
    }
}
