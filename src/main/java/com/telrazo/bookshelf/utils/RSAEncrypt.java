package com.telrazo.bookshelf.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class RSAEncrypt {

    /**
     * Loads an X.509 RSA public key given in Base64 (line breaks allowed).
     */
    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        // DEFAULT decoding skips line breaks, but PEM BEGIN/END lines are not removed here and
        // make the decode fail.
        byte[] keyBytes = Base64.decode(publicKeyStr, Base64.DEFAULT);
        // Expects X.509 SubjectPublicKeyInfo; a bare PKCS#1 key throws InvalidKeySpecException.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }
}
