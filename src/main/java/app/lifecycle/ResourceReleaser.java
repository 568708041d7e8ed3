/*
 * Releases several kinds of resource through one call, picking the release method by runtime type.
 * AutoCloseable is tested first, so a type that also implements it is closed rather than taking a
 * later branch. Unsupported objects, null included, go to ResourceFallback, which throws
 * IllegalArgumentException.
 */
package app.lifecycle;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 统一的关闭资源方法
 * 描述关闭资源抽象类, 用于完成所有关闭资源
 *
 */
public abstract class ResourceReleaser {
    /**
     * releaseResource
     * 释放资源
     * @param closeObject 需要关闭的资源
     */
    public static void releaseResource(Object closeObject) {
        try {
            if (closeObject instanceof AutoCloseable) {
                ((AutoCloseable) closeObject).close();
            } else if (closeObject instanceof ExecutorService) {
                // Waits for Long.MAX_VALUE nanoseconds, which is no practical limit, so a task
                // that never ends blocks this caller.
                MoreExecutors.shutdownAndAwaitTermination((ExecutorService) closeObject, Long.MAX_VALUE, TimeUnit.NANOSECONDS);
            } else if (closeObject instanceof TypedArray) {
                ((TypedArray) closeObject).recycle();
            } else if (closeObject instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) closeObject).release();
            } else if (closeObject instanceof MediaDrm) {
                ((MediaDrm) closeObject).release();
            } else {
                // throw java.lang.IllegalArgumentException:
                ResourceFallback.rejectResource(closeObject);
            }
        } catch (Throwable throwable) {
            // The caught throwable, checked or not, is rethrown unwrapped; the throw keyword is
            // there only because rethrowUnchecked never returns normally.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * 不经包装地重新抛出原异常(包括受检异常)
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
