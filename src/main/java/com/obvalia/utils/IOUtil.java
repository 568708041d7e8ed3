/*
 * Copies single files or whole folders out of app assets onto the file system, deletes folder
 * trees, and extracts zip archives into an existing directory while reporting progress after each
 * file. copyAssets walks asset listings recursively and hands each leaf to copy. delFolder and
 * delDirFile call each other to empty nested folders before removing them. unzip closes its
 * ZipFile through closeSilently, and no state is shared between calls.
 */
package com.obvalia.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件操作流
 */
public class IOUtil {
    /**
     * 关闭Socket和流
     */
    public static void closeSilently(final Object v) {
        // ZipFile and streams are Closeable, and Socket is checked as well. Any Throwable from
        // close is swallowed, and null or any other type does nothing.
        if (v instanceof Closeable) {
            try {
                ((Closeable) v).close();
            } catch (final Throwable ignored) {
            }
            return;
        }

        if (v instanceof Socket) {
            try {
                ((Socket) v).close();
            } catch (final Throwable ignored) {
            }
            return;
        }

    }

    /**
     * 从assets拷貝文件
     */
    public static void copy(Context context, String from, String to) throws Exception {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {

            return;
        }
        BufferedInputStream inputBuffer = null;
        BufferedOutputStream outputBuffer = null;
        Exception exception = null;
        File destFile = new File(to);
        // Parent folders are created first so FileOutputStream can open the target, so "to" needs
        // a parent path component.
        destFile.getParentFile().mkdirs();
        try {
            inputBuffer = new BufferedInputStream(context.getAssets().open(from));
            outputBuffer = new BufferedOutputStream(new FileOutputStream(destFile));
            int v = -1;
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks and writes only the v bytes each read returned.
            while ((v = inputBuffer.read(buffer)) != -1) {
                outputBuffer.write(buffer, 0, v);
            }
        } catch (FileNotFoundException e) {
            exception = new Exception(e);
        } catch (IOException e) {
            exception = new Exception(e);
        } finally {
            try {
                // The output is closed before the input so its buffer is flushed to disk. An
                // IOException here replaces any earlier exception.
                if (outputBuffer != null) {
                    outputBuffer.close();
                }
                if (inputBuffer != null) {
                    inputBuffer.close();
                }
            } catch (IOException e) {
                exception = new Exception(e);
            }
        }

        // Failures are wrapped in a plain Exception and thrown only after both streams have been
        // closed.
        if (null != exception) {
            throw exception;
        }
    }

    /**
     * 遍历拷貝文件夹
     */
    public static void copyAssets(Context context, String from, String to) throws Exception {
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
            if (to.endsWith(File.separator)) {
                to.substring(0, to.length() - 1);
            }

            // A non-empty listing is treated as a folder to recurse into; an empty one is treated
            // as a file and passed to copy.
            String[] fileNames = context.getResources().getAssets().list(from);
            if (fileNames.length > 0) {
                File file = new File(to);
                // If the target folder is missing and cannot be created, that whole subtree is
                // skipped without an error.
                if (!file.exists() && !file.mkdirs()) {
                    return;
                }

                int count = fileNames.length;

                for (int i = 0; i < count; ++i) {
                    String childFileName = fileNames[i];
                    // Example: for asset folder "a" holding "b.txt", this copies "a/b.txt" to the
                    // target path plus "/b.txt".
                    copyAssets(context, from + File.separator + childFileName, to + File.separator + childFileName);
                }
            } else {
                copy(context, from, to);
            }

        }
    }

    /**
     * 刪除文件
     */
    public static void delFolder(String dirPath) {
        // The folder is emptied first because File.delete removes only empty directories. Errors
        // are printed, not thrown.
        try {
            delDirFile(dirPath);
            File myFilePath = new File(dirPath);
            myFilePath.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除该目录下面文件
     */
    public static void delDirFile(String path) {
        File dir = new File(path);
        // A missing path, a plain file or a null listing leaves everything untouched.
        if (!dir.exists()) {

            return;
        }
        if (!dir.isDirectory()) {
            return;
        }
        String[] tempList = dir.list();
        if (tempList == null) {
            return;
        }
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator when the path already ends with one.
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // delFolder and delDirFile recurse into each other, so nesting depth is limited
                // only by the call stack.
                delFolder(temp.getAbsolutePath());// 删除子文件夹及其中的文件
            }
        }
    }

    /**
     * 解压文件
     */
    public static void unzip(String zipFileString, String outPathString, UnZipProgressListener listener) throws Exception {
        ZipFile zipFile = null;
        try {
            // The output directory must already exist; it is never created here.
            File dir = new File(outPathString);
            if (!dir.exists()) {
                throw new FileNotFoundException("解压目录不存在");
            }

            File file = new File(zipFileString);
            // The archive's file length is the denominator passed to the progress listener.
            long totalSize = file.length();
            zipFile = new ZipFile(zipFileString);
            long count = 0;
            if (!file.exists() && file.length() <= 0) {
                throw new FileNotFoundException("要解压的文件不存在!");
            }

            if (!outPathString.endsWith(File.separator)) {
                outPathString += File.separator;
            }

            String canonicalOutPath = dir.getCanonicalPath();
            // The trailing separator in the prefix keeps a sibling such as "/out2" from passing a
            // check against "/out".
            String canonicalOutPrefix = canonicalOutPath.endsWith(File.separator)
                    ? canonicalOutPath : canonicalOutPath + File.separator;

            Enumeration<?> entryEnum = zipFile.entries();
            while (entryEnum.hasMoreElements()) {
                ZipEntry zipEntry = ((ZipEntry) entryEnum.nextElement());
                String name = zipEntry.getName();

                // 跳过可能写到目标目录之外的条目
                String outFileString = outPathString + name;
                // Canonical paths resolve ".." segments, so an entry named "../x" neither equals
                // the output path nor starts with its prefix.
                String canonicalEntryPath = new File(outFileString).getCanonicalPath();
                if (!canonicalEntryPath.equals(canonicalOutPath)
                        && !canonicalEntryPath.startsWith(canonicalOutPrefix)) {
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    new File(outFileString).mkdirs();
                } else {
                    OutputStream os = null;
                    InputStream is = null;
                    File targetFile = new File(outFileString);
                    // Parents are created for every file because an archive can list files without
                    // separate directory entries.
                    if (targetFile.getParentFile() != null) {
                        targetFile.getParentFile().mkdirs();
                    }
                    is = zipFile.getInputStream(zipEntry);
                    is = new BufferedInputStream(is);
                    os = new FileOutputStream(outFileString);
                    os = new BufferedOutputStream(os);
                    int readLen = 0;
                    // Copies one byte per call through the buffered streams.
                    while ((readLen = is.read()) != -1) {
                        os.write((byte) readLen);
                    }

                    // Only the output stream is closed here; entry input streams are closed when
                    // the ZipFile is closed.
                    os.close();

                    // Progress sums compressed sizes of file entries only, so it grows toward the
                    // archive length; directory entries add nothing.
                    count += zipEntry.getCompressedSize();
                    if (null != listener) {
                        listener.onUnZipProgressUpdate(count, totalSize);
                    }
                }
            }
        } catch (Exception e) {
            // The exception is printed and rethrown unchanged, and finally closes the ZipFile in
            // both cases.
            e.printStackTrace();
            throw e;
        } finally {
            closeSilently(zipFile);
        }
    }

    //解压缩功能，解压全部文件。
    public static void unzip(String zipFileString, String outPathString) throws Exception {
        // Same extraction without progress callbacks.
        unzip(zipFileString, outPathString, null);
    }

    /**
     * Receives the running compressed byte total and the archive file length after each extracted
     * file.
     */
    public interface UnZipProgressListener {
        void onUnZipProgressUpdate(long compressedSize, long totalSize);
    }
}
