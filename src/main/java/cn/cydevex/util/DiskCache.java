/*
 * Keeps downloaded files, or copies of local files, in a DiskLruCache capped at 10 MB. Each entry
 * is keyed by the MD5 hex of its URL or given key. init must run first: it clears the temporary
 * read folder, opens the cache versioned by the app version code, and sets mInitialized. The write
 * methods record callbacks per key in a static map, skip keys whose fill is already running, and
 * notify at once if the entry exists. Otherwise they fill the entry on a three-thread pool and
 * post a finish message to a main-looper handler, which runs and clears the callbacks and frees
 * the key. readCache copies a cached entry into a fresh temporary file.
 */
package cn.cydevex.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import com.obvalia.network.HttpEngine;
import com.obvalia.utils.CommonUtils2;
import com.obvalia.utils.FileUtils;
import com.obvalia.utils.Logger;
import com.obvalia.utils.PathManager;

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
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 该类用于管理磁盘缓存
public class 		DiskCache {
	/**
	 * 1024 × 1024 × 10 = 10485760 bytes; DiskLruCache evicts least recently used entries once the
	 * total goes past this.
	 */
	private static final long DISK_CACHE_SIZE = 1024 * 1024 * 10; 	// 最大磁盘空间
	private static final String DISK_CACHE_UNIQUE_NAME = "diskCache";
	private static final String VOICE_TMP_FILE_NAME = "voiceTmp";

	private static volatile DiskCache instance = null;

	// 缓存下载完成等消息
	private static final int MESSAGE_DOWNLOAD_FINISH = 0;
	//监听DiskCache缓存回调
	private static Map<String, ArrayList<CacheCallback>> sCacheMessageHandlers = new HashMap<>();


	private Context mContext;
	private DiskLruCache mDiskLruCache = null;
	private HttpEngine	mHttpEngine;
	/**
	 * Keys whose fill task has been submitted but not yet finished. The write methods check it to
	 * avoid starting a second task for the same key; the handler removes a key when its finish
	 * message arrives.
	 */
	private ArrayList<String> cachingUrl = new ArrayList<>();//正在缓存中的url
	private CacheHandler handler = new CacheHandler(this);
	//缓存下载完成或者失败
	private static class CacheHandler extends Handler {

		//DiskCache已被释放时不再处理消息，直接中断
		private WeakReference<DiskCache> weakReference;
		public CacheHandler(DiskCache diskCache) {
			// Built on the main looper, so finish handling and every callback run on the main
			// thread.
			super(Looper.getMainLooper());
			weakReference = new WeakReference<>(diskCache);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The handler holds only a weak reference, so queued messages do not keep a dropped
			// DiskCache alive; messages that arrive after it is gone are ignored.
			if (weakReference.get() == null){
				return;
			}
			switch (msg.what) {
				case MESSAGE_DOWNLOAD_FINISH:
					String url = String.valueOf(msg.obj);
					// Callbacks are run before the key leaves cachingUrl, so while they run the
					// key still counts as in progress.
					DiskCache.notifyCacheFinished(url);
					weakReference.get().cachingUrl.remove(url);
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Three threads, so at most three entries fill at once; further tasks wait in the pool's
	 * queue.
	 */
	private ExecutorService executorService = Executors.newFixedThreadPool(3);//线程池，同时只允许缓存3个文件
	private volatile boolean mInitialized = false;

	// 单例模式
	public static DiskCache getInstance() {
		// Double-checked locking; the volatile field keeps other threads from seeing a partly
		// built instance.
		if (instance == null) {
			synchronized(DiskCache.class) {
				if (instance == null) {
					instance = new DiskCache();
				}
			}
		}
		return instance;
	}

	private DiskCache() {

	}

	public interface CacheCallback {
		void onCacheUrlFinished(String url);
	}

	public void init(Context context, HttpEngine httpEngine) {
		// The application context is kept for getDiskCacheDir's fallback path. The voiceTmp
		// deletion that follows removes copies handed out by earlier readCache calls.
		mContext = context.getApplicationContext();
		mHttpEngine = httpEngine;
		// 删除语音临时文件
		FileUtils.recursionDeleteFile(getDiskCacheDir(VOICE_TMP_FILE_NAME));

		try{
			File diskCacheDir = getDiskCacheDir(DISK_CACHE_UNIQUE_NAME);
			if (!diskCacheDir.exists()) {
				diskCacheDir.mkdirs();
			}
			// A value count of 1 means each entry holds one stream at index 0. A changed app
			// version code makes DiskLruCache discard the old entries.
			mDiskLruCache = DiskLruCache.open(
					diskCacheDir, CommonUtils2.getAppVersionCode(context),
					1, DISK_CACHE_SIZE);
			// mInitialized is set only when the open succeeds. readCache and both write methods
			// return early without it.
			mInitialized = true;
		} catch (IOException e) {
			Logger.e("error init disklrucache: " + e.getMessage());
			mInitialized = false;
		}
	}


	public boolean isCached(String url) {

		// This checks the cache object rather than mInitialized, so it simply reports false before
		// init.
		if (mDiskLruCache == null) {
			return false;
		}

		if (url == null) {
			return false;
		}

		try {
			String key = hashKeyForDisk(url);
			// A non-null snapshot means a committed entry exists for the hashed URL.
			DiskLruCache.Snapshot snapshot = mDiskLruCache.get(key);
			if (snapshot != null) {
				return true;
			}
		} catch (IOException e) {

		}
		return false;
	}


	public File readCache(String url) {
		if (!mInitialized){
			Logger.d("error write cache as cache initialization failed or uninitialized");
			return null;
		}
		// Empty URLs and URLs starting with "file" are never cached, so they return null here and
		// are skipped by writeCache.
		if (TextUtils.isEmpty(url) || url.startsWith("file")) {
			return null;
		}
		DiskLruCache.Snapshot snapshot;
		try {
			String key = hashKeyForDisk(url);
			snapshot = mDiskLruCache.get(key);
			if (snapshot == null) {
				return null;
			}
			else {
				InputStream inputStream = snapshot.getInputStream(0);
				File tempDir = getDiskCacheDir(VOICE_TMP_FILE_NAME);
				if (!tempDir.exists()) {
					tempDir.mkdirs();
				}
				// Each read copies the entry to a new uniquely named file starting with the current
				// time, so the caller gets a file the cache cannot evict underneath it.
				File outputFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), null, tempDir);
				if (!outputFile.exists()) {
					outputFile.createNewFile();
				}
				// If the copy fails, null is returned and the partial temporary file stays until
				// the next init clears the folder.
				boolean copy = FileUtils.copyStreamToFile(inputStream, outputFile);
				if (copy) {
					return outputFile;
				}
				else {
					return null;
				}
			}
		}catch (Exception ee){
			ee.printStackTrace();
			return null;
		}
	}

	//写入缓存，不需要回调
	public void writeCache(final String url) {
		writeCache(url, null);
	}

	/**
	 * 文件下载缓存
	 * @param url 需要下载的文件网络地址
	 * @param callback 监听下载结果的回调
	 */
	public void writeCache(final String url, CacheCallback callback) {
		if (!mInitialized){
			Logger.d("error write cache as cache initialization failed or uninitialized");
			return;
		}

		if (TextUtils.isEmpty(url) || url.startsWith("file")){
			return;
		}

		// Callbacks are recorded before the in-progress check, so a caller that joins a running
		// fill is still told when it ends. Each callback object is kept only once per URL.
		if (callback != null){
			if (!sCacheMessageHandlers.containsKey(url)){
				sCacheMessageHandlers.put(url, new ArrayList<CacheCallback>());
			}
			ArrayList<CacheCallback> cacheCallbacks = sCacheMessageHandlers.get(url);

			if (cacheCallbacks != null && !cacheCallbacks.contains(callback)){
				cacheCallbacks.add(callback);
			}
		}

		// A fill is already running for this URL; its finish message will also notify the
		// callbacks just added.
		if (cachingUrl.contains(url)){
			return;
		}

		final String key = hashKeyForDisk(url);
		try {
			// The entry is already cached: callbacks fire at once on the calling thread and are
			// then cleared.
			if (mDiskLruCache.get(key) != null){
				notifyCacheFinished(url);
				return;
            }
		} catch (IOException e) {
		    Logger.e("read DiskLruCache IOException: " + e.getMessage());
            // A failed lookup also fires the callbacks, so being notified does not by itself mean
            // the entry exists; isCached tells whether it does.
            notifyCacheFinished(url);
		    return;
        }
		// The key is marked before the task is submitted, so a repeat call made before the task
		// starts is skipped.
		cachingUrl.add(url);
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				try {
					// edit returns null while another editor holds this key. In that case nothing
					// is written, but the finish message still goes out.
					DiskLruCache.Editor editor = mDiskLruCache.edit(key);
					if (editor != null) {
						OutputStream outputStream = editor.newOutputStream(0);
						// Commit only when the whole download was copied; abort discards a partial
						// entry.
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
					// The message is sent from finally, so callbacks run and the key leaves
					// cachingUrl even when the fill throws.
					Message.obtain(handler, MESSAGE_DOWNLOAD_FINISH, url).sendToTarget();
				}
			}
		});

	}

	/**
	 * Follows the same steps as writeCache(String, CacheCallback), but fills the entry by copying
	 * the local file fileName. keyForFile is used both as the callback-map key and, hashed, as the
	 * cache key.
	 */
	public void writeFileToCache(final String fileName, final String keyForFile, CacheCallback callback) {
		if (!mInitialized){
			Logger.d("error write cache as cache initialization failed or uninitialized");
			return;
		}

		if (TextUtils.isEmpty(fileName)){
			return;
		}

		if (callback != null){
			if (!sCacheMessageHandlers.containsKey(keyForFile)){
				sCacheMessageHandlers.put(keyForFile, new ArrayList<CacheCallback>());
			}
			ArrayList<CacheCallback> cacheCallbacks = sCacheMessageHandlers.get(keyForFile);

			if (cacheCallbacks != null && !cacheCallbacks.contains(callback)){
				cacheCallbacks.add(callback);
			}
		}

		if (cachingUrl.contains(keyForFile)){
			return;
		}

		final String key = hashKeyForDisk(keyForFile);
		try {
			if (mDiskLruCache.get(key) != null){
				notifyCacheFinished(keyForFile);
				return;
			}
		} catch (IOException e) {
			Logger.e("read DiskLruCache IOException: " + e.getMessage());
			notifyCacheFinished(keyForFile);
			return;
		}
		cachingUrl.add(keyForFile);
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				try {
					DiskLruCache.Editor editor = mDiskLruCache.edit(key);
					if (editor != null) {
						OutputStream outputStream = editor.newOutputStream(0);
						if (FileUtils.copyFileToStream(new File(fileName), outputStream)) {
							editor.commit();
						} else {
							editor.abort();
						}
					}
					mDiskLruCache.flush();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					Message.obtain(handler, MESSAGE_DOWNLOAD_FINISH, keyForFile).sendToTarget();
				}
			}
		});

	}

	/**
	 * Returns true only when the response was copied to the end. A null output stream, a null
	 * download stream or an IOException gives false.
	 */
	private boolean downloadUrlToStream(String urlString, OutputStream outputStream) {
		if (outputStream == null) {
			return false;
		}
		InputStream inputStream = null;
		BufferedOutputStream out = null;
		BufferedInputStream in = null;
		try {
			inputStream = mHttpEngine.downloadInputStream(urlString);
			if (inputStream == null) {
				if (null != inputStream){
					inputStream.close();
				}
				return false;
			}

			in = new BufferedInputStream(inputStream, 8 * 1024);
			out = new BufferedOutputStream(outputStream, 8 * 1024);
			int data;
			// Copies one byte at a time, with both sides buffered in 8 KB blocks.
			while ((data = in.read()) != -1) {
				out.write(data);
			}
			return true;
		} catch (final IOException e) {
			Logger.e("DiskLruCacheUtils downloadUrlToStream exception:" + e.getMessage());
			return false;
		} finally {
			// Closing out flushes its last buffered bytes into the editor stream before the caller
			// commits or aborts.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 *  通知上层实现类缓存完成
	 * @param url 已缓存文件网络地址
	 */
	private static void notifyCacheFinished(String url) {
		// Callbacks run in the order they were registered; the key's list is then removed so each
		// registration fires once.
		ArrayList<CacheCallback> cacheCallbacks = sCacheMessageHandlers.get(url);
		if (cacheCallbacks != null){
			Iterator<CacheCallback> iterator = cacheCallbacks.iterator();
			while (iterator.hasNext()) {
				iterator.next().onCacheUrlFinished(url);
			}
		}
		sCacheMessageHandlers.remove(url);
	}

	/**
	 * 获取硬盘缓存路径
	 */
	private File getDiskCacheDir(String uniqueName) {
		File cacheDir;
		// The PathManager path is joined to uniqueName by plain string concatenation, with no
		// separator added. Without that path, the app cache folder is used, which needs init to
		// have set mContext.
		if (PathManager.instance().fileCacheDir() != null){
			cacheDir = new File(PathManager.instance().fileCacheDir() + uniqueName);
		} else {
			cacheDir = new File(mContext.getCacheDir(), uniqueName);
		}

		return cacheDir;
	}

	/**
	 * Writes two lowercase hex digits per byte, zero padded: byte 0x0A gives "0a", so a 16-byte
	 * MD5 digest gives 32 characters.
	 */
	private String bytesToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			String hex = Integer.toHexString(0xFF & b);
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex);
		}
		return sb.toString();
	}

	/**
	 * MD5 hex keeps keys to lowercase letters and digits, as DiskLruCache requires. If MD5 is
	 * unavailable, the String hash code is used instead, which may start with a minus sign.
	 */
	private String hashKeyForDisk(String key) {
		String cacheKey;
		try {
			final MessageDigest mDigest = MessageDigest.getInstance("MD5");
			mDigest.update(key.getBytes());
			cacheKey = bytesToHexString(mDigest.digest());
		} catch (NoSuchAlgorithmException e) {
			cacheKey = String.valueOf(key.hashCode());
		}
		return cacheKey;
	}

	/**
	 * Removes the entry only if it is present. Like isCached, it checks only the cache object and
	 * not mInitialized.
	 */
	public void deleteCachedFile(String url) {
		if (mDiskLruCache != null) {
			String key;
			try {
				key = hashKeyForDisk(url);
				DiskLruCache.Snapshot snapShot = mDiskLruCache.get(key);
				if (snapShot != null) {
					mDiskLruCache.remove(key);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
