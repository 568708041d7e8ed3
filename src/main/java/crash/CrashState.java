/*
 * Mutable record of per-process counters, timestamps and safe-mode settings, which clone copies.
 */
package crash;

import log.LogUtil;

/*********************************************************************************************************************
 * 崩溃对象 状态
 *********************************************************************************************************************/
public class CrashState implements Cloneable {
    public String versionName;
    public String processName;
    public int sessionCount;
    public int startCount;
    public int crashCount;
    public long lastStartTime;
    public long lastCrashTime;
    public int  safeModeLevel = 0; // 安全等级
    public long safeModeTime = 0;  // 安全模式 时间

    /**
     * volatile makes writes to this flag visible to other threads without locking; the other
     * fields have no such guarantee.
     */
    public volatile boolean safeModeActive = false;   // 安全模式  激活标识
    public Object defendConfig = null; // 安全功能项配置

    /**
     * super.clone makes a shallow copy, so the String fields and defendConfig are shared with the
     * original. On CloneNotSupportedException it logs and returns null, so callers must handle a
     * null result.
     */
    @Override
    public Object clone()  {
        try {
            return (CrashState) super.clone();
        } catch (CloneNotSupportedException e) {
            LogUtil.log("CrashSDK", "clone fail: ", e);
        }
        return null;
    }
}
