package d.f.c;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the SHA-256 of a fixed passphrase as key and a zero IV, so the same
 * text always gives the same Base64 result.
 */
public class AESCrypt {

    /**
     * The key is derived from this value, so changing it changes every result, and earlier outputs
     * then decrypt only with the old value.
     */
    public static final String PASSPHRASE = "cocos2dx-game-sdk";

    public final Cipher cipher;
    public final SecretKeySpec key;
    public final IvParameterSpec iv = new IvParameterSpec(new byte[16]);

    public AESCrypt() throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key = new SecretKeySpec(digest.digest(PASSPHRASE.getBytes("UTF-8")), "AES");
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    public String encrypt(byte[] data) throws Exception {
        // Re-initialising on every call restarts from the zero IV, so equal input gives equal
        // output.
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        // NO_WRAP keeps the Base64 text on one line.
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }
}
