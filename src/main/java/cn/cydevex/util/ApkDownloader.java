/*
 * Downloads an APK through the system DownloadManager and then opens the package installer for it.
 * The public entry point wraps the caller's listener, builds an instance on the application
 * context and calls download(). download() either reports an already cached file at once or
 * enqueues a request and registers a completion receiver. The receiver looks the download up by
 * the static downloadId, which all instances share, and reports the outcome. A success result
 * leads to installAPK via a FileProvider URI.
 */
package cn.cydevex.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Dimension;
import androidx.core.content.FileProvider;

import app.res.DrawableResources;
import app.res.ResStrings;

import java.io.File;
import java.util.UUID;

public class ApkDownloader {
    private Context context;
    private String url;
    private String name;
    private String path;
    private DownloadListener2 listener;
    private DownloadManager downloadManager;

    /**
     * Runs for every ACTION_DOWNLOAD_COMPLETE broadcast and queries the shared static downloadId,
     * not an id kept by this instance. If the query returns no row, nothing is reported and the
     * receiver stays registered.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                // Statuses other than the five handled here fall through to closing the cursor and
                // unregistering without any callback.
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING:
                        // Still in progress: keep the receiver registered
                        return;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        if (listener != null) {
                            // path was set by download() before the request was enqueued, so it
                            // names the destination file.
                            listener.onSuccess(path);
                        }
                        break;
                    case DownloadManager.STATUS_FAILED:
                        if (listener != null) {
                            listener.onFailed(new Exception(context.getResources().getString(ResStrings.view_download_manager_failure)));
                        }
                        break;
                }
                c.close();
                // Unregistering after a final status means each registration delivers at most one
                // success or failure.
                context.unregisterReceiver(receiver);
            }
        }
    };

    /**
     * onPrepare fires just before enqueueing, and never for a cached file. Exactly one of onFailed
     * or onSuccess normally follows.
     */
    public interface DownloadListener2 {
        void onPrepare();

        void onFailed(Throwable throwable);

        void onSuccess(String path);
    }

    private ApkDownloader(Context context, String url, String name) {
        this.context = context;
        this.url = url;
        this.name = name;
    }

    /**
     * A no-op listener for callers that want neither the callbacks nor a null listener.
     */
    public static class EmptyDownloadListener implements DownloadListener2 {
        @Override
        public void onPrepare() {

        }

        @Override
        public void onFailed(Throwable throwable) {

        }

        @Override
        public void onSuccess(String path) {

        }
    }

    private ApkDownloader setListener(DownloadListener2 listener) {
        this.listener = listener;
        return this;
    }

    private void download() {
        // The file name depends only on the URL, so a repeated URL reuses the same file in the
        // app-specific downloads directory.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), getFileNameByUrl(url));
        path = file.getAbsolutePath();
        // A file already at the path counts as a finished download, and its size and content are
        // not checked.
        if (file.exists()) {
            if (listener != null) {
                listener.onSuccess(path);
            }
            return;
        }
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.mkdirs();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setAllowedOverRoaming(true)
                .setAllowedOverMetered(true)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setTitle(name)
                .setMimeType(INSTALL_STRING_TYPE)
                .setDescription(context.getResources().getString(ResStrings.view_download_manager_downloading));
        // Idle and charging are set to false so the transfer is not held back waiting for either
        // condition.
        int sdk = Build.VERSION.SDK_INT;
        request.setRequiresDeviceIdle(false)
                .setRequiresCharging(false);
        // Media scanning is requested only below API 29.
        if (sdk < 29) {
            request.allowScanningByMediaScanner();
        }
        request.setDestinationUri(Uri.fromFile(file));
        // The DownloadManager is fetched once per instance and then reused.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (downloadManager != null) {
            if (listener != null) {
                listener.onPrepare();
            }
            // The static id still holds the previous enqueue from any instance, so that earlier
            // download is removed before the new one takes its place.
            if (downloadId != -1) {
                downloadManager.remove(downloadId);
            }
            downloadId = downloadManager.enqueue(request);
        }
        // The receiver is registered even when no DownloadManager was obtained. In that case no
        // download is enqueued and no callback follows.
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private static String getFileNameByUrl(String url) {
        // Uses the URL string's hashCode, which may be negative: the URL "a" has hash 97 and gives
        // "97.apk". Different URLs with equal hashes share one file.
        return String.format("%s.apk", url.hashCode());
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. The read-URI grant lets
     * the installer open the content URI.
     */
    private static void installAPK(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(path);
        // The authority is the app's package name, so a FileProvider with that authority must be
        // declared and cover this path. Otherwise getUriForFile throws, and the onSuccess wrapper
        // turns that into onFailed.
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName(), file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fileUri, INSTALL_STRING_TYPE);
        context.startActivity(intent);
    }

    private static final String INSTALL_STRING_TYPE = "application/vnd.android.package-archive";

    private static int dp2px(Context context, int dp) {
        // Scales by display density and truncates: at density 2.0, 8 dp gives 16 px, and at 1.5, 3
        // dp gives 4 px from 4.5.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Static, so it outlives instances. -1 means nothing has been enqueued yet.
     */
    private static long downloadId = -1;

    /**
     * 下载APK并安装
     */
    public static void downloadApkAndInstall(final Context context, String url, String name, final DownloadListener2 listener) {
        // 为空直接报错
        if (url == null) {
            // A null URL is reported through the listener only. No toast is shown, unlike failures
            // that come through the wrapper.
            if (listener != null) {
                listener.onFailed(new Exception(context.getResources().getString(ResStrings.view_download_manager_failure)));
            }
            return;
        }
        // 名称为空时，使用随机UUID的哈希作为名称
        if (name == null || name.isEmpty()) {
            // Gives the notification title a non-empty value, for example "-1234567", that differs
            // from call to call.
            name = String.valueOf(UUID.randomUUID().toString().hashCode());
        }
        // The downloader keeps only the application context. The wrapper below still uses the
        // caller's context for toasts and for starting the installer.
        new ApkDownloader(context.getApplicationContext(), url, name)
                .setListener(new DownloadListener2() {
                    @Override
                    public void onPrepare() {
                        showDownloadToast(context);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (listener != null) {
                            listener.onFailed(throwable);
                        }
                        // The toast shows the throwable's message after the caller is told.
                        Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String path) {
                        try {
                            // The caller's onSuccess runs only if starting the installer did not
                            // throw. Any exception goes to onFailed instead.
                            installDownloadedApk(context, path);
                            if (listener != null) {
                                listener.onSuccess(path);
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                listener.onFailed(e);
                            }
                        }
                    }
                })
                .download();
    }

    private static void showDownloadToast(Context context) {
        // Builds its own view: a white, rounded box at least 300 by 40 dp, shown near the top with
        // a 16 dp green-tinted check icon and a 16 sp black label.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, dp2px(context, 8));
        LinearLayout container = new LinearLayout(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp2px(context, 4));
        container.setBackground(drawable);
        container.setMinimumHeight(dp2px(context, 40));
        container.setMinimumWidth(dp2px(context, 300));
        container.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(context);
        imageView.setColorFilter(0xff4caf50);
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(dp2px(context, 16), dp2px(context, 16));
        imageViewParams.rightMargin = dp2px(context, 8);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageDrawable(context.getDrawable(DrawableResources.ic_check));
        container.addView(imageView);
        TextView textView = new TextView(context);
        textView.setText(context.getResources().getString(ResStrings.view_download_manager_downloading_app));
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(Dimension.SP, 16);
        container.addView(textView);
        toast.setView(container);
        toast.show();
    }

    /**
     * This and the following package-private methods give same-package code access to the private
     * helpers and per-instance state.
     */
    static void installDownloadedApk(Context context, String path) {
        installAPK(context, path);
    }

    static void showPrepareToast(Context context) {
        showDownloadToast(context);
    }

    static long getDownloadId() {
        return downloadId;
    }

    static DownloadManager getDownloadManager(ApkDownloader apkDownloader) {
        return apkDownloader.downloadManager;
    }

    static DownloadListener2 getListener(ApkDownloader apkDownloader) {
        return apkDownloader.listener;
    }

    static String getPath(ApkDownloader apkDownloader) {
        return apkDownloader.path;
    }

    static BroadcastReceiver getReceiver(ApkDownloader apkDownloader) {
        return apkDownloader.receiver;
    }
}
