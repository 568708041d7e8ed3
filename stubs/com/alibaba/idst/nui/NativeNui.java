// Stand-in for the Aliyun NUI speech SDK's NativeNui (native speech engine, not served; no engine
// is bundled). Every call answers ERROR_ENGINE_UNAVAILABLE, and startDialog reports
// EVENT_MIC_ERROR through the callback, the failure event the project's view model handles; no
// audio is pulled and no result is produced.
package com.alibaba.idst.nui;

public class NativeNui {
    private static final int ERROR_ENGINE_UNAVAILABLE = -1;

    private volatile INativeNuiCallback callback;

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public int setParams(String parameters) {
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public int startDialog(Constants.VadMode vadMode, String dialogParameters) {
        INativeNuiCallback listener = callback;
        if (listener != null) {
            listener.onNuiEventCallback(Constants.NuiEvent.EVENT_MIC_ERROR, 0, ERROR_ENGINE_UNAVAILABLE, null, null);
        }
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public int stopDialog() {
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public int cancelDialog() {
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public int release() {
        callback = null;
        return 0;
    }
}
