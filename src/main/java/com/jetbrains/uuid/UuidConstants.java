/*
 * Holds fourteen public static UUID fields that are filled once, when the class initializes, by
 * decrypting length-prefixed chunks of two strings with DES in CBC mode and parsing each decrypted
 * text as a UUID. The 64-bit DES key is a long computed through ConstantTable and split into eight
 * bytes. Decrypted bytes go through decodeUtf8 into one array, whose slots are then assigned to
 * the fields in a fixed, non-sequential order. Any failure during this setup is rethrown unchanged
 * through rethrow.
 */
package com.jetbrains.uuid;

import app.table.ConstantTable;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class UuidConstants {
    public static UUID sessionUuid;
    public static UUID hostUuid;
    public static UUID clientUuid;
    public static UUID gatewayUuid;
    public static UUID baseUuid;
    public static UUID nodeUuid;
    public static UUID mediaUuid;
    public static UUID eventUuid;
    public static UUID deviceUuid;
    public static UUID offsetUuid;
    public static UUID keyUuid;
    public static UUID authUuid;
    public static UUID instanceUuid;
    public static UUID fileUuid;
    /**
     * Read and written only through the accessors below; the static block replaces a non-null
     * value with a new two-element array.
     */
    private static int[] cachedKey;

    static {
        try {
            long key = ConstantTable.join(3185364319877843481L, -4525122532102054888L, null).advance(219872419670512L) ^ 0x2725d630590fL;
            if (getCachedKey() != null) {
                setCachedKey(new int[2]);
            }

            // The UUID strings are stored DES-encrypted; the key is derived from the long above.
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];
            // Bytes are taken big-endian: for index i, shifting left by i*8 and then right by 56
            // keeps bits 63-8i down to 56-8i, so index 1 holds bits 55 to 48.
            keyBytes[0] = (byte) (key >>> 56);
            for (int index = 1; index < 8; index++) {
                keyBytes[index] = (byte) (key << index * 8 >>> 56);
            }
            // The IV is eight zero bytes.
            cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));

            // One slot per UUID field; count is shared by both loops, so the second loop continues
            // where the first stopped.
            String[] values = new String[14];
            int count = 0;

            // Each chunk is prefixed by its length; the first chunk is 40 chars long.
            String data = "";
            int dataLength = "".length();
            char chunkLength = '(';
            // Starting at -1 lets each iteration increment first, which steps over the length
            // character in front of every chunk after the first.
            int pos = -1;
            while (true) {
                pos++;
                // ISO-8859-1 turns each char from 0 to 255 into exactly one byte, so the string
                // carries raw ciphertext bytes.
                String value = decodeUtf8(cipher.doFinal(data.substring(pos, pos + chunkLength).getBytes("ISO-8859-1"))).intern();
                values[count++] = value;
                if ((pos += chunkLength) >= dataLength) {
                    break;
                }
                // The character right after a chunk gives the next chunk's length.
                chunkLength = data.charAt(pos);
            }

            String moreData = "";
            int moreDataLength = "".length();
            char moreChunkLength = '(';
            int morePos = -1;
            while (true) {
                morePos++;
                String value = decodeUtf8(cipher.doFinal(moreData.substring(morePos, morePos + moreChunkLength).getBytes("ISO-8859-1"))).intern();
                values[count++] = value;
                if ((morePos += moreChunkLength) >= moreDataLength) {
                    break;
                }
                moreChunkLength = moreData.charAt(morePos);
            }

            // The index-to-field mapping is fixed; UUID.fromString throws IllegalArgumentException
            // for malformed text.
            sessionUuid = UUID.fromString(values[4]);
            hostUuid = UUID.fromString(values[8]);
            clientUuid = UUID.fromString(values[10]);
            gatewayUuid = UUID.fromString(values[1]);
            baseUuid = UUID.fromString(values[0]);
            nodeUuid = UUID.fromString(values[6]);
            mediaUuid = UUID.fromString(values[3]);
            eventUuid = UUID.fromString(values[2]);
            deviceUuid = UUID.fromString(values[12]);
            offsetUuid = UUID.fromString(values[9]);
            keyUuid = UUID.fromString(values[5]);
            authUuid = UUID.fromString(values[7]);
            instanceUuid = UUID.fromString(values[11]);
            fileUuid = UUID.fromString(values[13]);
        } catch (Throwable err) {
            throw rethrow(err);
        }
    }

    public static void setCachedKey(int[] key) {
        cachedKey = key;
    }

    public static int[] getCachedKey() {
        return cachedKey;
    }

    // Decodes modified UTF-8 (1 to 3 byte sequences) into a string.
    private static String decodeUtf8(byte[] bytes) {
        int count = 0;
        int length;
        char[] chars = new char[length = bytes.length];
        for (int pos = 0; pos < length; pos++) {
            int b;
            // Values below 192 are copied as single chars. Lead bytes 192 to 223 combine 5 bits
            // with the next byte's low 6 bits; for example, 0xC3 0xA9 gives (3<<6)|0x29 = 0xE9.
            if ((b = 0xff & bytes[pos]) < 192) {
                chars[count++] = (char) b;
            } else if (b < 224) {
                char high = (char) ((char) (b & 0x1f) << 6);
                pos++;
                char ch = (char) (high | (char) (bytes[pos] & 0x3f));
                chars[count++] = ch;
            } else if (pos < length - 2) {
                char high = (char) ((char) (b & 0xf) << 12);
                pos++;
                char mid = (char) (high | (char) (bytes[pos] & 0x3f) << 6);
                pos++;
                char ch = (char) (mid | (char) (bytes[pos] & 0x3f));
                chars[count++] = ch;
            }
        }
        // count can be smaller than length because each multibyte sequence yields a single char.
        return new String(chars, 0, count);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
