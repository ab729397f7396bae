package cn.fendedex.m2;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * The wire codec of every request and reply body: the magic "M2", a version byte, the CRC32 and
 * length of the plain bytes, then the plain bytes deflated. Both the apps and the stand-in server
 * use this class.
 */
public class M2 {

    private static final byte[] MAGIC = {'M', '2'};
    private static final byte VERSION = 1;
    private static final int HEADER = MAGIC.length + 1 + 4 + 4;

    /**
     * The codec keeps no per-device state, so there is nothing to set up; start-up calls it once.
     */
    public static void M2Init(Context context) {
    }

    public static byte[] M2Encode(byte[] plain) {
        CRC32 crc = new CRC32();
        crc.update(plain);
        Deflater deflater = new Deflater();
        deflater.setInput(plain);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(plain.length / 2 + HEADER + 16);
        out.write(MAGIC, 0, MAGIC.length);
        out.write(VERSION);
        out.write(ByteBuffer.allocate(8).putInt((int) crc.getValue()).putInt(plain.length).array(), 0, 8);
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    /**
     * @return the plain bytes, or null when the data is not an M2 body or is damaged
     */
    public static byte[] M2Decode(byte[] data) {
        if (data == null || data.length < HEADER || data[0] != MAGIC[0] || data[1] != MAGIC[1]
                || data[2] != VERSION) {
            return null;
        }
        ByteBuffer header = ByteBuffer.wrap(data, MAGIC.length + 1, 8);
        int crcValue = header.getInt();
        int length = header.getInt();
        // deflate shrinks at most about 1032 to 1, so a larger length is a damaged header
        if (length < 0 || length > (data.length - HEADER) * 1032L + 64) {
            return null;
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data, HEADER, data.length - HEADER);
        byte[] plain = new byte[length];
        try {
            int read = 0;
            while (read < length) {
                int n = inflater.inflate(plain, read, length - read);
                if (n == 0 && (inflater.finished() || inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                read += n;
            }
            // the stream must end (with its checksum) exactly after the plain bytes
            if (!inflater.finished() && inflater.inflate(new byte[1]) > 0 || !inflater.finished()
                    || inflater.getRemaining() > 0) {
                return null;
            }
        } catch (DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
        CRC32 crc = new CRC32();
        crc.update(plain);
        return (int) crc.getValue() == crcValue ? plain : null;
    }
}
