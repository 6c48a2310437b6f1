/*
 * Computes an MD5 digest of a string's ISO-8859-1 bytes. If the algorithm or charset is
 * unavailable, it prints the stack trace and returns null.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Digest {

    public static byte[] md5(String str) {
        return digest(str, "MD5");
    }

    private static byte[] digest(String str, String algorithm) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance(algorithm);
            byte[] data;
            data = str.getBytes("iso-8859-1");
            // ISO-8859-1 encodes each char as one byte, so str.length() equals data.length here.
            md.update(data, 0, str.length());
            return md.digest();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }
}
