/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the digest as 40 lower-case hex digits
 * through Hex.
 */
package supe.com.socket_comp.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1 {

    private Sha1() {
    }

    /**
     * Lower-case hex SHA-1 of the UTF-8 bytes.
     */
    public static String shaEncode(String text) {
        try {
            return Hex.of(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // SHA-1 is required on every Java platform, so the checked exception is rethrown
            // unchecked rather than declared.
            throw new IllegalStateException(e);
        }
    }
}
