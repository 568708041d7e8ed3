/*
 * Represents one picture, named either by a numeric id or by a URI, and ties it to a file under
 * the picture directory, a download task and a decoded bitmap in memory. download queues a
 * FileDownloadTask through PictureCache that writes to cachePath, and registered listeners hear
 * the result. getActualBitmap first looks up the memory cache by mKey; on a miss it decodes the
 * cached file, shapes it by Type and stores it back. At most one download per instance is in
 * flight, tracked by mDownloadTask.
 */
package com.obvalia.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.obvalia.network.FileDownloadTask;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.BitmapUtils;
import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.Logger;
import com.obvalia.utils.PasswordEncoder;
import com.obvalia.utils.PathManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class PictureImpl implements Picture, Serializable {

    /**
     * Being a set, adding the same listener twice still yields one callback per result.
     */
    private HashSet<PictureDownloadListener> mListeners = new HashSet<>();

    public enum Type {
        kOrdinaryUri,    // 普通uri
        kAvatar,
        kRectAvatar,
        kRoundRectangle,
    }

	private Type mType;
	private Context mContext;
	private long mPicId;
	private String mUri;
	private FileDownloadTask mDownloadTask;
    private String mKey;

	PictureImpl(Context context, Type type, long picId, String key) {
		mContext = context.getApplicationContext();
		mType = type;
		mPicId = picId;
        mKey = key;
	}

	PictureImpl(Context context, Type type, String uri, String key) {
		mContext = context.getApplicationContext();
		mType = type;
        mKey = key;
		if (uri.startsWith("file://")) {
			uri = uri.substring("file://".length());
		}
		mUri = uri;
	}

	private int getBlurPlaceholderResId() {
		switch (mType) {
        default:
			return DrawableRes.pic_default_blur;
		}
	}

	private int getPlaceholderResId() {
		switch (mType) {
		case kAvatar:
			return DrawableRes.default_avatar;
		default:
			return DrawableRes.pic_default;
		}
	}

	private static String getCachePathWithName(Type type, String name) {
		switch (type) {
		case kOrdinaryUri:
        case kRoundRectangle:
			return PathManager.instance().pictureDir() + "url/" + name;
		case kAvatar:
        case kRectAvatar:
			return PathManager.instance().pictureDir() + "avatar/" + name;
		default:
			return null;
		}
	}

	private static boolean isLocalUri(String uri) {
		// Anything not starting with http counts as local, so http and https URLs are remote and a
		// plain path is local.
		return uri.indexOf("http") != 0;
	}

	private static String getCachePathWithUri(Type type, String uri) {
		// Local URIs serve as their own path. Remote ones are stored inside the type's directory,
		// named by the first 10 characters of PasswordEncoder.toMD5Hex(uri).
		if (isLocalUri(uri)) {
			return uri;
		}
		return getCachePathWithName(type, PasswordEncoder.toMD5Hex(uri).substring(0, 10));
	}

    private int maxWidth() {
        switch (mType) {
            case kAvatar:
                // Avatars decode at most 200 wide; other types use the screen width.
                return 200;
            default:
                return DeviceUtils.getDeviceScreenWidth(mContext);
        }
    }

    @Override
    public String cachePath() {
        if (mUri != null) {
            return getCachePathWithUri(mType, mUri);
        }
        // Without a URI the picture id is the file name, e.g. id 42 as kAvatar gives pictureDir()
        // + "avatar/42".
        return getCachePathWithName(mType, Long.toString(mPicId));
    }

    private File getLocalFile() {
        String pathname = cachePath();
        if (!TextUtils.isEmpty(pathname)) {
            File file = new File(pathname);
            if (file.exists()) {
                file.setLastModified(System.currentTimeMillis()); // 更改文件最后修改时间
                return file;
            }
        }
        return null;
    }

	@Override
	public Enum getType() {
		return mType;
	}

	@Override
	public long getPictureID() {
		return mPicId;
	}

	@Override
	public Bitmap getPlaceholderBitmap() {
		return PictureCache.instance().getResBitmap(mContext, getPlaceholderResId());
	}

	@Override
	public Bitmap getBlurPlaceholderBitmap() {
		return PictureCache.instance().getResBitmap(mContext, getBlurPlaceholderResId());
	}

	@Override
	public boolean canDownload() {
		// Downloadable when it has a positive id or a non-empty remote URI.
		return mPicId > 0 ||
				(!TextUtils.isEmpty(mUri) && !isLocalUri(mUri));
	}

	@Override
	public String downloadUrl() {
		if (mUri != null) {
			return mUri;
		}
		return null;
	}

	@Override
	public void download(final Context context, boolean highPriority) {
		// A pending task is reused, so repeated calls queue no duplicates and listeners hear its
		// single result.
		if (mDownloadTask != null) {
			return;
		}
		if (!canDownload()) {
			// The failure, with error code 1, is posted through a Handler on the calling thread,
			// so listeners get it after this call returns; that thread needs a Looper.
			new Handler().post(new Runnable() {
					public void run() {
						notifyPictureDownloadFinish(false, 1, "不能下载本地图片");
					}
				});
			return;
		}
		String path = cachePath();
		String url = downloadUrl();
		HttpEngine engine = HttpEngine.getHttpEngine(context.getApplicationContext());
		final PictureImpl instance = this;
		mDownloadTask = new FileDownloadTask(url, engine, path, new HttpTask.TaskListener() {
			@Override
			public void onTaskFinish(HttpTask task) {
				// The task is cleared before notifying, so a listener may call download again from
				// its callback.
				mDownloadTask.setProgressListener(null);
				mDownloadTask = null;

				instance.notifyPictureDownloadFinish(task.m_result._succ, task.m_result._errorCode, task.m_result.errMsg());
			}
		});
		PictureCache.instance().addTask(mDownloadTask, highPriority);
    }


	private void notifyPictureDownloadFinish(boolean success, int errorCode, String msg) {
        // Iterates over a copy so listeners can unregister themselves during the callback.
        ArrayList<PictureDownloadListener> listeners = new ArrayList<>(mListeners);

        for (PictureDownloadListener listener : listeners) {
            listener.onPictureDownloadFinish(this, success, errorCode, msg);
        }
	}

	@Override
	public Bitmap getActualBitmap() {
		Bitmap bmp = PictureCache.instance().getBitmap(mKey);
		if(bmp == null){
			File file = getLocalFile();
			if (file != null) {
				bmp = BitmapBlur.loadImage(file.getPath(), maxWidth());
                // A file under 10240 bytes that fails to decode is deleted so a later download can
                // replace it; larger undecodable files stay.
                if (bmp == null && file.length() < 1024 * 10) {
                    Logger.d("loadImage fail may be download error file, path: " + file.getPath());
                    file.delete();
                }

				if (Type.kAvatar == mType) {
                	bmp = BitmapBlur.toRoundBitmap(bmp, true);
				} else if (Type.kRoundRectangle == mType) {
					bmp = BitmapUtils.getRoundedCornerBitmap(bmp, DeviceUtils.dpToPx(4, mContext));
				}

				// Only successful decodes are cached, so a miss tries the disk again on the next
				// call.
				if (bmp != null) {
					PictureCache.instance().putBitmap(mKey, bmp);
				}
			}
		}
		return bmp;
	}

	@Override
	public boolean hasLocalFile() {
		String path = cachePath();
		return !TextUtils.isEmpty(path) && (new File(path)).exists();
	}

    @Override
    public void registerPictureDownloadListener(PictureDownloadListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void unregisterPictureDownloadListener(PictureDownloadListener listener) {
        mListeners.remove(listener);

        // When the last listener leaves, a task still waiting in the queue is cancelled. A task
        // that is already running keeps going and keeps mDownloadTask set.
        if (mListeners.isEmpty()) {
            cancelWaitingDownload();
        }
    }

    private void cancelWaitingDownload() {
        if (mDownloadTask != null && mDownloadTask.cancelIfWaiting()) {
            mDownloadTask = null;
        }
    }

	@Override
	public void download(final Context context, boolean highPriority, FileDownloadTask.DownloadProgressListener listener) {
		download(context, highPriority);
		// The progress listener is attached only when a task exists after the call, so a picture
		// that cannot be downloaded gets none.
		if (mDownloadTask != null) {
			mDownloadTask.setProgressListener(listener);
		}
	}
}
