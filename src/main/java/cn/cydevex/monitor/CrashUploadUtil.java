/*
 * Finds crash reports left on external storage, uploads the newest ones and deletes them from the
 * device. Java crash files are uploaded unchanged on the calling thread. Native crash files are
 * gzipped and uploaded on a single background worker. Both kinds are found by walking the
 * directory held in the matching handler's static path field, sorting newest first and keeping at
 * most five. uploadCrashFile assigns those paths, so it has to run before the upload methods find
 * anything.
 */
package cn.cydevex.monitor;

import android.os.Environment;
import android.text.TextUtils;

import com.obvalia.log.CrashUploadListener;
import com.obvalia.log.MonitorLog;
import com.obvalia.utils.helper.AppHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

public class CrashUploadUtil {

    /**
     * A single worker thread, so native crash files are compressed and uploaded one after another,
     * away from the caller's thread.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void uploadJavaCrashFile() {
        if (TextUtils.isEmpty(JavaCrashHandler.javaCrashPath)) {
            return;
        }

        File file = new File(JavaCrashHandler.javaCrashPath);
        if (!file.exists() || !file.isDirectory()) {
            return;
        }

        List<File> fileList = getCrashFileByTime(JavaCrashHandler.javaCrashPath);
        if (fileList == null || fileList.isEmpty()) {
            return;
        }

        // For example, with 8 files uploadSize is 5: indices 0 to 4 are uploaded and indices 5 to
        // 7 are deleted at once by deleteExtraFiles, whatever the upload outcome.
        int uploadSize = Math.min(fileList.size(), 5);
        for (int i = 0; i < uploadSize; i++) {
            final String filePath = fileList.get(i).getAbsolutePath();
            MonitorLog.uploadJavaCrashFile(filePath, new CrashUploadListener() {
                @Override
                public void onSuccess() {
                    // A file is removed only after a successful upload; otherwise it stays and is
                    // picked up again on the next run.
                    deleteFile(filePath);
                }
            });
        }
        deleteExtraFiles(fileList, uploadSize);
    }

    /**
     * Takes a file path and removes the file's parent directory once it is empty, so per-version
     * subfolders disappear when their last report is gone.
     */
    private static void deleteEmptyFolder(String filePath) {
        File file = new File(filePath).getParentFile();
        if (file.exists() && file.isDirectory()) {
            File[] pathFiles = file.listFiles();
            if (pathFiles != null && pathFiles.length == 0) {
                file.delete();
            }
        }
    }

    private static void uploadNativeCrashFile() {
        if (TextUtils.isEmpty(NativeCrashHandler.nativeCrashPath)) {
            return;
        }

        File file = new File(NativeCrashHandler.nativeCrashPath);
        if (!file.exists() || !file.isDirectory()) {
            return;
        }

        final List<File> fileList = getCrashFileByTime(NativeCrashHandler.nativeCrashPath);
        if (fileList == null || fileList.isEmpty()) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                int uploadSize = Math.min(fileList.size(), 5);
                for (int i = 0; i < uploadSize; i++) {
                    final String filePath = fileList.get(i).getAbsolutePath();
                    // The .gz copy sits next to the original. getFiles skips .gz names, so a copy
                    // left by a failed upload is rebuilt from the original next time instead of
                    // being listed itself.
                    CrashUploadUtil.gzipFile(filePath, filePath + ".gz");
                    MonitorLog.uploadNativeCrashFile(filePath + ".gz", new CrashUploadListener() {
                        @Override
                        public void onSuccess() {
                            deleteFile(filePath);
                            // After a successful upload, both the original and its compressed copy
                            // are removed.
                            deleteFile(filePath + ".gz");
                        }
                    });
                }
                // This runs on the worker right after the upload calls are issued, not after they
                // finish.
                deleteExtraFiles(fileList, uploadSize);
            }
        });
    }

    /**
     * Deletes every entry from index uploadSize to the end; the guard skips lists that hold no
     * more than uploadSize entries.
     */
    private static void deleteExtraFiles(List<File> fileList, int uploadSize) {
        if (fileList.size() - uploadSize > 0) {
            for (int i = uploadSize; i < fileList.size(); i++) {
                deleteFile(fileList.get(i).getAbsolutePath());
            }
        }
    }

    /**
     * The isFile check leaves directories alone, but the parent folder is still checked so it is
     * pruned when empty.
     */
    private static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            file.delete();
        }

        deleteEmptyFolder(filePath);
    }

    /**
     * Returns null when crashPath is not a directory; otherwise it returns every non-.gz file
     * below crashPath, sorted newest first.
     */
    private static List<File> getCrashFileByTime(String crashPath) {
        File crashFile = new File(crashPath);
        if (!crashFile.exists() || !crashFile.isDirectory()) {
            return null;
        }

        List<File> fileList = getFiles(crashPath, new ArrayList<File>());

        if (fileList != null && fileList.size() > 0) {
            Collections.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // The order is descending: if o1 was modified at 200 and o2 at 100, this
                    // returns -1 and o1 sorts first.
                    if (o1.lastModified() < o2.lastModified()) {
                        return 1;
                    } else if (o1.lastModified() == o2.lastModified()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }
        return fileList;
    }

    /**
     * Walks the tree recursively, adding files into the list passed in, and returns that same
     * list.
     */
    private static List<File> getFiles(String realpath, List<File> files) {
        File realFile = new File(realpath);
        if (realFile.isDirectory()) {
            File[] subfiles = realFile.listFiles();
            for (File file : subfiles) {
                if (file.isDirectory()) {
                    getFiles(file.getAbsolutePath(), files);
                } else {
                    if (!file.getAbsolutePath().endsWith(".gz")){
                        files.add(file);
                    }
                }
            }
        }

        return files;
    }

    public static void uploadCrashFile() {

        // The paths are assigned only while external storage is mounted; otherwise they keep their
        // earlier value, and each upload method returns early when its path is empty.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            NativeCrashHandler.nativeCrashPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/palfish/native_crash/" + AppHelper.getApp();
            JavaCrashHandler.javaCrashPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/palfish/java_crash/" + AppHelper.getApp();
        }

        // The native upload runs only if the Java upload threw nothing, because both calls share
        // this single catch.
        try {
            uploadJavaCrashFile();
            uploadNativeCrashFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies src into a gzip file at dest in 1024-byte chunks. Errors are printed and swallowed,
     * so callers go on to upload whatever dest holds.
     */
    public static void gzipFile(String src, String dest) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream  = null;
        GZIPOutputStream gzipOutputStream = null;
        try
        {
            //创建文件输入流对象.
            fileInputStream = new FileInputStream(src);

            //创建文件输出流对象.
            fileOutputStream = new FileOutputStream(dest);

            //创建GZIP压缩流对象.
            gzipOutputStream = new GZIPOutputStream(fileOutputStream);

            // 设置缓存大小
            byte[] buffer = new byte[1024];
            int n = 0;
            while ((n = fileInputStream.read(buffer)) != -1)//循环从输入流读取 buffer字节
            {
                // 将读取来的数据写入压缩流  将 buffer 中的n个字节写入此输出流
                gzipOutputStream.write(buffer, 0, n);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            try
            {
                // The GZIP stream is closed first so its remaining compressed data and trailer
                // reach the file before the underlying stream is closed.
                if (gzipOutputStream != null) {
                    gzipOutputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
