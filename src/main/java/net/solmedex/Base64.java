package net.solmedex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Utility class to base64 encode/decode data.
 *
 */
public final class Base64 {

    /**
     * Indexed by ASCII code; entries for characters outside the alphabet stay 0, and bytes above
     * 127 index negatively and throw.
     */
    private final byte[] decodeTable = new byte[128];
    private byte PAD = '=';

    private static final byte[] ALPHABET = {(byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E', (byte)'F', (byte)'G',
            (byte)'H', (byte)'I', (byte)'J', (byte)'K', (byte)'L', (byte)'M', (byte)'N', (byte)'O', (byte)'P',
            (byte)'Q', (byte)'R', (byte)'S', (byte)'T', (byte)'U', (byte)'V', (byte)'W', (byte)'X', (byte)'Y',
            (byte)'Z', (byte)'a', (byte)'b', (byte)'c', (byte)'d', (byte)'e', (byte)'f', (byte)'g', (byte)'h',
            (byte)'i', (byte)'j', (byte)'k', (byte)'l', (byte)'m', (byte)'n', (byte)'o', (byte)'p', (byte)'q',
            (byte)'r', (byte)'s', (byte)'t', (byte)'u', (byte)'v', (byte)'w', (byte)'x', (byte)'y', (byte)'z',
            (byte)'0', (byte)'1', (byte)'2', (byte)'3', (byte)'4', (byte)'5', (byte)'6', (byte)'7', (byte)'8',
            (byte)'9', (byte)'+', (byte)'/' };

    private Base64() {
        initDecodeTable();
    }

    /**
     * A '=' in the third place yields one byte, a '=' in the fourth place two bytes, otherwise
     * three.
     */
    private int decodeQuad(OutputStream out, char cA, char cB, char cC, char cD) throws IOException {
        if (cC == PAD) {
            out.write((decodeTable[cA] << 2) | (decodeTable[cB] >> 4));
            return 1;
        } else if (cD == PAD) {
            byte a, b, c;
            a = (byte)((decodeTable[cA] << 2) |
                    ( (b = decodeTable[cB]) >> 4));
            b = (byte)((b << 4) |
                    ( (c = decodeTable[cC]) >> 2));
            out.write(a);
            out.write(b);
            return 2;
        } else {
            byte a, b, c, d;
            a = (byte)((decodeTable[cA] << 2) |
                    ( (b = decodeTable[cB]) >> 4));
            b = (byte)((b << 4) |
                    ( (c = decodeTable[cC]) >> 2));
            c = (byte)((c << 6) |
                    ( d = decodeTable[cD]));
            out.write(a);
            out.write(b);
            out.write(c);
            return 3;
        }
    }

    private int skipWhitespace(byte[] base64, int i, int last) {
        while (i < last && isWhitespace((char)base64[i])) {
            i++;
        }

        return i;
    }

    private void initDecodeTable() {
        int i;

        for (i = 0; i < ALPHABET.length; i++) {
            decodeTable[ALPHABET[i]] = (byte)i;
        }
    }

    private boolean isWhitespace(char c) {
        return c == '\n' || c == '\r' || c == '\t' || c == ' ';
    }

    /**
     * decode the base 64 string into byte[]
     *
     * @param base64String base 64 encoded string
     * @return array of decoded bytes.
     *
     */
    public static byte[] decodeString(String base64String) {
        return (new Base64().decode(base64String.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * encode the byte[] into the base 64 string.
     *
     * @param bytes data to encode
     * @return base64 string encoded.
     */
    public static String encodeToString(byte[] bytes) {
        return new String(new Base64().encode(bytes), StandardCharsets.UTF_8);
    }

    /**
     * Decodes base 64 characters and writes the result to the passed in OutputStream.
     * Whitespace is skipped; the last four characters form the final (possibly padded) quad.
     *
     * @param base64 array of base 64 characters
     * @param off offset into base64 character array to start
     * @param len number of base64 characters to use
     * @param out OutputStream to send decoded data
     *
     * @return number of bytes written to the output stream
     *
     * @exception IOException if writing to the output stream fails
     */
    public int decodeStream(byte[] base64, int off, int len, OutputStream out) throws IOException {
        int outCount = 0;
        int last = off + len;
        byte a, b, c, d;

        // Trailing whitespace is trimmed first so the last four remaining characters are exactly
        // the final quad.
        while (last > off && isWhitespace((char)base64[last - 1])) {
            last--;
        }

        // With fewer than four non-whitespace characters, empty input included, this index is
        // negative and reading the final quad throws.
        int finish = last - 4;
        int i = skipWhitespace(base64, off, finish);

        // Whitespace is skipped only before the final quad; those last four characters must not
        // contain any.
        while (i < finish) {
            a = decodeTable[base64[i]];

            i = skipWhitespace(base64, i + 1, finish);

            b = decodeTable[base64[i]];

            i = skipWhitespace(base64, i + 1, finish);

            c = decodeTable[base64[i]];

            i = skipWhitespace(base64, i + 1, finish);

            d = decodeTable[base64[i]];

            // write(int) keeps only the low 8 bits. Example "TWFu": T=19, W=22, F=5, u=46 give
            // 76|1=77 'M', then 97 'a' and 110 'n'.
            out.write((a << 2) | (b >> 4));

            out.write((b << 4) | (c >> 2));

            out.write((c << 6) | d);

            outCount += 3;

            i = skipWhitespace(base64, i + 1, finish);
        }

        outCount += decodeQuad(out, (char)base64[finish], (char)base64[last - 3], (char)base64[last - 2],
                (char)base64[last - 1]);

        return outCount;
    }

    /**
     * decode the base 64 encoded byte array.
     *
     * @param base64Data
     * @return byte[] array of decoded data.
     */
    public byte[] decode(byte[] base64Data) throws IllegalArgumentException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream((base64Data.length / 4) * 3);

            decodeStream(base64Data, 0, base64Data.length, out);

            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalArgumentException("" + e);
        }

    }

    /**
     * Writes the encoding out to the passed in OutputStream
     *
     * @param data bytes to convert to base64 encoding
     * @param off offset in data to start at
     * @param length number of bytes to convert.
     * @param out OutputStream to write to.
     *
     * @return number of bytes written to the OutputStream.
     * @throws IOException if writing to the output stream fails
     */
    public int encodeStream(byte[] data, int off, int length, OutputStream out) throws IOException {
        int modulus = 0, dataLength = 0, a = 0, b = 0, c = 0;

        // Bytes are encoded in groups of three and the one or two left over are padded. Example: 5
        // bytes give one full group (4 chars) plus 2 left, written as 3 chars and '=', 8 in all.
        modulus = length % 3;

        dataLength = (length - modulus);

        int outCount = 0;

        for (int i = off; i < off + dataLength; i += 3) {
            a = data[i] & 0xff;
            b = data[i + 1] & 0xff;
            c = data[i + 2] & 0xff;

            out.write(ALPHABET[(a >>> 2) & 0x3F]);
            out.write(ALPHABET[((a << 4) | (b >>> 4)) & 0x3F]);
            out.write(ALPHABET[((b << 2) | (c >>> 6)) & 0x3F]);
            out.write(ALPHABET[c & 0x3F]);
        }

        outCount += (dataLength / 3) * 4;

        switch (modulus) {
            case 0: {                               // nothing left to do.
                break;
            }
            case 1: {
                a = data[off + dataLength] & 0xff;

                out.write(ALPHABET[(a >>> 2) & 0x3F]);
                // Shifting left by 4 puts the low 2 bits of a on top; the lower 4 bits of this
                // character are zero.
                out.write(ALPHABET[(a << 4) & 0x3F]);
                out.write(PAD);
                out.write(PAD);

                outCount += 4;

                break;
            }
            case 2: {
                a = data[off + dataLength] & 0xff;
                b = data[off + dataLength + 1] & 0xff;

                out.write(ALPHABET[(a >>> 2) & 0x3F]);
                out.write(ALPHABET[((a << 4) | (b >>> 4)) & 0x3F]);
                out.write(ALPHABET[(b << 2) & 0x3F]);
                out.write(PAD);

                outCount += 4;

                break;
            }
        }

        return outCount;
    }

    /**
     * encode the byte input to base64 string.
     *
     * @param data bytes
     * @return byte[] array of encoded bytes.
     */
    public byte[] encode(byte[] data) throws IllegalArgumentException {
        try {
            // Capacity rounds up to whole quads, e.g. 5 bytes give 8; empty input gives an empty
            // result.
            ByteArrayOutputStream out = new ByteArrayOutputStream(((data.length + 2) / 3) * 4);

            encodeStream(data, 0, data.length, out);

            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalArgumentException("", e);
        }
    }
}
