/*
 * Copies a file and writes a byte array to a file, each by opening the destination with
 * FileOutputStream, which replaces any earlier contents.
 */
package com.alvevel.base.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileUtils {

    @Throws(IOException::class)
    fun copyFileUsingStream(source: File, dest: File) {
        var input: InputStream? = null
        var output: OutputStream? = null
        try {
            input = FileInputStream(source)
            output = FileOutputStream(dest)
            val buffer = ByteArray(1024)
            var length: Int
            while (input.read(buffer).also { length = it } > 0) {
                output.write(buffer, 0, length)
            }
        } finally {
            input?.close()
            output?.close()
        }
    }

    /**
     * Unlike the copy, this catches IOException, prints it and returns normally, so the method
     * ends the same way whether or not the bytes were written.
     */
    fun writeByteToFile(bytes: ByteArray, destFile: File) {
        var stream: FileOutputStream? = null
        try {
            stream = FileOutputStream(destFile)
            stream.write(bytes, 0, bytes.size)
            stream.flush()
            stream.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
