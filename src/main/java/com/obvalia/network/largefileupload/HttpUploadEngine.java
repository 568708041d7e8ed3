/*
 * Implements each upload step as a POST to a path under one host, sent through the injected
 * HttpEngine. Each step builds a JSON parameter object, posts it, and on success parses the
 * response data. On failure it turns the server error code into one of the engine's exception
 * types, which Uploader uses to choose between restarting the whole file, retrying a block and
 * reporting failure. Local problems, such as a JSON build error or a file read error, raise
 * FatalUploadException with kErrorLocal, while failed requests use kErrorNetwork. The
 * tryFixContentType switch is static, so turning it on affects every instance.
 */
package com.obvalia.network.largefileupload;

import android.text.TextUtils;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.PostTask;
import com.obvalia.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传引擎的http服务端接口
 */
public abstract class HttpUploadEngine extends UploadEngine {
    /**
     * Like the two codes below, a checksum failure means the current upload ID has to be abandoned
     * and the file restarted.
     */
    private static final int ERROR_CHECKSUM = -4;
    // uploadId已经失效
    private static final int ERROR_INVALID_UPLOAD_ID = -2;
    // 文件块丢失，本次uploadId无效
    private static final int ERROR_MISS_BLOCK = -3;

    private final String URL = "url";

    private final String MD5 = "md5";
    private final String BUSS_TYPE = "busstype";
    private final String SIZE = "size";
    private final String BLOCK = "block";
    private final String UPLOAD_ID = "uploadid";
    private final String CONT_TYPE = "conttype";
    private final String ERROR_MSG = "errorMsg";
    private final String ERROR_CODE = "errorCode";
    private final String PARAMS = "params";
    private final String EXCEPTION_NAME = "BaseUploadEngineException";

    /**
     * setTryFixContentType only ever sets this to true, and being static it is shared by all
     * engines in the process.
     */
    private static boolean tryFixContentType = false;
    private String mHost;
    private HttpEngine mEngine;

    public HttpUploadEngine(String host, HttpEngine engine) {
        mHost = host;
        mEngine = engine;
    }

    /**
     * True only for the three codes -2, -3 and -4, which invalidate the current upload ID.
     */
    private boolean isEntireFileException(int code) {
        return code == ERROR_INVALID_UPLOAD_ID || code == ERROR_MISS_BLOCK || code == ERROR_CHECKSUM;
    }

    /**
     * Entire-file codes count as recoverable, and so does any code outside 1000 to 1002; only
     * those three codes give false. For example, -3 and 500 both yield true, while 1001 yields
     * false.
     */
    private boolean isRecoverableError(int code) {
        if (isEntireFileException(code)) {
            return true;
        }

        if (code != 1000 && code != 1001 && code != 1002) {
            return true;
        }

        return false;
    }

    @SuppressWarnings("unused")
    public static void setTryFixContentType() {
        tryFixContentType = true;
    }

    /**
     * Plain concatenation, so mHost must not end with a slash, because every suffix passed in
     * starts with one.
     */
    private String url(String suffix) {
        return mHost + suffix;
    }

    @Override
    UploadResult allCheck(String md5, String bussType) throws UploadEngineException {
        Logger.d("allCheckMd5: " + md5 + " bussType: " + bussType);

        if (md5 == null || md5.length() == 0) {
            throw new FatalUploadException(kErrorLocal, "Md5 cannot be empty");
        }

        JSONObject para = new JSONObject();
        try {
            para.put(MD5, md5);
            para.put(BUSS_TYPE, bussType);
        }
        catch (JSONException e) {
            throw new FatalUploadException(kErrorLocal, "JsonException:" + e.getMessage());
        }
        HttpEngine.Result result = post(url("/upload/allcheck"), para);
        if (result._succ) {
            UploadResult theRet = UploadResult.fromJson(result._data);
            Logger.d("allCheckMd5 result uri: " + result._data);
            return theRet;
        }

        JSONObject errorJson = new JSONObject();
        try {
            errorJson.put(URL, result.mUrl);
            errorJson.put(PARAMS, para.toString());
            errorJson.put(ERROR_MSG, result.errMsg());
            errorJson.put(ERROR_CODE, result._errorCode);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        throw new EntireFileException(kErrorNetwork, result.errMsg());
    }

    @Override
    BlockConfig initBlock(int size) throws UploadEngineException {
        Logger.d("initBlock:  size: " + size);

        JSONObject para = new JSONObject();
        try {
            para.put(SIZE, size);
        }
        catch (JSONException e) {
            throw new FatalUploadException(kErrorLocal, "JsonException:" + e.getMessage());
        }
        HttpEngine.Result result = post(url("/upload/blockinit"), para);
        if (result._succ) {
            JSONObject data = result._data;
            // optLong gives 0 when the ID is absent. Only a zero block size is rejected, because
            // every block offset and block length is derived from it.
            long uploadId = data.optLong(UPLOAD_ID);
            int blockSize = data.optInt("bsize", 0);
            Logger.d("initBlock result, uploadId: " + uploadId + " blockSize:" + blockSize);
            if (blockSize == 0) {
                throw new FatalUploadException(kErrorNetwork, "blockSize is zero");
            }
            return new BlockConfig(uploadId, blockSize);
        }
        JSONObject errorJson = new JSONObject();
        try {
            errorJson.put(URL, result.mUrl);
            errorJson.put(PARAMS, para.toString());
            errorJson.put(ERROR_MSG, result.errMsg());
            errorJson.put(ERROR_CODE, result._errorCode);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        throw new EntireFileException(kErrorNetwork, result.errMsg());
    }

    /**
     * Overridable hook through which every JSON-only request goes, so a subclass can replace the
     * transport.
     */
    protected HttpEngine.Result post(String url, JSONObject para) {
        return mEngine.httpPost(url, para);
    }

    @Override
    boolean sampleCheckMD5(String md5) throws UploadEngineException {
        Logger.d("sampleCheckMd5: " + md5);

        if (md5 == null || md5.length() == 0) {
            throw new FatalUploadException(kErrorLocal, "Md5 cannot be empty");
        }

        JSONObject para = new JSONObject();
        try {
            para.put("sample", md5);
        }
        catch (JSONException e) {
            throw new FatalUploadException(kErrorLocal, "JsonException:" + e.getMessage());
        }
        HttpEngine.Result result = post(url("/upload/samplecheck"), para);
        if (result._succ) {
            // A missing issame field counts as no match.
            boolean same = result._data.optBoolean("issame", false);
            Logger.d("sampleCheckMd5 result: " + same);
            return same;
        }

        JSONObject errorJson = new JSONObject();
        try {
            errorJson.put(URL, result.mUrl);
            errorJson.put(PARAMS, para.toString());
            errorJson.put(ERROR_MSG, result.errMsg());
            errorJson.put(ERROR_CODE, result._errorCode);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        throw new FatalUploadException(kErrorNetwork, result.errMsg());
    }

    @Override
    void uploadBlock(BlockConfig config, UploadBlock block, RandomAccessFile f) throws UploadEngineException {
        Logger.d("uploadBlock, upload id: " + config.getUploadId() + " block at: " + block.getIndex() + " block size:  " + block.getBlockSize());
        JSONObject para = new JSONObject();
        try {
            para.put(UPLOAD_ID, config.getUploadId());
            para.put(BLOCK, block.getIndex());
        }
        catch (JSONException e) {
            throw new FatalUploadException(kErrorLocal, "JsonException:" + e.getMessage());
        }

        // 读取文件
        final byte[] data = new byte[block.getBlockSize()];
        try {
            // The offset uses the configured block size, not this block's own length, because only
            // the final block differs in length. With 4,194,304-byte blocks, index 2 starts at
            // byte 8,388,608.
            f.seek(block.getIndex() * config.getBlockSize());
            f.read(data, 0, block.getBlockSize());
        }
        catch (IOException e) {
            throw new FatalUploadException(kErrorLocal, "read local file exception:" + e.getMessage());
        }

        // 上传
        HttpEngine.Result result = post(url("/upload/blockdata"), para, "data", data);
        // The size echoed back by the server is only logged.
        if (result._succ) {
            JSONObject responseData = result._data;
            int size = responseData.optInt("size");
            Logger.d("uploadBlock, upload id: " + config.getUploadId() + " size: " + size);
            return;
        }

        JSONObject errorJson = new JSONObject();
        try {
            errorJson.put(URL, result.mUrl);
            errorJson.put(PARAMS, para.toString());
            errorJson.put(ERROR_MSG, result.errMsg());
            errorJson.put(ERROR_CODE, result._errorCode);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the codes that invalidate the upload ID become EntireFileException. Since
        // isRecoverableError is true for all of them, the flag set here is always true. Every
        // other failure ends this upload as fatal.
        if (isEntireFileException(result._errorCode)) {
            EntireFileException e = new EntireFileException(kErrorNetwork, result.errMsg());
            e.setRetryable(isRecoverableError(result._errorCode));
            throw e;
        }

        throw new FatalUploadException(kErrorNetwork, result.errMsg());
    }

    @Override
    UploadResult uploadFinish(long uploadId, String mimeType, String bussType) throws UploadEngineException {
        Logger.d("uploadFinish, upload id: " + uploadId + " mimeType: " + mimeType + " bussType:" + bussType);

        JSONObject para = new JSONObject();
        try {
            para.put(UPLOAD_ID, uploadId);
            para.put(CONT_TYPE, mimeType);
            para.put(BUSS_TYPE, bussType);
        }
        catch (JSONException e) {
            throw new FatalUploadException(kErrorLocal, "JsonException:" + e.getMessage());
        }

        // 查询上传结束接口
        HttpEngine.Result result = post(url("/upload/blockcomplete"), para);
        if (result._succ) {
            UploadResult theRet = UploadResult.fromJson(result._data);
            Logger.d("uploadFinish, result uri: " + theRet.getUri() + " md5: " + theRet.getMD5());
            return theRet;
        }

        JSONObject errorJson = new JSONObject();
        try {
            errorJson.put(URL, result.mUrl);
            errorJson.put(PARAMS, para.toString());
            errorJson.put(ERROR_MSG, result.errMsg());
            errorJson.put(ERROR_CODE, result._errorCode);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // Whether this is retryable depends on the code: -2 leads Uploader to restart the file
        // with a new upload ID, while 1000, 1001 or 1002 end the upload with an error.
        EntireFileException e = new EntireFileException(kErrorNetwork, result.errMsg());
        e.setRetryable(isRecoverableError(result._errorCode));
        throw e;
    }

    @Override
    UploadResult uploadOnce(String bussType, String filePath) throws UploadEngineException {
        // An empty MIME type means none was given, so the three-argument version may guess one
        // from the file name or send none.
        return uploadOnce(bussType, filePath, "");
    }

    /**
     * Multipart variant that sends an in-memory byte array under the given field name.
     */
    protected HttpEngine.Result post(String url, JSONObject para, String name, byte[] data) {
        if (DEBUG) {
            new PostTask(url, mEngine, para, null);
        }
        return mEngine.uploadBlock(url, name, data, para);
    }

    @Override
    UploadResult uploadOnce(String bussType, String filePath, String mimeType) throws UploadEngineException {
        Logger.d("uploadOnce, bussType: " + bussType + " file: " + filePath);

        JSONObject para = new JSONObject();
        try {
            para.put(BUSS_TYPE, bussType);
        }
        catch (JSONException e) {
            throw new FatalUploadException(kErrorLocal, "JsonException:" + e.getMessage());
        }

        // The guess comes from the file name's extension through the JDK file name map and can
        // still be null; the next check handles that by sending no content type.
        if (TextUtils.isEmpty(mimeType)) {
            if (tryFixContentType) {
                mimeType = URLConnection.getFileNameMap().getContentTypeFor(filePath);
            }
        }

        HttpEngine.UploadFile uploadFile = null;
        if (TextUtils.isEmpty(mimeType)) {
            Logger.d(" UploadFile without contentType ");
            uploadFile = new HttpEngine.UploadFile(new File(filePath), "data");
        }
        else {
            Logger.d(" UploadFile with contentType ");
            uploadFile = new HttpEngine.UploadFile(new File(filePath), "data", mimeType);
        }

        HttpEngine.Result result = post(url("/upload/once"), para, uploadFile);
        if (result._succ) {
            UploadResult theRet = UploadResult.fromJson(result._data);
            Logger.d("uploadOnceFinish, result:" + theRet.getUri());
            return theRet;
        }

        JSONObject errorJson = new JSONObject();
        try {
            errorJson.put(URL, result.mUrl);
            errorJson.put(PARAMS, para.toString());
            errorJson.put(ERROR_MSG, result.errMsg());
            errorJson.put(ERROR_CODE, result._errorCode);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same retry rule as uploadFinish, but Uploader passes errors from this path
        // straight to the listener without consulting the retryable flag.
        EntireFileException e = new EntireFileException(kErrorNetwork, result.errMsg());
        e.setRetryable(isRecoverableError(result._errorCode));
        throw e;
    }

    /**
     * Multipart variant that sends an HttpEngine.UploadFile description instead of a byte array.
     */
    protected HttpEngine.Result post(String url, JSONObject para, HttpEngine.UploadFile file) {
        if (DEBUG) {
            new PostTask(url, mEngine, para, null);
        }
        return mEngine.uploadFile(url, file, para);
    }
}
