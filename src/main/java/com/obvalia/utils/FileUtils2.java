/*
 * Static file helpers for copying the app's assets to the file system, deleting directory trees
 * and extracting zip archives. copyAssets walks an asset tree and hands each leaf to copy;
 * delFolder and delDirFile call each other to clear a tree depth-first; unzip extracts into an
 * existing directory, using isInsideDir to skip entries that resolve outside it and reporting
 * progress to an optional listener. closeSilently is the shared best-effort closer, and no state
 * is kept between calls.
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
import java.net.Socket;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils2 {
    /**
     * Closes a Closeable or Socket and swallows any Throwable; null or any other object is
     * ignored, so finally blocks can call it unconditionally.
     */
    public static void closeSilently(Object target) {
        try {
            if (target instanceof Closeable) {
                ((Closeable) target).close();
            } else if (target instanceof Socket) {
                ((Socket) target).close();
            }
        } catch (Throwable ignored) {
            ;
        }

    }

    /**
     * Streams the single asset source to the file dest, creating dest's parent directories first;
     * a null or empty argument makes the call a no-op. I/O errors are wrapped and thrown only
     * after the streams are closed, and a failure while closing replaces an earlier error.
     */
    public static void copy(Context context, String source, String dest)
            throws Exception {
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(dest)) {
            File destFile = new File(dest);
            destFile.getParentFile().mkdirs();
            BufferedInputStream inputStream = null;
            BufferedOutputStream outputStream = null;

            Exception e = null;
            try {
                inputStream = new BufferedInputStream(context.getAssets().open(
                        source));
                outputStream = new BufferedOutputStream(new FileOutputStream(
                        destFile));

                int bytesRead;
                // Only bytesRead bytes of each chunk are written, so the last partial read adds no
                // padding to the file.
                byte[] buffer = new byte['Ѐ'];
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            } catch (FileNotFoundException ex) {
                e = new Exception(ex);
            } catch (IOException ex) {
                e = new Exception(ex);
            } finally {
                try {
                    // Closing the output first flushes its buffered bytes to the file.
                    outputStream.close();
                    inputStream.close();
                } catch (IOException ex) {
                    e = new Exception(ex);
                }
            }

            if (e != null) {
                throw e;
            }
        }
    }

    /**
     * AssetManager.list gives a directory's children and an empty array for a file, so a non-empty
     * list means recurse and an empty one means copy. Example: assets web/a/b.js with oldPath
     * "web" and newPath "/d" creates /d, then /d/a, then copies b.js to /d/a/b.js.
     */
    public static void copyAssets(Context context, String oldPath,
                                  String newPath) throws Exception {
        if (!TextUtils.isEmpty(oldPath) && !TextUtils.isEmpty(newPath)) {
            String SEP = File.separator;
            if (newPath.endsWith(SEP)) {
                // the shortened path is not used
                newPath.substring(0, newPath.length() - 1);
            }

            String[] fileNames = context.getResources().getAssets()
                    .list(oldPath);
            if (fileNames.length > 0) {
                File file = new File(newPath);
                // If the directory is missing and cannot be created, this whole subtree is skipped
                // without error.
                if (!file.exists() && !file.mkdirs()) {
                    return;
                }
                String[] names = fileNames;
                int count = fileNames.length;

                for (int i = 0; i < count; ++i) {
                    String fileName = names[i];
                    copyAssets(context, oldPath + SEP + fileName, newPath + SEP
                            + fileName);
                }
            } else {
                copy(context, oldPath, newPath);
            }
        }
    }

    /**
     * Empties the directory at path but keeps the directory itself; a missing path or a plain file
     * is ignored, and delete results are not checked. Subdirectories go through delFolder, which
     * calls back here, so removal is depth-first.
     */
    public static void delDirFile(String path) {
        File filePath = new File(path);
        if (filePath.exists() && filePath.isDirectory()) {
            String[] files = filePath.list();
            if (files != null) {
                for (int i = 0; i < files.length; ++i) {
                    String SEP = File.separator;
                    File delFile = null;
                    // Joins each child name with exactly one separator whether or not path already
                    // ends in one.
                    if (path.endsWith(SEP)) {
                        delFile = new File(path + files[i]);
                    } else {
                        delFile = new File(path + SEP + files[i]);
                    }

                    if (delFile.isFile()) {
                        delFile.delete();
                    }

                    if (delFile.isDirectory()) {
                        delFolder(delFile.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * The directory is emptied first because File.delete removes only empty directories;
     * exceptions are printed, not rethrown.
     */
    public static void delFolder(String path) {
        try {
            delDirFile(path);
            File file = new File(path);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * targetDir must already exist. Each entry name is appended to targetDir with one separator;
     * directory entries are created, while file entries get their parent directories and are
     * copied byte by byte through buffers. Exceptions are printed and rethrown, and the ZipFile is
     * closed either way.
     */
    public static void unzip(String zipFilePath, String targetDir, UnzipProgressListener listener) throws Exception {
        ZipFile zipFile = null;
        try {
            File desDir = new File(targetDir);
            if (!desDir.exists()) {
                throw new FileNotFoundException("解压目录不存在");
            }
            File filePathObj = new File(zipFilePath);
            long totalSize = filePathObj.length();
            zipFile = new ZipFile(zipFilePath);
            long currentSize = 0L;
            if (!filePathObj.exists() && filePathObj.length() <= 0L) {
                throw new FileNotFoundException("要解压的文件不存在!");
            } else {
                String strZipName = targetDir;
                if (!targetDir.endsWith(File.separator)) {
                    strZipName = targetDir + File.separator;
                }

                Enumeration enumeration = zipFile.entries();

                while(enumeration.hasMoreElements()) {
                    ZipEntry zipEntry = (ZipEntry)enumeration.nextElement();
                    String name = zipEntry.getName();
                    String strPath = strZipName + name;
                    if (isInsideDir(desDir, new File(strPath))) {
                        if (zipEntry.isDirectory()) {
                            File entryDir = new File(strPath);
                            entryDir.mkdirs();
                        } else {
                            File entryFile = new File(strPath);
                            if (entryFile.getParentFile() != null) {
                                entryFile.getParentFile().mkdirs();
                            }

                            InputStream in = zipFile.getInputStream(zipEntry);
                            BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
                            FileOutputStream fileOutputStream = new FileOutputStream(strPath);
                            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

                            int b;
                            while((b = bufferedInputStream.read()) != -1) {
                                bufferedOutputStream.write((byte)b);
                            }

                            bufferedOutputStream.close();
                            fileOutputStream.close();
                            // Progress sums compressed entry sizes against the archive's file
                            // length; entries of 40 and 60 compressed bytes in a 120-byte archive
                            // report 40/120 then 100/120, the headers taking the rest.
                            currentSize = currentSize + zipEntry.getCompressedSize();
                            if (listener != null) {
                                listener.onUnZipProgressUpdate(currentSize, totalSize);
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            closeSilently(zipFile);
        }
    }

    public static void unzip(String zipFilePath, String targetDir) throws Exception {
        unzip(zipFilePath, targetDir, null);
    }

    /**
     * Canonical paths resolve ".." and symbolic links, and the added separator stops a sibling
     * such as /t/outx from matching /t/out. Example: with targetDir /t/out, entry ../x resolves to
     * /t/x, which passes neither test, so unzip skips it.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.equals(dirPath) || filePath.startsWith(prefix);
    }

    /**
     * Called on the thread running unzip, after each extracted file entry.
     */
    public interface UnzipProgressListener {
        void onUnZipProgressUpdate(long current, long total);
    }


}
