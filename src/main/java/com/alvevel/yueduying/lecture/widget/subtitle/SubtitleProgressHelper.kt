/*
 * Loads SRT-style subtitles from an http(s) URL or a local path and turns them into SubtitleEntry
 * lists for playback lookups. loadEntries reads off the main thread; parseSrt splits the text into
 * blank-line-separated blocks, parseBlock reads each block's timing line and text, and parseTimeMs
 * turns a timestamp into milliseconds. Malformed blocks are skipped one by one. findEntryIndex and
 * getEntryProgress are called on each playback tick by the subtitle view.
 */
package com.alvevel.yueduying.lecture.widget.subtitle

import android.text.TextUtils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SubtitleProgressHelper {

    /**
     * An empty or null URL returns at once without switching threads.
     */
    suspend fun loadEntries(subtitleUrl: String?): List<SubtitleEntry> {
        if (TextUtils.isEmpty(subtitleUrl)) {
            return emptyList()
        }

        // Any failure in loading or parsing yields an empty list instead of an exception.
        return withContext(Dispatchers.IO) {
            runCatching { parseSrt(subtitleUrl!!.loadSubtitleText()) }
                .getOrDefault(emptyList())
        }
    }

    fun findEntry(entries: List<SubtitleEntry>, position: Long): SubtitleEntry? {
        if (entries.isEmpty()) {
            return null
        }
        return entries.getOrNull(findEntryIndex(entries, position))
    }

    /**
     * Linear scan for the first entry whose range contains the position, both ends inclusive: with
     * [0, 1000] and [1000, 2000], position 1000 gives index 0.
     */
    fun findEntryIndex(entries: List<SubtitleEntry>, position: Long): Int {
        if (entries.isEmpty()) {
            return -1
        }

        entries.forEachIndexed { index, entry ->
            val start = entry.startMs
            // Entry already ended; move on to the next one.
            if (position > entry.endMs) {
                return@forEachIndexed
            }
            if (position >= start) {
                return index
            }
        }
        return -1
    }

    /**
     * Example: start 2000, end 3000, position 2250 gives 0.25; earlier positions clamp to 0 and
     * later ones to 1.
     */
    fun getEntryProgress(entry: SubtitleEntry, position: Long): Float {
        val duration = entry.endMs - entry.startMs
        return ((position - entry.startMs).toFloat() / duration).coerceIn(0f, 1f)
    }

    private fun parseSrt(content: String): List<SubtitleEntry> {
        // Line endings are unified first so that blank-line splitting works for CRLF and CR files.
        return content
            .replace("\r\n", "\n")
            .replace('\r', '\n')
            .split(Regex("\n{2,}"))
            .mapNotNull { block -> parseBlock(block) }
            .toList()
    }

    private fun String.loadSubtitleText(): String {
        if (startsWith("http://") || startsWith("https://")) {
            return (URL(this).openConnection() as HttpURLConnection).run {
                connectTimeout = 10_000
                readTimeout = 10_000
                inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            }
        }

        val filePath = removePrefix("file://")
        return File(filePath).readText()
    }

    private fun parseBlock(block: String): SubtitleEntry? {
        // Blank lines are dropped, so any index line before the timing line is ignored.
        val lines = block.lines()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        val timeIndex = lines.indexOfFirst { it.contains("-->") }
        // The timing line must exist and must not be the last line, so at least one text line
        // follows it.
        if (timeIndex !in 0 until lines.lastIndex) {
            return null
        }

        val times = lines[timeIndex].split("-->")
        if (times.size != 2) {
            return null
        }

        val startMs = parseTimeMs(times[0].trim()) ?: return null
        val endMs = parseTimeMs(times[1].trim()) ?: return null
        // Rejects empty or reversed ranges, which also keeps the divisor in getEntryProgress
        // positive.
        if (endMs <= startMs) {
            return null
        }

        return SubtitleEntry(
            startMs = startMs,
            endMs = endMs,
            text = lines.drop(timeIndex + 1).joinToString("\n")
        )
    }

    // Parses "hh:mm:ss,mmm" (or with '.') into milliseconds.
    private fun parseTimeMs(value: String): Long? {
        // Anything after the first space is dropped; "00:01:02,500" splits into four parts and
        // gives 62500.
        val parts = value.substringBefore(" ").split(":", ",", ".")
        if (parts.size != 4) {
            return null
        }

        val hour = parts[0].toLongOrNull() ?: return null
        val minute = parts[1].toLongOrNull() ?: return null
        val second = parts[2].toLongOrNull() ?: return null
        // Pads or truncates to three digits: "5" becomes 500, "1234" becomes 123.
        val millis = parts[3].padEnd(3, '0').take(3).toLongOrNull() ?: return null
        return hour * 3_600_000L + minute * 60_000L + second * 1_000L + millis
    }
}
