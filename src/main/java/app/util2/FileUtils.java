/*
 * Reads a text file as UTF-8 and returns its lines joined with no separators, or null when the
 * file does not exist.
 */
package app.util2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class FileUtils {

    /**
     * readLine drops each line terminator and none is added back, so a file holding a, newline, b
     * returns "ab"; an open that fails after the exists check, such as on a directory, yields ""
     * through the catch.
     */
    public static String readFileLines(String filePath, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            File file = new File(filePath, fileName);
            if (!file.exists()) {
                return null;
            }
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuilder.append(readLine);
            }
        } catch (IOException e) {
            // on a read error, whatever was read so far is returned
        } finally {
            // Close failures are swallowed so they never replace the result that was built.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return stringBuilder.toString();
    }
}
