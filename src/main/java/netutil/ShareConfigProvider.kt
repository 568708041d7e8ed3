/*
 * Two stateless probes share one 5-second timeout: pingHost times a bare TCP connect, and
 * measureDownloadSpeedInKBps times reading a whole response body. Both catch every exception and
 * return a sentinel (-1 or 0.0) instead of throwing.
 */
package netutil

import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL

/**
 * Blocking network probes for the network check screen; call them off the main thread.
 */
object ShareConfigProvider {
    private const val TIMEOUT_MS = 5000

    /**
     * Time in ms to open a TCP connection to the host (an address with or without scheme and
     * port; port 443 for https, else 80), or -1 when it can't be reached.
     */
    fun pingHost(address: String?): Long {
        if (address.isNullOrEmpty()) return -1
        return try {
            // A bare host gets an http scheme so URL can parse it; an address URL still rejects
            // throws, and the result is -1.
            val url = URL(if (address.contains("://")) address else "http://$address")
            // URL.port is -1 when none is given, so an https address uses defaultPort 443, and
            // host:8080 uses 8080.
            val port = if (url.port > 0) url.port else url.defaultPort
            val start = System.currentTimeMillis()
            // use closes the socket right after connecting; only the connect time is measured, and
            // no data is sent.
            Socket().use { it.connect(InetSocketAddress(url.host, port), TIMEOUT_MS) }
            System.currentTimeMillis() - start
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Downloads the file at the url and returns the average speed in KB/s, or 0.0 on failure.
     */
    fun measureDownloadSpeedInKBps(url: String): Double {
        var conn: HttpURLConnection? = null
        return try {
            conn = URL(url).openConnection() as HttpURLConnection
            conn.connectTimeout = TIMEOUT_MS
            conn.readTimeout = TIMEOUT_MS
            // The clock starts before inputStream, which performs the connect and request, so that
            // setup time counts against the speed.
            val start = System.currentTimeMillis()
            var total = 0L
            conn.inputStream.use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    total += n
                }
            }
            // Elapsed time is floored at 1 ms to avoid dividing by zero; for example, 2,097,152
            // bytes in 4,000 ms gives 2048 KB over 4 s, which is 512.0 KB/s.
            val secs = (System.currentTimeMillis() - start).coerceAtLeast(1) / 1000.0
            total / 1024.0 / secs
        } catch (e: Exception) {
            0.0
        } finally {
            // Runs on success and failure alike; conn is still null if URL parsing or opening
            // failed.
            conn?.disconnect()
        }
    }
}
