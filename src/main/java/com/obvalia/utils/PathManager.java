/*
 * Process-wide singleton that lazily resolves, creates and caches the app's storage directories as
 * path strings ending in "/". init must supply a Context before any accessor that uses it. Cache,
 * save, picture, voice and web paths hang off the app-specific external files directory from
 * initStorageDir, the data paths off internal storage, and the persistent and public paths off
 * shared external storage. A path that cannot be resolved stays null so the next call tries again,
 * and storage and public failures also show a toast on the main thread.
 */
package com.obvalia.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;

public class PathManager {
    private String mCacheDir;
    private String mCompatDataDir;

    private String mDataDir;
    private String mInteriorPersistentDir;
    private String mPersistendDir;
    private String mPictureDir;
    private String mPublicCacheDir;
    private String mPublicDir;
    private String mSaveDir;
    private String mStorageDir;
    private String mVoiceDir;
    private String mWebAssetDir;
    private String mTakePhotoDir;
    private String mSavePictureDir;
    /**
     * Volatile so the double-checked locking in instance() hands other threads a fully built
     * object.
     */
    private volatile static PathManager mInstance;
    /**
     * Set by init; several accessors dereference it without a null check, so init has to run
     * before them.
     */
    private Context mApplicationContext;

    private PathManager() {}

    /**
     * The check helpers return true at once when the path is cached and otherwise run the matching
     * init method, so a failed resolution is retried on each later call.
     */
    private boolean checkPersistantDir() {
        return mPersistendDir != null ? true : initPersistantDir();
    }

    private boolean checkPublicDir() {
        return mPublicDir != null ? true : initPublicDir();
    }

    private boolean checkStorageDir() {
        return mStorageDir != null ? true : initStorageDir();
    }

    /**
     * Creates ".com.alvevel/" under the external storage root. The result is null if that directory
     * cannot be created.
     */
    private boolean initPersistantDir() {
        File externalStorageDir = Environment.getExternalStorageDirectory();

        if (externalStorageDir != null) {
            mPersistendDir = externalStorageDir.getPath();
            if (!mPersistendDir.endsWith("/")) {
                mPersistendDir += "/";
            }

            mPersistendDir += ".com.alvevel/";
            File file = new File(mPersistendDir);
            // An existing directory is accepted without mkdirs; otherwise mkdirs must succeed or
            // the path is discarded.
            if (!file.exists() && !file.mkdirs()) {
                mPersistendDir = null;
            }
        } else {
            mPersistendDir = null;
        }

        if (mPersistendDir == null) {
            Logger.d("init persistant dir fail");
        }

        return mPersistendDir != null;
    }

    private boolean initPublicDir() {
        File externalStorageDir = Environment.getExternalStorageDirectory();
        // After Q, that is API 30 and up, the base becomes the shared public Pictures directory
        // instead of the external storage root; checkPictureDir makes the same switch.
        if (Build.VERSION_CODES.Q < Build.VERSION.SDK_INT) {
            externalStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        if (externalStorageDir != null) {
            mPublicDir = externalStorageDir.getPath();
            if (!mPublicDir.endsWith("/")) {
                mPublicDir += "/";
            }
            mPublicDir += "palfish/";

            File file = new File(mPublicDir);
            if (!file.exists() && !file.mkdirs()) {
                mPublicDir = null;
            }
        } else {
            mPublicDir = null;
        }

        if (mPublicDir == null) {
            toastMessage(mApplicationContext.getString(R.string.permission_storage_take_photo));
        }

        return mPublicDir != null;
    }

    private boolean initStorageDir() {
        File fileStorageDir = mApplicationContext.getExternalFilesDir(null);
        if (fileStorageDir != null) {
            mStorageDir = fileStorageDir.getPath();
            if (!mStorageDir.endsWith("/")) {
                mStorageDir += "/";
            }

            File file = new File(mStorageDir);
            if (file.exists() || file.mkdirs()) {
                // The path is handed to CommonUtils2.forbidScanMediaInDir only once the directory
                // exists or has just been created.
                CommonUtils2.forbidScanMediaInDir(mStorageDir);
            } else {
                mStorageDir = null;
            }
        } else {
            mStorageDir = null;
        }

        if (mStorageDir == null) {
            toastMessage(mApplicationContext.getString(R.string.permission_storage_take_photo));
        }

        return mStorageDir != null;
    }

    public static PathManager instance() {
        if (mInstance == null) {
            synchronized (PathManager.class) {
                if (mInstance == null) {
                    mInstance = new PathManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Runs r at once when already on the main thread, otherwise posts it to the main looper; null
     * is ignored.
     */
    private void showToast(Runnable r) {
        if (r == null) {
            return;
        }
        Thread curThread = Thread.currentThread();
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper.getThread() == curThread) {
            r.run();
        } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(r);
        }
    }

    /**
     * Always posts, even from the main thread, so the toast appears after the current main-thread
     * work; nothing is shown if the context is null when the runnable runs.
     */
    private void toastMessage(final String msg) {
        Looper mainLooper = Looper.getMainLooper();
        Handler mainHandler = new Handler(mainLooper);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mApplicationContext != null) {
                    Toast.makeText(mApplicationContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns the app-specific external files directory with a trailing separator; if that lookup
     * throws or yields null it falls back to fileSaveDir, which may itself return null.
     */
    public String appStorageDir() {
        File externalFile = null;
        try {
            externalFile = mApplicationContext.getExternalFilesDir(null);
        } catch (Exception e) {
            ;
        }
        if(externalFile != null ) {
            return externalFile.getAbsolutePath() + File.separator;
        } else {
            return fileSaveDir();
        }

    }

    /**
     * Unlike the other resolvers, this recomputes mSavePictureDir on every call and creates
     * nothing; it only checks that a base directory is available, toasting when it is not.
     */
    public boolean checkPictureDir() {
        File externalStorageDir = Environment.getExternalStorageDirectory();
        if (Build.VERSION_CODES.Q < Build.VERSION.SDK_INT) {
            externalStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }


        if (externalStorageDir != null) {
            mSavePictureDir = externalStorageDir.getPath();
            if (!mSavePictureDir.endsWith("/")) {
                mSavePictureDir += "/";
            }
        } else {
            mSavePictureDir = null;
        }

        if (mSavePictureDir == null) {
            toastMessage(mApplicationContext.getString(R.string.permission_storage_take_photo));
        }
        return mSavePictureDir != null;
    }

    public String compatDataDir() {
        if (mCompatDataDir == null) {
            mCompatDataDir = mApplicationContext.getFilesDir().getPath() + "/";
            if (mCompatDataDir != null) {
                File file = new File(mCompatDataDir);
                file.mkdirs();
            }
        }

        return mCompatDataDir;
    }

    /**
     * Copies the internal persistent directory into the external one only when both resolve; the
     * device id step runs either way.
     */
    public void copyInteriorFileToPersitentDir(Context ctx) {
        if (interiorPersistentDir() != null && persistentDir() != null) {
            FileUtils.copyDir(new File(interiorPersistentDir()), new File(persistentDir()));
        }

        DeviceUtils.persistenceDeviceId(ctx);
    }

    /**
     * Internal files directory plus data/; stays null, and is retried on the next call, if
     * getFilesDir returns null.
     */
    public String dataDir() {
        if (mDataDir == null) {
            File dir = mApplicationContext.getFilesDir();
            if (dir != null) {
                mDataDir = dir.getPath() + "/data/";
                File file = new File(mDataDir);
                file.mkdirs();
            }
        }

        return mDataDir;
    }

    /**
     * Example: with an external files directory of /x/files the storage path is /x/files/, this
     * returns /x/files/cache/, and pictureDir and voiceDir add pic/ and voice/ beneath it.
     */
    public String fileCacheDir() {
        if (mCacheDir == null) {
            if (!checkStorageDir()) {
                return null;
            }

            mCacheDir = mStorageDir + "cache/";
            File file = new File(mCacheDir);
            file.mkdirs();
        }

        return mCacheDir;
    }

    public String fileSaveDir() {
        if (mSaveDir == null) {
            if (!checkStorageDir()) {
                return null;
            }

            mSaveDir = mStorageDir + "save/";
            File file = new File(mSaveDir);
            file.mkdirs();
        }

        return mSaveDir;
    }

    public String getPublicCacheDir() {
        if (mPublicCacheDir == null) {
            if (!checkPublicDir()) {
                return null;
            }

            mPublicCacheDir = mPublicDir + "cache/";
            File file = new File(mPublicCacheDir);
            file.mkdirs();
        }

        return mPublicCacheDir;
    }

    public void init(Context context) {
        mApplicationContext = context;
    }

    /**
     * Built under dataDir as data/persistent/ in internal storage, so it does not depend on
     * external storage.
     */
    public String interiorPersistentDir() {
        if (mInteriorPersistentDir == null) {
            if (dataDir() == null) {
                return null;
            }

            mInteriorPersistentDir = dataDir() + "persistent/";
            File file = new File(mInteriorPersistentDir);
            file.mkdirs();
        }

        return mInteriorPersistentDir;
    }

    /**
     * Re-runs the check on each call and returns the cached path, or null while the external
     * directory cannot be made.
     */
    public String persistentDir() {
        checkPersistantDir();
        return mPersistendDir;
    }

    public String pictureDir() {
        if (mPictureDir == null) {
            if (fileCacheDir() == null) {
                return null;
            }

            mPictureDir = fileCacheDir() + "pic/";
            File file = new File(mPictureDir);
            file.mkdirs();
        }

        return mPictureDir;
    }

    public String pictureTempPath() {
        // If getPublicCacheDir() returns null, this returns null.
        String cacheDir = getPublicCacheDir();
        return cacheDir == null ? null : cacheDir + "temp";
    }

    public String publicPictureCache() {
        return getPublicCacheDir() + "temp";
    }

    /**
     * On Q and earlier the directory is created here; on later versions the shared Pictures path
     * is returned without mkdirs.
     */
    public String savePictureDir() {
        if (mSavePictureDir == null) {
            if (!checkPictureDir()) {
                return null;
            }

            if(Build.VERSION.SDK_INT  <= Build.VERSION_CODES.Q) {
                File dir = new File(mSavePictureDir);
                dir.mkdirs();
            }
        }
        return mSavePictureDir;
    }

    /**
     * Takes the path resolved by checkPictureDir but caches it in its own field, so later
     * recomputations of mSavePictureDir do not reach it.
     */
    public String takePhotoDir() {
        if (mTakePhotoDir == null) {
            if (!checkPictureDir()) {
                return null;
            }

            mTakePhotoDir = mSavePictureDir;
        }

        return mTakePhotoDir;
    }

    public String voiceDir() {
        if (mVoiceDir == null) {
            if (fileCacheDir() == null) {
                return null;
            }

            mVoiceDir = fileCacheDir() + "voice/";
            File file = new File(mVoiceDir);
            file.mkdirs();
        }

        return mVoiceDir;
    }

    /**
     * Nested under fileSaveDir as save/web/ inside the app's external files directory.
     */
    public String webStorageDir() {
        if (mWebAssetDir == null) {
            if (fileSaveDir() == null) {
                return null;
            }

            mWebAssetDir = fileSaveDir() + "web/";
            File file = new File(mWebAssetDir);
            file.mkdirs();
        }

        return mWebAssetDir;
    }
}
