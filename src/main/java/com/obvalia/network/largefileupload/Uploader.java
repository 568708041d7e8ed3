/*
 * Drives a whole upload from a single call to upload. It opens the file and asks the server
 * whether the content already exists. Small files then go up in one request; larger ones are sent
 * block by block, resuming from a stored position when ResumeStore has one for the path. Each
 * block's position is saved before that block is sent, and the stored entry is removed after
 * uploadFinish succeeds. Failures go to handleException, which restarts the file, retries the
 * current block or reports to the listener.
 */
package com.obvalia.network.largefileupload;

import com.obvalia.utils.FileUtils;
import com.obvalia.utils.Logger;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 使用者需要创建Uploader，并以此开始上传。
 * <p>
 * 上传失败时，根据异常类型决定是从文件第一个块重新上传、从当前块重新上传，还是直接通知调用者失败。
 */
public class Uploader {
    public static class FileTooLargeException extends Exception {
        private long mMaxFileSizeByte = 0;

        FileTooLargeException(String msg, long max) {
            super(msg);
            mMaxFileSizeByte = max;
        }

        public long getMaxFileSizeByte() {
            return mMaxFileSizeByte;
        }
    }

    public interface OnUploadListener {
        void onProgress(int fullSize, int onceCompletedSize);  // 上传进度回调

        void onSuccess(UploadResult fileInfo);

        void onFailure(Exception e);
    }

    /**
     * The default limit is 524,288,000 bytes. A file of at most kOnceUploadMaxSize (2,097,152
     * bytes) goes through uploadOnce and is never checked against this limit.
     */
    private static final long kDefaultMaxFileSize = 500 * 1024 * 1024;
    private static final long kOnceUploadMaxSize = 2 * 1024 * 1024;

    private BlockConfig mBlockConfig;

    private String mBussType;
    private UploadBlock mCurrentBlock;
    private RandomAccessFile mFile;
    private String mFilePath;
    private long mFileSize;
    private OnUploadListener mListener;
    private String mMimeType;
    private UploadEngine mEngine;
    private ResumeStore mSavedInfoManager;

    /**
     * A block retry needs this switch on and a retry count above zero. mBlockCurrentRetry counts
     * retries across all blocks of this Uploader.
     */
    private boolean mBlockRetryOnFailure = false;
    private int mBlockRetryCount = 0;
    private int mBlockCurrentRetry = 0;

    private long mMaxFileSize = kDefaultMaxFileSize;

    /**
     * Volatile so that cancel can be called from another thread. Work stops only at the next check
     * of this flag, so a request already in progress still completes.
     */
    private volatile boolean mCanceled = false;

    /**
     * 构造函数
     *
     * @param engine           上传引擎
     * @param contextingStorer 断点续传文件信息管理类
     */
    public Uploader(UploadEngine engine, ResumeStore contextingStorer) {
        mEngine = engine;
        mSavedInfoManager = contextingStorer;
    }

    /**
     * Every block has the configured size except the last, which takes all remaining bytes once
     * fewer than two full blocks are left, so no short tail block is sent. With a 10,485,760-byte
     * file and 4,194,304-byte blocks, index 0 gets 4,194,304 bytes and index 1 gets the remaining
     * 6,291,456.
     */
    private int blockSizeAtIndex(int index) {
        int theBlkSize = mBlockConfig.getBlockSize();
        long currentStartPos = index * theBlkSize;

        long lastsize = mFileSize - currentStartPos;
        if ((int) lastsize >= (theBlkSize * 2)) {
            return theBlkSize;
        }
        else {
            return (int) lastsize;
        }
    }

    /**
     * Files of up to 4,096 bytes are hashed in full and checked in one call. Larger files first
     * send a cheaper sampled hash and compute the full MD5 only when the server reports a match.
     * Returns null when the file still has to be uploaded or when the upload was canceled.
     */
    private UploadResult checkMd5() throws UploadEngine.UploadEngineException {
        if (mFileSize <= 4 * 1024) {
            final String md5 = FileUtils.MD5(mFilePath);
            UploadResult checkRet = mEngine.allCheck(md5, mBussType);
            if (mCanceled) {
                return null;
            }
            if (checkRet.exist()) {
                return checkRet;
            }
        }
        else {
            final String quickMd5 = FileUtils.quickMD5(mFilePath);
            if (mCanceled) {
                return null;
            }
            final boolean sampleCheckRet = mEngine.sampleCheckMD5(quickMd5);
            if (sampleCheckRet) {
                // exist, 计算MD5，得到最终URI
                final String md5 = FileUtils.MD5(mFilePath);
                UploadResult checkRet = mEngine.allCheck(md5, mBussType);
                if (checkRet.exist()) {
                    return checkRet;
                }
            }
        }

        return null;
    }

    /**
     * Removes any stored resume entry first, so an old upload ID is not picked up again, then
     * requests a new upload ID and starts at block 0.
     */
    private void freshUpload() throws UploadEngine.UploadEngineException {
        Logger.d("freshUpload: remove unit--> " + mFilePath);
        mSavedInfoManager.removeUnitBy(mFilePath);
        initConfig();
        uploadBlocks();
    }

    private UploadBlock getBlockAtIndex(int index) {
        final int size = blockSizeAtIndex(index);
        if (UploadEngine.DEBUG) {
            Logger.d("getBlockAtIndex: " + index + "size: " + size + "total:" + mFileSize);
        }
        UploadBlock block = new UploadBlock(mFilePath, index, size);
        return block;
    }

    /**
     * Recursive, because a failure during a restart or a block retry comes back here. A file
     * restart repeats for as long as retryable entire-file errors keep arriving, while block
     * retries stop once mBlockRetryCount is reached.
     */
    private void handleException(Exception e) {
        if (shouldRetryEntireFile(e)) {
            try {
                freshUpload();
            }
            catch (Exception retryError) {
                handleException(retryError);
            }
            return;
        }
        // mBlockCurrentRetry is incremented for each block retry and checked against the retry limit.
        if (shouldRetryBlock(e)) {
            mBlockCurrentRetry++;
            // 从当前块重新上传
            try {
                uploadBlocks();
            }
            catch (Exception retryError) {
                handleException(retryError);
            }
            return;
        }
        if (e != null) {
            notifyError(e);
        }
        else {
            notifyError(new Exception("upload error"));
        }
    }

    /**
     * Compares the end of the current block with the file size. In the example above, block 1 ends
     * at 4,194,304 + 6,291,456 = 10,485,760, which equals the file size, so no blocks remain.
     */
    private boolean hasMoreBlocks() {
        final int index = mCurrentBlock.getIndex();
        final int curPos = mBlockConfig.getBlockSize() * index + mCurrentBlock.getBlockSize();
        return curPos < mFileSize;
    }

    private void initConfig() throws UploadEngine.UploadEngineException {
        // The int cast keeps the exact value for sizes up to Integer.MAX_VALUE; upload rejects
        // files above mMaxFileSize before this point is reached.
        mBlockConfig = mEngine.initBlock((int) mFileSize);
        mCurrentBlock = getBlockAtIndex(0);
    }

    /**
     * Opened read-only and kept in mFile for the whole upload, because uploadBlock seeks into it
     * for every block.
     */
    private void initFile() throws IOException {
        mFile = new RandomAccessFile(mFilePath, "r");

        mFileSize = mFile.length();
        Logger.d("initFile:" + mFilePath + "filesize: " + mFileSize);
    }

    /**
     * After cancel, none of the three notify methods calls the listener, so a canceled upload
     * reports nothing at all.
     */
    private void notifyError(Exception e) {
        Logger.d("notifyError: " + e.getMessage());
        if (mListener != null && !mCanceled) {
            mListener.onFailure(e);
        }
    }

    private void notifyProgress(int total, int progress) {
        Logger.d("notifyProgress total: " + mFileSize + " progress: " + progress);
        if (mListener != null && !mCanceled) {
            mListener.onProgress(total, progress);
        }
    }

    private void notifySuccess(UploadResult resultFileUri) {
        Logger.d("notifySuccess: " + resultFileUri.getUri());
        if (mListener != null && !mCanceled) {
            mListener.onSuccess(resultFileUri);
        }
    }

    /**
     * Records the block that is about to be sent, so after an interruption the upload resumes at
     * that block rather than at the one after it.
     */
    private void saveCurrentBlockForResume() {
        Logger.d("saveCurrentBlockForResume:" + mCurrentBlock.getIndex() + " size: " + mCurrentBlock.getBlockSize());

        ResumeStore.ResumeUnit unit = new ResumeStore.ResumeUnit();
        unit.bsize = mBlockConfig.getBlockSize();
        unit.index = mCurrentBlock.getIndex();
        unit.uploadId = mBlockConfig.getUploadId();
        unit.path = mFilePath;
        mSavedInfoManager.addUnit(unit);
    }

    /**
     * Only a retryable BlockUploadException qualifies, and only while retries remain; entire-file
     * cases are left to shouldRetryEntireFile.
     */
    private boolean shouldRetryBlock(Exception e) {
        if (mCanceled) {
            return false;
        }

        if (!mBlockRetryOnFailure) {
            return false;
        }
        if (mBlockCurrentRetry >= mBlockRetryCount) {
            return false;
        }
        if (shouldRetryEntireFile(e)) {
            return false;
        }
        if (e instanceof UploadEngine.BlockUploadException) {
            return ((UploadEngine.BlockUploadException) e).getRetryable();
        }
        return false;
    }

    private boolean shouldRetryEntireFile(Exception e) {
        if (mCanceled) {
            return false;
        }

        if (e instanceof UploadEngine.EntireFileException) {
            return ((UploadEngine.EntireFileException) e).getRetryable();
        }
        return false;
    }

    /**
     * Rebuilds the block config from the stored upload ID and block size. The length of the block
     * at the saved index is recomputed from the current file size.
     */
    private boolean tryResume(String path) {
        Logger.d("tryResume:" + path);

        ResumeStore.ResumeUnit unit = mSavedInfoManager.getResumeUnitBy(path);
        if (unit == null) {
            return false;
        }
        final long uploadId = unit.uploadId;
        final int theBSize = unit.bsize;
        mBlockConfig = new BlockConfig(uploadId, theBSize);
        mCurrentBlock = getBlockAtIndex(unit.index);

        Logger.d("resumed:" + path);
        return true;
    }

    /**
     * Calls itself once per block, so stack depth grows with the block count. The progress value
     * reported is the byte offset at the end of the current block.
     */
    private void uploadBlocks() throws UploadEngine.UploadEngineException {
        // 上传文件块
        saveCurrentBlockForResume();

        if (mCanceled) {
            return;
        }

        Logger.d("uploadBlock:" + mCurrentBlock.getIndex() + " size: " + mCurrentBlock.getBlockSize());
        mEngine.uploadBlock(mBlockConfig, mCurrentBlock, mFile);
        notifyProgress((int) mFileSize, mCurrentBlock.getIndex() * mBlockConfig.getBlockSize() + mCurrentBlock.getBlockSize());
        if (!hasMoreBlocks()) {
            Logger.d("upload finished");
            // The resume entry is removed only after uploadFinish returns, so a failure here
            // leaves the last block recorded for the next attempt.
            UploadResult resultFileUri = mEngine.uploadFinish(mBlockConfig.getUploadId(), mMimeType, mBussType);
            mSavedInfoManager.removeUnitBy(mFilePath);
            notifySuccess(resultFileUri); //上传成功
        }
        else {
            mCurrentBlock = getBlockAtIndex(mCurrentBlock.getIndex() + 1);
            uploadBlocks();
        }
    }

    public void cancel() {
        mCanceled = true;
    }

    /**
     * 设置块出错重试的次数
     */
    public Uploader setBlockRetryCount(int count) {
        mBlockRetryCount = count;
        return this;
    }

    public Uploader setBlockRetryOnFailure(boolean retry) {
        mBlockRetryOnFailure = retry;
        return this;
    }

    public Uploader setMaxFileSize(long maxSize) {
        mMaxFileSize = maxSize;
        return this;
    }

    public Uploader setOnUploadListener(OnUploadListener listener) {
        mListener = listener;
        return this;
    }

    //上传结构处理
    public void upload(String filePath, String mimeType, String bussType) {
        mFilePath = filePath;
        mMimeType = mimeType;
        mBussType = bussType;

        try {
            initFile();

            final UploadResult md5CheckResult = checkMd5();
            if (mCanceled) {
                return;
            }
            if (md5CheckResult != null) {
                notifySuccess(md5CheckResult);
                return;
            }

            // Small files skip chunking entirely, and their errors go straight to the listener
            // without the retry logic.
            if (mFileSize <= kOnceUploadMaxSize) {
                try {
                    notifySuccess(mEngine.uploadOnce(mBussType, filePath, mMimeType));
                }
                catch (UploadEngine.UploadEngineException e) {
                    notifyError(e);
                }
                return;
            }

            if (mFileSize > mMaxFileSize) {
                notifyError(new FileTooLargeException("File too large", mMaxFileSize));
                return;
            }

            if (mCanceled) {
                return;
            }

            // A stored entry for this path continues under its old upload ID; otherwise a fresh
            // upload is started.
            final boolean resumed = tryResume(filePath);
            if (resumed) {
                uploadBlocks();
            }
            else {
                freshUpload();
            }
        }
        catch (Exception e) {
            handleException(e);
        }
    }
}
