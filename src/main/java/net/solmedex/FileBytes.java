/*
 * Reads a whole file into a byte array, returning null rather than throwing when opening or
 * reading fails; the String overload just wraps the path in a File.
 */
package net.solmedex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileBytes {
    public static byte[] readBytes(File file) throws IOException {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            return StreamUtils.readFully(fis);
        } catch (Exception e) {
            return null;
        } finally {
            StreamUtils.closeQuietly(fis);
        }
    }

    public static byte[] readBytes(String filePath) throws IOException {
        return readBytes(new File(filePath));
    }
}
