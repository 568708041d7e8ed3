/*
 * An immutable pair of an error code and a message, with no checks on either.
 */
package cn.cydevex.web;

/**
 * The failure of a start or stop of a recording: an error code and a message for the user.
 */
public class RecordResult {
    /**
     * The meaning of each code is set by whoever creates the result.
     */
    private final int mErrorCode;
    private final String mErrorMessage;

    public RecordResult(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
