/*
 * Exposes a static APM entry point that is configured through a fluent Builder. The Builder
 * constructor takes the app id and the Application. Each with method sets one field and returns
 * the builder for chaining, and start hands the builder to startApmEngine. startApmEngine checks
 * the static hasInit flag and, when it is set, logs under TAG and returns.
 */
package com.obvalia.apm;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public class ApmEngine {
  /**
   * Package-private flag that startApmEngine reads to turn away a repeated start.
   */
  static boolean hasInit;

  static void startApmEngine(ApmEngine.Builder cfg) {
    if (hasInit) {
      Log.d(TAG, "apm has init");
      return;
    }
  }

  public static void setCustomLog(String message) {
  }

  public static void setCustomException(String type,
                                        String message,
                                        String stackTrace) {
  }

  public static void setCustomMetric(String name, Long value) {
  }

  public static void setExtraInfo(Map<String, Object> extraInfo) {
  }

  public static void setUserID(String userID) {
  }

  public static void setCustomEvent(String tag, String jsEventName) {
  }

  /**
   * Returns a fixed version string.
   */
  public static String getSdkVersion() {
    return "0.0.2";
  }

  /**
   * Holds the settings collected before start; each field keeps the value from the last call that
   * set it.
   */
  public static final class Builder {
    private String mAppID;
    private String mVersion;
    private String mDeviceID;
    private String mChannelId;
    private String mConfigUrl;
    private String[] mHeaders;
    private boolean isAnrBoxTrace;
    private boolean isMuteProcess;
    private boolean isSyncStart;
    private Application mApplication;

    public Builder(String appId,Application context) {
      this.mAppID = appId;
      this.mApplication = context;
    }

    /**
     * Overrides the app id given to the constructor.
     */
    public Builder withAppID(String appId) {
      mAppID = appId;
      return this;
    }

    public Builder withConfigUrl(String url) {
      mConfigUrl = url;
      return this;
    }

    public Builder withCustomBusinessHeaders(String[] headers) {
      mHeaders = headers;
      return this;
    }

    public Builder withDeviceID(String deviceID) {
      mDeviceID = deviceID;
      return this;
    }

    public Builder withAppVersion(String version) {
      mVersion = version;
      return this;
    }

    public Builder withChannelID(String channelId) {
      mChannelId = channelId;
      return this;
    }

    /**
     * Sets isMuteProcess.
     */
    public Builder withAllLaunch(boolean all) {
      isMuteProcess = all;
      return this;
    }

    /**
     * Sets isAnrBoxTrace.
     */
    public Builder withAndroidBoxEnabled(boolean enabled) {
      isAnrBoxTrace = enabled;
      return this;
    }

    public Builder withSyncStart(boolean syncStart) {
      isSyncStart = syncStart;
      return this;
    }

    /**
     * Passes this builder to startApmEngine; once hasInit is set, a further call only logs.
     */
    public void start() {
      startApmEngine(this);
    }
  }

  /**
   * Log tag for the message in startApmEngine.
   */
  static final String TAG = "PalFishLog";
}
