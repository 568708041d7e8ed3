// Stand-in for com.danikula.videocache.HttpProxyCacheServer (AndroidVideoCache, not served on Maven here):
// a small loopback HTTP proxy that streams a remote file to the player and keeps a copy in the app's
// cache dir; once a copy is complete, getProxyUrl hands out the local file instead.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpProxyCacheServer {
    private static final String TAG = "HttpProxyCacheServer";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final File cacheDir;
    private final long maxCacheSize;
    private final ServerSocket serverSocket;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Set<String> downloading = new HashSet<>();

    private HttpProxyCacheServer(File cacheDir, long maxCacheSize) throws IOException {
        this.cacheDir = cacheDir;
        this.maxCacheSize = maxCacheSize;
        cacheDir.mkdirs();
        serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        pool.execute(this::acceptLoop);
    }

    /** The local file when url is fully cached, else the loopback proxy address for url. */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        if (serverSocket.isClosed()) {
            return url;
        }
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    private File cacheFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format(Locale.US, "%02x", b));
            }
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            if (!TextUtils.isEmpty(extension) && extension.length() <= 5) {
                name.append('.').append(extension);
            }
            return new File(cacheDir, name.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                Log.w(TAG, "proxy stopped", e);
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = String.valueOf(in.readLine()).split(" ");
            if (request.length < 2) {
                return;
            }
            long start = 0;
            long end = -1;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.toLowerCase(Locale.US).startsWith("range:")) {
                    Matcher m = RANGE.matcher(line.substring(6).trim());
                    if (m.matches()) {
                        start = Long.parseLong(m.group(1));
                        end = m.group(2).isEmpty() ? -1 : Long.parseLong(m.group(2));
                    }
                }
            }
            String url = URLDecoder.decode(request[1].substring(1), "UTF-8");
            boolean head = "HEAD".equals(request[0]);
            File file = cacheFile(url);
            OutputStream out = s.getOutputStream();
            if (file.exists()) {
                serveFile(file, start, end, head, out);
            } else {
                serveRemote(url, file, start, end, head, out);
            }
        } catch (Exception e) {
            Log.d(TAG, "proxy request ended: " + e);
        }
    }

    private void serveFile(File file, long start, long end, boolean head, OutputStream out) throws IOException {
        file.setLastModified(System.currentTimeMillis());
        long length = file.length();
        if (end < 0 || end >= length) {
            end = length - 1;
        }
        boolean partial = start > 0 || end < length - 1;
        StringBuilder header = new StringBuilder(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
        header.append("Accept-Ranges: bytes\r\nContent-Length: ").append(end - start + 1).append("\r\n");
        if (partial) {
            header.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length).append("\r\n");
        }
        out.write(header.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        if (head) {
            return;
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(start);
            byte[] buffer = new byte[8192];
            long left = end - start + 1;
            int n;
            while (left > 0 && (n = raf.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                out.write(buffer, 0, n);
                left -= n;
            }
        }
        out.flush();
    }

    /** Relays url to the player; a whole-file request from byte 0 is also written to the cache. */
    private void serveRemote(String url, File file, long start, long end, boolean head, OutputStream out) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setRequestMethod(head ? "HEAD" : "GET");
        if (start > 0 || end >= 0) {
            conn.setRequestProperty("Range", "bytes=" + start + "-" + (end >= 0 ? end : ""));
        }
        int code = conn.getResponseCode();
        long length = conn.getContentLengthLong();
        StringBuilder header = new StringBuilder("HTTP/1.1 ").append(code).append(' ')
                .append(code == 206 ? "Partial Content" : String.valueOf(conn.getResponseMessage())).append("\r\n");
        for (String name : Arrays.asList("Content-Type", "Content-Range", "Accept-Ranges")) {
            String value = conn.getHeaderField(name);
            if (value != null) {
                header.append(name).append(": ").append(value).append("\r\n");
            }
        }
        if (length >= 0) {
            header.append("Content-Length: ").append(length).append("\r\n");
        }
        out.write(header.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        if (head || code >= 300) {
            conn.disconnect();
            return;
        }
        File temp = new File(file.getPath() + ".download");
        // Only a complete 200 body for a request starting at byte 0 is cached here. A ranged or
        // seek request is relayed without caching, unlike AndroidVideoCache, which can also cache
        // ranged requests.
        boolean caching = code == 200 && length > 0 && length <= maxCacheSize && startDownload(file.getName());
        try (InputStream body = conn.getInputStream();
             OutputStream copy = caching ? new FileOutputStream(temp) : null) {
            byte[] buffer = new byte[8192];
            long written = 0;
            boolean clientGone = false;
            int n;
            while ((n = body.read(buffer)) > 0) {
                if (copy != null) {
                    copy.write(buffer, 0, n);
                    written += n;
                }
                if (!clientGone) {
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException e) {
                        // The player seeked away or closed; keep filling the cache if one is being written.
                        clientGone = true;
                        if (copy == null) {
                            break;
                        }
                    }
                }
            }
            if (copy != null) {
                copy.close();
                if (written == length && temp.renameTo(file)) {
                    trimCache();
                }
            }
        } finally {
            if (caching) {
                // The .download copy is always deleted here. If it was renamed into place it is
                // already gone, and an unfinished copy is thrown away, so a later request
                // downloads from the start again. AndroidVideoCache instead keeps a partial file
                // and resumes it.
                temp.delete();
                endDownload(file.getName());
            }
            conn.disconnect();
        }
    }

    private synchronized boolean startDownload(String name) {
        return downloading.add(name);
    }

    private synchronized void endDownload(String name) {
        downloading.remove(name);
    }

    /** Deletes the least recently used complete files until the cache fits in maxCacheSize. */
    private synchronized void trimCache() {
        File[] files = cacheDir.listFiles(f -> f.isFile() && !f.getName().endsWith(".download"));
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        long total = 0;
        for (File f : files) {
            if (total + f.length() > maxCacheSize) {
                f.delete();
            } else {
                total += f.length();
            }
        }
    }

    public static final class Builder {
        private final File cacheDir;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            cacheDir = new File(base, "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            try {
                return new HttpProxyCacheServer(cacheDir, maxCacheSize);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the cache proxy", e);
            }
        }
    }
}
