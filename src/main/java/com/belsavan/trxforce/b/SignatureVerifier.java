/*
 * Turns the base64 key into an RSA public key, then checks the base64 signature against the UTF-8
 * bytes of the signed data with SHA1withRSA. The result is whatever Signature.verify returns.
 */
package com.belsavan.trxforce.b;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a store purchase: the data must carry a SHA1withRSA signature made with the key whose
 * X.509 encoding is given in base64.
 */
public final class SignatureVerifier {

    private SignatureVerifier() {
    }

    /**
     * False on any failure: a key or signature that does not decode, missing data, or a signature
     * that does not match.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        try {
            byte[] encodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encodedKey));

            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            // The signature covers these exact bytes, so the data must be passed exactly as the
            // store sent it, with the JSON left unchanged.
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
