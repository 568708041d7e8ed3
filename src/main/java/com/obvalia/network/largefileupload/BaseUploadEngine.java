/*
 * Runs each step of a server-side file upload as an HTTP POST through an HttpEngine, with each
 * path appended to the configured host. A chunked upload can first compare a sample MD5 and a full
 * MD5 with the server. It then asks blockinit for an upload id and a block size, sends each
 * block's bytes read from a RandomAccessFile at index times block size, and ends with
 * blockcomplete. uploadOnce sends a whole file in one multipart request instead. Successful
 * replies are read from the result's data object; failures become FatalUploadException or
 * EntireFileException, and the error-code helpers at the bottom decide which one and whether it is
 * retryable.
 */
package com.obvalia.network.largefileupload;

import android.text.TextUtils;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.PostTask;
import com.obvalia.utils.LogEx;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.FileNameMap;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseUploadEngine  extends UploadEngine {

    /**
     * Static, so once setTryFixContentType runs it affects uploadOnce on every engine in the
     * process; this class only ever sets it to true.
     */
    private static boolean tryFixContentType = false;

    /**
     * Server error codes that isEntireFileException groups as whole-session failures;
     * isRecoverableError always treats these three as retryable.
     */
    private static final int ERROR_INVALID_UPLOAD_ID = -2;
    private static final int ERROR_MISS_BLOCK = -3;
    private static final int ERROR_CHECKSUM = -4;


    /**
     * Keys for the JSON objects the error branches build from a failed request's URL, parameters,
     * message and code.
     */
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
     * Base address; url() joins it to paths such as "/upload/blockinit" by plain concatenation,
     * with no separator added or removed.
     */
    private String mHost;
    private HttpEngine mEngine;

    public BaseUploadEngine(String host, HttpEngine engine)
    {
        mHost = host;
        mEngine = engine;
    }

    /*
    *  未指定 content-type 时，根据文件名推断 content-type。
    */
    public  static void setTryFixContentType()
    {
        tryFixContentType = true;
    }

    /**
     * Asks /upload/samplecheck whether the server already holds content matching this sample
     * digest and returns the reply's "issame" flag. An empty digest, a JSON error or a failed
     * request all throw FatalUploadException, so a failure here is never marked retryable.
     */
    @Override
    boolean sampleCheckMD5(String md5) throws UploadEngine.UploadEngineException {
        LogEx.d( "sampleCheckMd5: " + md5);

        // Checked before any request is built, so no network call is made for a null or empty
        // digest.
        if (md5 == null || md5.length() == 0) {
            throw new FatalUploadException(2, "Md5 cannot be empty");
        }

        JSONObject param = new JSONObject();
        try {
            param.put("sample", md5);
        } catch (JSONException e) {
            throw new FatalUploadException(2, "JsonException:"+e.getMessage());
        }
        HttpEngine.Result result =  post(url("/upload/samplecheck"), param);
        if (result._succ) {
            JSONObject data = result._data;
            // A missing or non-boolean "issame" falls back to false, which the caller cannot tell
            // apart from a real "not the same" answer.
            boolean isSame = data.optBoolean("issame", false);

            LogEx.d( "sampleCheckMd5 result: " + isSame);

            return isSame;
        }
        else {

            JSONObject object = new JSONObject();
            try {
                object.put(URL, result.mUrl);
                object.put(PARAMS, param.toString());
                object.put(ERROR_MSG, result.errMsg());
                object.put(ERROR_CODE, result._errorCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            throw new FatalUploadException(3, result.errMsg());
        }
    }

    /**
     * Sends the full MD5 and business type to /upload/allcheck and builds an UploadResult from the
     * reply's data with UploadResult.fromJson. A failed request throws EntireFileException without
     * setting it retryable, unlike uploadFinish and uploadOnce.
     */
    @Override
    UploadResult allCheck(String md5, String bussType) throws UploadEngine.UploadEngineException {
        LogEx.d( "allCheckMd5: " + md5 + " bussType: " + bussType);

        if (md5 == null || md5.length() == 0) {
            throw new FatalUploadException(2, "Md5 cannot be empty");
        }

        JSONObject param = new JSONObject();
        try {
            param.put("md5", md5);
            param.put("busstype", bussType);
        } catch (JSONException e) {
            throw new FatalUploadException(2, "JsonException:"+e.getMessage());
        }

       HttpEngine.Result result =  post(url("/upload/allcheck"), param);
       if (result._succ) {
           JSONObject data = result._data;

           UploadResult uploadResult= UploadResult.fromJson(data);
           LogEx.d( "allCheckMd5 result uri: " + data);
           return uploadResult;
       }
       else {
           JSONObject object = new JSONObject();
           try {
               object.put(URL, result.mUrl);
               object.put(PARAMS, param.toString());
               object.put(ERROR_MSG, result.errMsg());
               object.put(ERROR_CODE, result._errorCode);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           throw new EntireFileException(3, result.errMsg());
       }

    }

    /**
     * Opens a chunked session for totalSize bytes at /upload/blockinit and returns the
     * server-chosen upload id and block size as a BlockConfig. A missing "uploadid" reads as 0
     * through optLong.
     */
    @Override
    BlockConfig initBlock(int totalSize) throws UploadEngine.UploadEngineException {
        LogEx.d( "initBlock: "+ " size: " + totalSize);

        JSONObject param = new JSONObject();
        try {
            param.put(SIZE, totalSize);
        } catch (JSONException e) {
            throw new FatalUploadException(2, "JsonException:"+e.getMessage());
        }
        HttpEngine.Result result =  post(url("/upload/blockinit"), param);
        if (result._succ) {
            JSONObject data = result._data;
            long uploadId = data.optLong(UPLOAD_ID);
            int blockSize = data.optInt("bsize", 0);
            LogEx.d( "initBlock result, uploadId: "+uploadId + " blockSize:" + blockSize);
            // A zero or missing "bsize" is fatal, because uploadBlock seeks to index times this
            // size and every block would then start at offset 0.
            if (blockSize == 0) {
                FatalUploadException te = new FatalUploadException(3, "blockSize is zero");
                throw te;
            }
            return new BlockConfig(uploadId, blockSize);
        }
        else {
            JSONObject object = new JSONObject();
            try {
                object.put(URL, result.mUrl);
                object.put(PARAMS, param.toString());
                object.put(ERROR_MSG, result.errMsg());
                object.put(ERROR_CODE, result._errorCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            throw new EntireFileException(3, result.errMsg());
        }
    }

    /**
     * Sends one block: the upload id and block index go as JSON params, and the bytes go as a part
     * named "data". The read length comes from the block's own size, while the offset uses the
     * session block size. For example, a 1000-byte last block at index 3 with a block size of 4096
     * is read from offset 12288.
     */
    @Override
    void uploadBlock(BlockConfig blockConfig, UploadBlock block, RandomAccessFile file) throws UploadEngine.UploadEngineException {

        LogEx.d( "uploadBlock, upload id: " + blockConfig.getUploadId() +  " block at: " + block.getIndex() + " block size:  " + block.getBlockSize());

        JSONObject param = new JSONObject();
        try {
            param.put(UPLOAD_ID, blockConfig.getUploadId());
            param.put(BLOCK, block.getIndex());
        } catch (JSONException e) {
            throw new FatalUploadException(2, "JsonException:"+e.getMessage());
        }

        byte[] data = new byte[block.getBlockSize()];
        try {
            file.seek(block.getIndex() * blockConfig.getBlockSize());
            file.read(data, 0, block.getBlockSize());
        } catch (IOException e) {
            throw new FatalUploadException(2, "read local file exception:"+e.getMessage());
        }

        HttpEngine.Result result =  post(url("/upload/blockdata"), param, "data", data);
        if (result._succ) {
            JSONObject r = result._data;

            // The size the server reports is only logged and is not compared with the number of
            // bytes sent.
            int blockSize = r.optInt("size");
            LogEx.d( "uploadBlock, upload id: " + blockConfig.getUploadId() + " size: " + blockSize);
        }
        else {

            JSONObject object = new JSONObject();
            try {
                object.put(URL, result.mUrl);
                object.put(PARAMS, param.toString());
                object.put(ERROR_MSG, result.errMsg());
                object.put(ERROR_CODE, result._errorCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Codes -2, -3 and -4 mean the whole session failed and become an EntireFileException,
            // which isRecoverableError always marks retryable; any other failure code is thrown as
            // fatal.
            if (isEntireFileException(result._errorCode)){
                EntireFileException bte = new EntireFileException(3, result.errMsg());
                bte.setRetryable(isRecoverableError(result._errorCode));
                throw bte;
            }
            else {
                throw  new FatalUploadException(3, result.errMsg());
            }
        }
    }

    /**
     * Closes the session at /upload/blockcomplete, passing the content type and business type, and
     * returns the UploadResult built from the reply. A failure is thrown as EntireFileException,
     * which is retryable unless the code is 1000, 1001 or 1002.
     */
    @Override
    UploadResult uploadFinish(long uploadId, String mimeType, String bussType) throws UploadEngine.UploadEngineException {
        LogEx.d( "uploadFinish, upload id: "+ uploadId +" mimeType: " + mimeType+ " bussType:" + bussType);

        JSONObject param = new JSONObject();
        try {
            param.put(UPLOAD_ID, uploadId);
            param.put(CONT_TYPE, mimeType);
            param.put(BUSS_TYPE, bussType);
        } catch (JSONException e) {
            FatalUploadException te = new FatalUploadException(2, "JsonException:"+e.getMessage());
            throw te;
        }

        HttpEngine.Result result =  post(url("/upload/blockcomplete"), param);
        if (result._succ) {
            JSONObject data = result._data;
            UploadResult uploadResult= UploadResult.fromJson(data);
            LogEx.d( "uploadFinish, result uri: " + uploadResult.getUri() + " md5: " + uploadResult.getMD5());
            return uploadResult;
        }
        else {
            JSONObject object = new JSONObject();
            try {
                object.put(URL, result.mUrl);
                object.put(PARAMS, param.toString());
                object.put(ERROR_MSG, result.errMsg());
                object.put(ERROR_CODE, result._errorCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EntireFileException te = new EntireFileException(3, result.errMsg());
            te.setRetryable(isRecoverableError(result._errorCode));
            throw te;
        }
    }

    /**
     * Passes an empty content type, so the overload below either infers a type or sends the file
     * without one.
     */
    @Override
    UploadResult uploadOnce(String bussType, String path) throws UploadEngine.UploadEngineException
    {
        return uploadOnce(bussType, path, "");
    }

    /**
     * Sends the whole file at path as a single multipart part named "data" to /upload/once, with
     * the business type as a JSON param.
     */
    @Override
    UploadResult uploadOnce(String bussType, String path, String contentType) throws UploadEngine.UploadEngineException {
        LogEx.d( "uploadOnce, bussType: "+ bussType + " file: " + path);

        JSONObject param = new JSONObject();
        try {
            param.put(BUSS_TYPE, bussType);
        } catch (JSONException e) {
            FatalUploadException te = new FatalUploadException(2, "JsonException:"+e.getMessage());
            throw te;
        }

        // A type is inferred only when the caller gave none and setTryFixContentType has been
        // called. The JDK file-name map may return null for an unknown extension, and
        // TextUtils.isEmpty below treats null the same as empty.
        if (TextUtils.isEmpty(contentType) && tryFixContentType)
        {
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            contentType = fileNameMap.getContentTypeFor(path);
        }

        HttpEngine.UploadFile uploadFile;

        if (TextUtils.isEmpty(contentType)){
            LogEx.d(" UploadFile without contentType ");
            uploadFile = new HttpEngine.UploadFile(new File(path), "data");
        }
        else {
            LogEx.d(" UploadFile with contentType ");
            uploadFile = new HttpEngine.UploadFile(new File(path), "data", contentType);
        }

        HttpEngine.Result result =  post(url("/upload/once"), param, uploadFile );
        if (result._succ) {
                JSONObject data = result._data;
                UploadResult uploadResult = UploadResult.fromJson(data);
                LogEx.d( "uploadOnceFinish, result:" + uploadResult.getUri());
                return uploadResult;
        }
        else {
            JSONObject object = new JSONObject();
            try {
                object.put(URL, result.mUrl);
                object.put(PARAMS, param.toString());
                object.put(ERROR_MSG, result.errMsg());
                object.put(ERROR_CODE, result._errorCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Failure handling matches uploadFinish: the exception is retryable unless the code is
            // 1000, 1001 or 1002.
            EntireFileException te = new EntireFileException(3, result.errMsg());
            te.setRetryable(isRecoverableError(result._errorCode));
            throw te;
        }
    }

    /**
     * Plain JSON POST, used by every step except uploadBlock and uploadOnce.
     */
    protected HttpEngine.Result post(String URL, JSONObject param) {
        return this.mEngine.httpPost(URL, param);
    }

    /**
     * Sends the byte array together with the JSON params through the engine's block upload;
     * uploadBlock passes "data" in the filePath slot.
     */
    protected HttpEngine.Result post(String URL, JSONObject param, String filePath, byte[] data) {
        PostTask task = new PostTask(URL, this.mEngine, param, null);

        return  this.mEngine.uploadBlock(URL, filePath, data, param);
    }

    /**
     * Multipart upload of a whole file together with the JSON params.
     */
    protected HttpEngine.Result post(String URL, JSONObject param, HttpEngine.UploadFile file) {
        PostTask task = new PostTask(URL, this.mEngine, param, null);
        return  this.mEngine.uploadFile(URL, file, param);
    }

    private String url(String path) {
        return mHost + path;
    }

    /**
     * True only for the three whole-session codes declared at the top of the class.
     */
    private boolean isEntireFileException(int errorCode){

        return (errorCode == ERROR_INVALID_UPLOAD_ID || errorCode == ERROR_MISS_BLOCK || errorCode == ERROR_CHECKSUM);


    }

    /**
     * Returns false only for 1000, 1001 and 1002. Whole-session codes and every other unlisted
     * code count as retryable; for example, -3 gives true and 1001 gives false.
     */
    private boolean isRecoverableError(int errorCode){
        if (isEntireFileException(errorCode)){
            return true;
        }
        switch (errorCode)
        {
            case 1000:
            case 1001:
            case 1002:
                return false;
            default:
                return true;
        }

    }
}
