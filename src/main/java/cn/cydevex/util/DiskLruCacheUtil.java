/*
 * Caches downloaded URLs and copied local files in a DiskLruCache, each entry keyed by the MD5 hex
 * of a URL or caller-supplied key. Writes run on a three-thread pool. When a write ends, a message
 * is posted to a main-looper handler, which calls the callbacks registered for that key and clears
 * its in-progress marker. init must run first, because writes and reads return early while
 * mInitialized is false. readCache copies an entry out to a fresh temp file in a scratch
 * directory, and init deletes that directory on each call.
 */
package cn.cydevex.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import com.obvalia.network.HttpEngine;
import com.obvalia.utils.FileEx;
import com.obvalia.utils.LogEx;
import com.obvalia.utils.PathManager;
import com.obvalia.utils.Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DiskLruCacheUtil {

    /**
     * Cap of 10 × 1024 × 1024 = 10,485,760 bytes; DiskLruCache evicts least-recently-used entries
     * above it.
     */
    private static final long DISK_CACHE_SIZE = 10 * 1024 * 1024;
    private static final String DISK_CACHE_UNIQUE_NAME = "diskCache";
    private static final String VOICE_TMP_FILE_NAME = "voiceTmp";

    private static final int MESSAGE_DOWNLOAD_FINISH = 0;
    /**
     * Callbacks waiting on each URL or file key; notifyCacheFinished removes a key's list once it
     * has been called.
     */
    private static Map<String, ArrayList<CacheMessageHandler>> sCacheMessageHandlers = new HashMap<>();
    private DiskLruCache mDiskLruCache = null;
    private Context mContext;
    /**
     * Keys with a write in flight; they are added on the caller's thread and removed on the main
     * thread by StaticHandler.
     */
    private ArrayList<String> cachingUrl = new ArrayList<>();
    private StaticHandler handler = new StaticHandler(this);
    private HttpEngine mHttpEngine;
    /**
     * At most three downloads or copies run at once, and later submissions queue.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(3);
    private volatile boolean mInitialized = false;

    private static volatile DiskLruCacheUtil instance;

    private DiskLruCacheUtil() {
    }

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully constructed
     * instance.
     */
    public static DiskLruCacheUtil getInstance() {
        if (instance == null) {
            synchronized (DiskLruCacheUtil.class) {
                if (instance == null) {
                    instance = new DiskLruCacheUtil();
                }
            }
        }

        return instance;
    }

    /**
     * Removing the list after calling it means a later write to the same key starts with no stale
     * callbacks.
     */
    private static void notifyCacheFinished(String url) {
        ArrayList<CacheMessageHandler> handlers = sCacheMessageHandlers.get(url);
        if (null != handlers) {
            for (CacheMessageHandler handle : handlers) {
                handle.onCacheUrlFinished(url);
            }
        }

        sCacheMessageHandlers.remove(url);
    }

    public void init(Context context, HttpEngine httpEngine) {
        // The application context is kept because this singleton outlives any Activity.
        mContext = context.getApplicationContext();
        mHttpEngine = httpEngine;

        //删除录音临时文件夹
        FileEx.recursionDeleteFile(getDiskCacheDir(VOICE_TMP_FILE_NAME));

        //新建磁盘缓存文件夹
        try {
            File cacheDir = getDiskCacheDir(DISK_CACHE_UNIQUE_NAME);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // DiskLruCache uses the app version code as the cache version, so a version change
            // discards existing entries. The value count of 1 is why every stream uses index 0.
            mDiskLruCache = DiskLruCache.open(cacheDir, Util.getAppVersionCode(context), 1, DISK_CACHE_SIZE);
            mInitialized = true;
        } catch (IOException e) {
            LogEx.e("error init disklrucache: " + e.getMessage());
            mInitialized = false;
        }
    }

    public void writeCache(final String url, final CacheMessageHandler handler) {
        if (!mInitialized) {
            LogEx.d("error write cache as cache initialization failed or uninitialized");
            return;
        }
        // Empty URLs and those starting with "file" are not cached.
        if (TextUtils.isEmpty(url) || url.startsWith("file")) {
            return;
        }
        //如果有监听，则添加回调
        if (handler != null) {
            // The callback is registered before the in-progress check, so a caller arriving
            // mid-download is still notified when that download ends.
            if (!sCacheMessageHandlers.containsKey(url)) {
                sCacheMessageHandlers.put(url, new ArrayList<CacheMessageHandler>());
            }
            ArrayList<CacheMessageHandler> handlers = sCacheMessageHandlers.get(url);
            if (handlers != null && !handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
        //判断URL是否正在缓存中
        if (cachingUrl.contains(url)) {
            return;
        }
        //判断是否已经在缓存中
        final String key = hashKeyForDisk(url);
        try {
            // On a hit, callbacks fire right away on the caller's thread rather than through the
            // handler.
            if (mDiskLruCache.get(key) != null) {
                notifyCacheFinished(url);
                return;
            }
        } catch (IOException e) {
            LogEx.e("read DiskLruCache IOException: " + e.getMessage());
            notifyCacheFinished(url);
            return;
        }
        // The key is marked before submitting, so a second call for the same URL returns early at
        // the in-progress check.
        cachingUrl.add(url);

        //开始缓存文件
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // edit returns null if another edit on this key is open; nothing is written,
                    // but the finish message is still posted.
                    DiskLruCache.Editor editor = mDiskLruCache.edit(key);
                    if (editor != null) {
                        OutputStream outputStream = editor.newOutputStream(0);
                        if (downloadUrlToStream(url, outputStream)) {
                            editor.commit();
                        } else {
                            editor.abort();
                        }
                    }
                    mDiskLruCache.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // finally guarantees the finish message, so the key always leaves cachingUrl;
                    // callbacks fire whether the write succeeded or not.
                    Message.obtain(DiskLruCacheUtil.this.handler, MESSAGE_DOWNLOAD_FINISH, url).sendToTarget();
                }
            }
        });
    }

    /**
     * Same flow as writeCache, but the entry is copied from a local file, and keyForFile serves as
     * both callback key and hash input.
     */
    public void writeFileToCache(final String fileName, final String keyForFile, final CacheMessageHandler handler) {
        if (!mInitialized) {
            LogEx.d("error write cache as cache initialization failed or uninitialized");
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        //如果有监听，则添加回调
        if (handler != null) {
            if (!sCacheMessageHandlers.containsKey(keyForFile)) {
                sCacheMessageHandlers.put(keyForFile, new ArrayList<CacheMessageHandler>());
            }
            ArrayList<CacheMessageHandler> handlers = sCacheMessageHandlers.get(keyForFile);
            if (handlers != null && !handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
        //判断是否正在缓存中
        if (cachingUrl.contains(keyForFile)) {
            return;
        }
        //判断是否已经在缓存中
        final String key = hashKeyForDisk(keyForFile);
        try {
            if (mDiskLruCache.get(key) != null) {
                notifyCacheFinished(keyForFile);
                return;
            }
        } catch (IOException e) {
            LogEx.e("read DiskLruCache IOException: " + e.getMessage());
            notifyCacheFinished(keyForFile);
            return;
        }
        cachingUrl.add(keyForFile);

        //开始缓存文件
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    DiskLruCache.Editor editor = mDiskLruCache.edit(key);
                    if (editor != null) {
                        OutputStream outputStream = editor.newOutputStream(0);
                        if (FileEx.copyFileToStream(new File(fileName), outputStream)) {
                            editor.commit();
                        } else {
                            editor.abort();
                        }
                    }
                    mDiskLruCache.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    Message.obtain(DiskLruCacheUtil.this.handler, MESSAGE_DOWNLOAD_FINISH, keyForFile).sendToTarget();
                }
            }
        });
    }

    /**
     * Writes without a completion callback.
     */
    public void writeCache(final String url) {
        writeCache(url, null);
    }

    /**
     * Missing entries and I/O errors are ignored.
     */
    public void deleteCachedFile(String url) {
        if (this.mDiskLruCache == null) {
            return;
        }
        try {
            String key = hashKeyForDisk(url);
            if (mDiskLruCache.get(key) != null) {
                mDiskLruCache.remove(key);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for a null URL, an unopened cache, or an I/O error.
     */
    public boolean isCached(String url) {
        if (mDiskLruCache == null || null == url) {
            return false;
        }

        try {
            String key = hashKeyForDisk(url);
            if (mDiskLruCache.get(key) != null) {
                return true;
            }
        } catch (IOException e) {

        }

        return false;
    }

    //注意网络Url的Cache会被复制到以当前时间开头命名的唯一临时文件
    public File readCache(String url) {
        // Returns null when init has not succeeded, or for empty or "file" URLs, the same guards
        // writeCache uses.
        if (!mInitialized) {
            LogEx.d("error write cache as cache initialization failed or uninitialized");
            return null;
        }
        if (TextUtils.isEmpty(url) || url.startsWith("file")) {
            return null;
        }
        try {
            String key = hashKeyForDisk(url);
            DiskLruCache.Snapshot snapShotCache = mDiskLruCache.get(key);
            if (snapShotCache != null) {
                InputStream inputStream = snapShotCache.getInputStream(0);
                //以当前时间开头的唯一文件名
                File tmpFile = getDiskCacheDir(VOICE_TMP_FILE_NAME);
                if (!tmpFile.exists()) {
                    tmpFile.mkdirs();
                }
                // createTempFile adds random digits and a ".tmp" suffix, so concurrent reads of
                // one URL get separate files; the caller owns the file until the next init clears
                // the directory.
                tmpFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), null, tmpFile);
                if (!tmpFile.exists()) {
                    tmpFile.createNewFile();
                }
                // The file is returned only if the full copy succeeded; otherwise the method
                // returns null.
                if (FileEx.copyStreamToFile(inputStream, tmpFile)) {
                    return tmpFile;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The PathManager directory is joined to the name by plain string concatenation, with no
     * separator added. The app cache directory is used only when PathManager returns null.
     */
    private File getDiskCacheDir(String uniqueName) {
        if (PathManager.instance().fileCacheDir() != null) {
            return new File(PathManager.instance().fileCacheDir() + uniqueName);
        }
        return new File(mContext.getCacheDir(), uniqueName);
    }

    /**
     * MD5 yields a 32-char hex key. If MD5 is unavailable, the decimal String.hashCode is used
     * instead, which can collide.
     */
    private String hashKeyForDisk(String key) {
        String cacheKey;
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(key.getBytes());
            cacheKey = bytesToHexString(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    private String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            String s = Integer.toHexString(0xFF & aByte);
            // Pads single-digit bytes, so 0x0A becomes "0a" and every byte takes two chars.
            if (s.length() == 1) {
                sb.append('0');
            }
            sb.append(s);
        }

        return sb.toString();
    }

    /**
     * Copies the HTTP stream into outputStream and reports success only if the whole body was read
     * without an IOException.
     */
    private boolean downloadUrlToStream(String urlString, OutputStream outputStream) {
        InputStream input = null;
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        if (null == outputStream) {
            return false;
        }
        try {
            input = mHttpEngine.downloadInputStream(urlString);
            if (null == input) {
                return false;
            }
            in = new BufferedInputStream(input, 8 * 1024);
            out = new BufferedOutputStream(outputStream, 8 * 1024);
            int b;
            // The copy goes one byte at a time, but through 8 KiB buffers on both sides.
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            return true;

        } catch (final IOException e) {
            LogEx.e("DiskLruCacheUtils downloadUrlToStream exception:" + e.getMessage());
        } finally {
            try {
                if (null != input) {
                    input.close();
                }
                if (null != out) {
                    // Closing out flushes its buffer into the editor stream, and finally runs
                    // before the caller commits.
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Called on the main thread once a write ends, or at once on a cache hit.
     */
    public interface CacheMessageHandler {
        void onCacheUrlFinished(String url);
    }

    /**
     * 使用静态Handler，接收消息
     */
    private static class StaticHandler extends Handler {
        /**
         * A weak reference, so the handler does not keep the cache object alive.
         */
        private WeakReference<DiskLruCacheUtil> weakReference;

        public StaticHandler(DiskLruCacheUtil util) {
            // Bound to the main looper, so callbacks and cachingUrl removal run on the main
            // thread.
            super(Looper.getMainLooper());
            weakReference = new WeakReference<>(util);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference.get() == null) {
                return;
            }

            switch (msg.what) {
                case MESSAGE_DOWNLOAD_FINISH: {
                    // obj carries the URL or file key posted by the worker.
                    String url = String.valueOf(msg.obj);
                    notifyCacheFinished(url);
                    weakReference.get().cachingUrl.remove(url);
                    break;
                }
            }
        }
    }
}
