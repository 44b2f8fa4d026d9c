/*
 * Checks a signature against an RSA public key. verifyPurchase rejects empty inputs,
 * parsePublicKey turns a Base64 X.509 key into a PublicKey, and verifySignature checks the Base64
 * signature over the data with SHA1withRSA. Malformed keys raise IOException, while malformed
 * signatures only give false.
 */
package com.jaltavel.v1.billing;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class SignatureVerifier {
    /**
     * A missing RSA provider is rethrown unchecked; a Base64 decode error is not caught here and
     * reaches the caller as IllegalArgumentException.
     */
    public static PublicKey parsePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = "Invalid key specification: " + e;
            throw new IOException(msg);
        }
    }

    public static boolean verifySignature(PublicKey key, String signedData, String encodedSignature) {
        byte[] signature;
        try {
            // Bad Base64 in the signature yields false rather than an exception.
            signature = Base64.decode(encodedSignature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }

        try {
            Signature signatureAlgorithm = Signature.getInstance("SHA1withRSA");
            signatureAlgorithm.initVerify(key);
            // getBytes uses the platform default charset, so verification covers the bytes in that
            // encoding.
            signatureAlgorithm.update(signedData.getBytes());
            if (!signatureAlgorithm.verify(signature)) {
                return false;
            }

            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            return false;
        } catch (SignatureException e) {
            return false;
        }
    }

    public static boolean verifyPurchase(String encodedPublicKey,
                                   String signedData, String signature) throws IOException {
        // Any empty argument returns false before the key is parsed, so only a non-empty but
        // malformed key can throw.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(encodedPublicKey)
                || TextUtils.isEmpty(signature)) {
            return false;
        }

        PublicKey key = parsePublicKey(encodedPublicKey);
        return verifySignature(key, signedData, signature);
    }
}
