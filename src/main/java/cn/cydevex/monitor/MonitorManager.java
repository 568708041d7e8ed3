/*
 * Wires the app's monitoring together. init starts FPS and CPU sampling and block/ANR detection
 * and forwards readings that cross thresholds to MonitorLog, then uploads crash files left from
 * earlier runs. verifyStoragePermissions and onRequestPermissionsResult create the crash
 * directories and install both crash handlers once storage write access is granted. init must run
 * first, because CrashUploadUtil.uploadCrashFile assigns the path fields that createCrashDir
 * reads.
 */
package cn.cydevex.monitor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.app.ActivityCompat;

import com.github.moduth.blockcanary.AppContext;
import com.github.moduth.blockcanary.BlockCanary;
import com.github.moduth.blockcanary.CpuMonitor;
import com.github.moduth.blockcanary.FpsMonitor;
import com.obvalia.data.AppLifeMgr;
import com.obvalia.log.MonitorLog;
import com.obvalia.log.MonitorLogger;

import java.io.File;

public class MonitorManager {
    /**
     * Both permissions are requested together under request code 1.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void init(Application application) {

        AppLifeMgr.init(application);

        FpsMonitor fpsMonitor = FpsMonitor.init(application);
        fpsMonitor.setFpsCallback(new FpsMonitor.FpsCallback() {
            @Override
            public void onFps(int fps, String debugInfo) {
                // Only readings at or below the low-FPS threshold are logged; debug readings are
                // ignored.
                if(fps <= MonitorLogger.getLowFps()) {
                    MonitorLog.fps(fps, debugInfo);
                }
            }
            @Override
            public void onDebugFps(int fps, String debugInfo) {
            }
        }).setDebugMonitor(false).setReleaseMonitor(false).start();
        CpuMonitor.init(application).setCpuCallback(new CpuMonitor.CpuCallback() {
            @Override
            public void onCpu(int cpuRatio, String debugInfo) {
                // Only CPU ratios at or above the high-CPU threshold are logged.
                if(cpuRatio >= MonitorLogger.getHighCpu()) {
                    MonitorLog.cpu(cpuRatio, debugInfo);
                }
            }
            @Override
            public void onDebugCpu(int cpuRatio, String debugInfo) {
            }
        }).setDebugMonitor(false).setReleaseMonitor(false).start();


        // Blocks are logged with their time and message; ANRs are logged with the message only.
        BlockCanary.install(application, new AppContext(application, new AppContext.BlockListener() {
            @Override
            public void onBlock(String message, long time) {
                MonitorLog.block(time, message);
            }

            @Override
            public void onANR(String message, long time) {
                MonitorLog.anr(message);
            }
        })).setDebugMonitor(false).setReleaseMonitor(false).start();

        setupLeakCanary(application);

        // Runs last, after the monitors are started, and also assigns the crash directory paths.
        CrashUploadUtil.uploadCrashFile();
    }


    /**
     * When permission is already granted, the directories and handlers are set up at once;
     * otherwise setup waits for onRequestPermissionsResult with request code 1.
     */
    public static void verifyStoragePermissions(Activity activity) {

        if (ActivityCompat.checkSelfPermission(activity.getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1);
        } else {
            createCrashDir();
        }
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only the first result is checked, and it matches the first entry of
                // PERMISSIONS_STORAGE.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    createCrashDir();
                }
                break;
        }
    }

    /**
     * new File needs both path fields to be non-null, so this relies on init having run while
     * storage was mounted.
     */
    private static void createCrashDir() {

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File nativeCrashFile = new File(NativeCrashHandler.nativeCrashPath);
            File javaCrashFile = new File(JavaCrashHandler.javaCrashPath);

            if (!nativeCrashFile.exists()) {
                nativeCrashFile.mkdirs();
            }
            if (!javaCrashFile.exists()) {
                javaCrashFile.mkdirs();
            }

            initCrashHandler();
        }
    }

    /**
     * The Java handler is installed first; the boolean result of NativeCrashHandler.init is
     * ignored.
     */
    private static void initCrashHandler() {
        JavaCrashHandler.getInstance().init();
        NativeCrashHandler.init();
    }

    public static void setupLeakCanary(final Application application) {
    }
}
