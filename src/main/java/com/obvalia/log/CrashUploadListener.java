/*
 * A no-argument callback; no result or failure detail is passed.
 */
package com.obvalia.log;

/**
 * Told when a crash file upload has succeeded.
 */
public interface CrashUploadListener {
    void onSuccess();
}
