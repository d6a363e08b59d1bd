package unnamed;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encryption of the stored gateway password. IV and KEY are 16 characters each; the
 * phone host draws new ones on every onCreate and DeviceSettings stores them beside the text.
 */
public class CryptoUtil {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    /**
     * 16 ASCII characters become 16 bytes, which is the AES-128 key size and the AES block size an
     * IV must have.
     */
    public static String IV = randomString(16);
    public static String KEY = randomString(16);

    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(62) picks each character uniformly from CHARS.
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return builder.toString();
    }

    /**
     * Returns the cipher text as Base64, or null when the key or IV is not usable.
     */
    public static String encrypt(byte[] key, byte[] iv, byte[] plain) {
        try {
            // NO_WRAP keeps the Base64 text on one line, with no newlines.
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the UTF-8 plain text, or null when the data cannot be decrypted.
     */
    public static String decrypt(byte[] key, byte[] iv, byte[] encrypted) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(encrypted), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Cipher cipher(int mode, byte[] key, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key must be 16, 24 or 32 bytes and the IV 16 bytes, or init throws.
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
