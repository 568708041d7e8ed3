/*
 * Declares the steps a concrete engine must provide, together with the exception types that tell
 * Uploader how to react to a failure. A retryable EntireFileException asks for a restart with a
 * new upload ID, a retryable BlockUploadException asks for the current block to be sent again, and
 * FatalUploadException starts out non-retryable. The exceptions are inner classes, so they can
 * only be created against an engine instance.
 */
package com.obvalia.network.largefileupload;

import java.io.RandomAccessFile;

/**
 * 文件上传引擎
 * 较小的文件可以直接调用uploadOnce进行上传。
 * 较大的文件分块上传：
 * 1. 调用initBlock获取uploadId及推荐的block大小。
 * 2. 调用uploadBlock逐块上传。
 * 3. 最后一个block上传完成后，调用uploadFinish完成上传，得到文件的uri。
 */
abstract public class UploadEngine {
    public static final boolean DEBUG = true;

    /**
     * Codes carried by the exceptions: kErrorLocal marks failures on the device, and kErrorNetwork
     * marks failed requests or unusable server replies.
     */
    public static final int kErrorLocal = 2;
    public static final int kErrorNetwork = 3;
    public static final int kErrorNone = 1;

    public class BlockUploadException extends UploadEngineException {
        public BlockUploadException(int code, String errMsg) {
            super(code, errMsg);
        }
    }

    public class EntireFileException extends UploadEngineException {
        public EntireFileException(int code, String errMsg) {
            super(code, errMsg);
        }
    }

    public class FatalUploadException extends UploadEngineException {
        public FatalUploadException(int code, String errMsg) {
            super(code, errMsg);
            super.setRetryable(false);
        }
    }

    public abstract class UploadEngineException extends Exception {
        private int mErrorCode = 0;
        /**
         * Defaults to false, so an exception leads to a retry only when the thrower sets this
         * explicitly.
         */
        private boolean mRetryable = false;

        public UploadEngineException(int code, String errMsg) {
            super(errMsg);
            mErrorCode = code;
        }

        public int getErrorCode() {
            return mErrorCode;
        }

        public boolean getRetryable() {
            return mRetryable;
        }

        public void setRetryable(boolean retryable) {
            mRetryable = retryable;
        }
    }

    abstract UploadResult allCheck(String md5, String bussType) throws UploadEngineException;

    abstract BlockConfig initBlock(int size) throws UploadEngineException;

    abstract boolean sampleCheckMD5(String sampleMD5) throws UploadEngineException;

    abstract void uploadBlock(BlockConfig config, UploadBlock block, RandomAccessFile f) throws UploadEngineException;

    abstract UploadResult uploadFinish(long uploadId, String mimeType, String bussType) throws UploadEngineException;

    abstract UploadResult uploadOnce(String bussType, String filePath) throws UploadEngineException;

    abstract UploadResult uploadOnce(String bussType, String filePath, String mimeType) throws UploadEngineException;
}
