/*
 * Encrypts bytes with an RSA public key, such as the one RSAEncrypt.loadPublicKey returns, under
 * PKCS#1 v1.5 padding. The input must fit one block: at most the key size in bytes minus 11.
 */
package com.telrazo.bookshelf.utils;

import java.security.GeneralSecurityException;
import java.security.PublicKey;

import javax.crypto.Cipher;

public class RSAUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }
}
