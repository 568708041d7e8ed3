/*
 * Installs itself as the process-wide default handler for uncaught exceptions. It turns each crash
 * into stack-trace text plus a dump of every live thread and sends that through
 * MonitorLog.javaCrash. A timer task then writes the report under javaCrashPath unless the success
 * callback has already fired. The same task reads crash timestamps in shared preferences: after a
 * repeat crash within five minutes it shows a dialog on the top activity offering to wipe app
 * data, and otherwise it kills the process. The saved files are the ones CrashUploadUtil later
 * uploads.
 */
package cn.cydevex.monitor;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import cn.cydevex.safe.SafeUtil;
import cn.cydevex.ui.widget.SafeDialog;

import com.obvalia.data.AppLifeMgr;
import com.obvalia.log.LogConfig;
import com.obvalia.log.LogReporter;
import com.obvalia.log.MonitorLog;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.Util;
import com.obvalia.utils.helper.AppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JavaCrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Assigned by CrashUploadUtil.uploadCrashFile; while it is null, handleCrashLog returns
     * without reporting, saving or killing the app.
     */
    public static String javaCrashPath;

    private static JavaCrashHandler instance;
    /**
     * Used only by saveCrashLog to name each report file after the second it was written.
     */
    private SimpleDateFormat mDateFormat;

    private JavaCrashHandler() {
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    }

    /**
     * A lazily created singleton, built under the class lock after a second null check so that
     * racing callers get one instance.
     */
    public static JavaCrashHandler getInstance() {
        if (instance == null) {
            synchronized (JavaCrashHandler.class) {
                if (instance == null) {
                    instance = new JavaCrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * The handler installed before this call is not kept, so it is not called for later crashes.
     */
    public void init() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, final Throwable e) {
        handleCrashLog(e);
    }

    private void handleCrashLog(final Throwable e) {

        if (javaCrashPath == null) {
            return;
        }

        StringBuilder stringBuffer = new StringBuilder();
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // The throwable's trace and then its direct cause's trace go into one string, which
        // becomes the crashinfo text.
        e.printStackTrace(printWriter);
        Throwable cause = e.getCause();
        if (cause != null) {
            cause.printStackTrace(printWriter);
        }
        printWriter.close();
        stringBuffer.append(stringWriter.toString());

        final String log = stringBuffer.toString();
        final JSONArray otherInfo = getAllStackTraces();
        final String reportId = getReportId();
        // An atomic flag, because the report callback and the timer task can run on different
        // threads.
        final AtomicBoolean crashReportStatus = new AtomicBoolean(false);
        MonitorLog.javaCrash(log, otherInfo, reportId, new LogReporter.OnLogReportListener() {
            @Override
            public void onSuccess(final List<LogConfig> logConfigs, final Map<String, Object> reportData) {
                crashReportStatus.set(true);
            }

            @Override
            public void onFailure(final String description) {

            }
        });

        // Save the log locally if the report did not succeed, then decide whether to offer data deletion
        Timer timer = new Timer();
        // The delay is 2 milliseconds, so only a report that succeeds within that window skips the
        // local save.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!crashReportStatus.get()) {
                    // The saved JSON holds the keys crashinfo, otherinfo and reportId, the same
                    // three values passed to MonitorLog.javaCrash.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("crashinfo", log);
                        jsonObject.put("otherinfo", otherInfo);
                        jsonObject.put("reportId", reportId);
                        saveCrashLog(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Called on every crash even when no dialog can be shown, because it also updates
                // the stored crash timestamps.
                boolean delete = askDeleteData();

                Activity topActivity = AppLifeMgr.getInstance().getTopActivity();
                if (delete && topActivity != null) {
                    // The timer thread has no Looper. Preparing one and then looping lets the
                    // dialog be shown and its clicks be handled here, and loop() blocks, which
                    // keeps the process alive while the dialog is up.
                    Looper.prepare();
                    final SafeDialog dialog = new SafeDialog(AppLifeMgr.getInstance().getTopActivity());
                    dialog.show();
                    dialog.setCancelLisenter(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel kills the app. Confirm wipes all data through SafeUtil after
                            // dismissing the dialog.
                            dialog.dismiss();
                            killApp();
                        }
                    });

                    dialog.setConfirmLisenter(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            SafeUtil.deleteAllData(ContextUtil.getContext());
                        }
                    });
                    Looper.loop();
                } else {
                    killApp();
                }
            }
        }, 2L);
    }

    /**
     * Finishes all tracked activities before killing the process's own pid; System.exit is the
     * follow-up call.
     */
    private void killApp() {
        AppLifeMgr.getInstance().removeAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * Writes to javaCrashPath/<versionName>/<yyyy-MM-dd-HH-mm-ss>, creating the folder if needed.
     * A second crash in the same second truncates and overwrites the same file. The bytes use the
     * platform default charset.
     */
    private void saveCrashLog(String log) {
        FileOutputStream fos = null;
        try {
            String time = mDateFormat.format(new Date(System.currentTimeMillis()));
            File dir = new File(javaCrashPath + "/" + Util.getAppVersionName(ContextUtil.getContext()));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            fos = new FileOutputStream(dir.getAbsolutePath() + File.separator + time);
            fos.write(log.getBytes());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Returns true when two crashes happened within five minutes of each other
    private boolean askDeleteData() {
        // Both keys carry the getApp() value as a prefix, so each app keeps its own timestamps.
        String lastTimeKey = AppHelper.getApp() + "_last_crash_time";
        String crashTimeKey = AppHelper.getApp() + "_crash_time";

        long lastTime = AppInstanceHelper.getAppHelper().getCommonPreferences().getLong(lastTimeKey, -1L);
        long crashTime = AppInstanceHelper.getAppHelper().getCommonPreferences().getLong(crashTimeKey, -1L);

        boolean delete = false;

        // For example: a first crash finds -1, stores now and returns false. A crash 3 minutes
        // later finds 180000 ms ≤ 300000 ms, returns true and resets both keys to -1. A crash 10
        // minutes after the first instead moves the old time into the last-time key, stores now
        // and returns false.
        if (crashTime == -1) {
            AppInstanceHelper.getAppHelper().getCommonPreferences().edit().putLong(crashTimeKey, System.currentTimeMillis()).commit();
        } else {
            if (System.currentTimeMillis() - crashTime <= 5 * 60 * 1000) {
                delete = true;
                AppInstanceHelper.getAppHelper().getCommonPreferences().edit().putLong(lastTimeKey, -1).commit();
                AppInstanceHelper.getAppHelper().getCommonPreferences().edit().putLong(crashTimeKey, -1).commit();
            } else {
                AppInstanceHelper.getAppHelper().getCommonPreferences().edit().putLong(lastTimeKey, crashTime).commit();
                AppInstanceHelper.getAppHelper().getCommonPreferences().edit().putLong(crashTimeKey, System.currentTimeMillis()).commit();
            }
        }
        return delete;
    }

    /**
     * Returns one string per live thread: a line with "name:" and "id:", then one indented line
     * per frame as class.method(file:line), followed by a blank line.
     */
    private static JSONArray getAllStackTraces() {
        Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
        JSONArray stackArray = new JSONArray();
        for (Map.Entry<Thread, StackTraceElement[]> stackTraceElements : map.entrySet()) {
            StringBuilder builder = new StringBuilder();
            Thread thread = stackTraceElements.getKey();
            StackTraceElement[] stackTraceElement = stackTraceElements.getValue();
            builder.append("name:" + thread.getName() + " id:" + thread.getId() + "\n");
            for (int i = 0; i < stackTraceElement.length; i++) {
                String className = stackTraceElement[i].getClassName() + ".", methodName = stackTraceElement[i].getMethodName() + "(",
                        fileName = stackTraceElement[i].getFileName() + ":", lineNumber = stackTraceElement[i].getLineNumber() + ")";
                builder.append("    " + className + methodName + fileName + lineNumber + "\n");
            }
            stackArray.put(builder.append("\n").toString());
        }
        return stackArray;
    }

    /**
     * Builds a random number from 0 to 9999, an underscore and the current time in milliseconds,
     * for example 4821_ followed by the millis.
     */
    private static String getReportId() {

        String reportId = "";
        Random random = new Random();
        reportId += random.nextInt(10000);
        reportId += "_";
        reportId += System.currentTimeMillis();
        return reportId;
    }
}
