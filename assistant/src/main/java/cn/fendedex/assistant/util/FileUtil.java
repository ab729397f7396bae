/*
 * Reads a whole file into a byte array through a 4096-byte buffer, and deletes a file by its path.
 */
package cn.fendedex.assistant.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading and deleting files.
 */
public class FileUtil {

    public static byte[] readBytes(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns the count it filled, or -1 only at end of file; writing just n bytes
            // keeps a short last read from adding stale buffer bytes.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
