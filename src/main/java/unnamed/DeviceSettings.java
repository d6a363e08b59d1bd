/*
 * Keeps the device name, an encrypted password and a few flags in a private SharedPreferences
 * file, mirroring the last loaded or saved values in fields. saveCredentials encrypts the password
 * with CryptoUtil and stores it followed by ';' and a padded tail that embeds the IV and key, and
 * getPassword splits that form apart again to decrypt it. The password field must be set by
 * loadSettings or saveCredentials before getPassword is called.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class DeviceSettings {

    private static final String TAG = DeviceSettings.class.getSimpleName();


    public static String PREFS_FILE = "device_setting";

    public static String KEY_PASSWORD  = "password";
    public static String KEY_DEVICE_NAME = "device_name";
    public static String KEY_DEVICE_LIST = "device_list";
    public static String KEY_WELCOME = "welcome";
    public static String KEY_EXIT = "exit";

    public static String KEY_DEVICE_PROFILE  = "device_profile";
    public static String KEY_DEVICE_POSITION  = "device_position";
    public static String KEY_DEVICE_TYPE  = "device_type";
    public static String KEY_SCHEDULE_PROFILE  = "schedule_profile";

    private String password;
    private String deviceName;
    private boolean firstRun = true;
    /**
     * Starts as true, the same default loadExitFlag uses; saveExitFlag writes only to preferences,
     * so this field changes only through loadExitFlag.
     */
    private boolean exitFlag = true;
    private byte[] aesKey;

    private static DeviceSettings instance;
    private SharedPreferences preferences;

    public DeviceSettings(Context context) {
        preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);

        KeyGenerator keyGenerator = null;
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        keyGenerator.init(256);
        SecretKey key = keyGenerator.generateKey();
        aesKey = key.getEncoded();
    }

    /**
     * Creates the shared instance on the first call; the Context passed on later calls is ignored.
     */
    public static DeviceSettings getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceSettings(context);
        }

        return instance;
    }

    public void saveCredentials(String password, String deviceName) {
        this.deviceName = deviceName;
        this.password = password;

        String encodedPwd = null;
        try {
            encodedPwd = CryptoUtil.encrypt(CryptoUtil.KEY.getBytes("UTF-8"),
                    CryptoUtil.IV.getBytes("UTF-8"), password.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Stored form is the ciphertext string from encrypt (getPassword Base64-decodes it), then
        // ';', two random pieces, the IV, the key and three more random pieces.
        this.password = encodedPwd + ";" + CryptoUtil.randomString(16)
                + CryptoUtil.randomString(16)
                + CryptoUtil.IV
                + CryptoUtil.KEY
                + CryptoUtil.randomString(16)
                + CryptoUtil.randomString(16) +
                CryptoUtil.randomString(16);

        // Two separate synchronous commits; the fields already hold the new values before either
        // write happens.
        preferences.edit().putString(KEY_DEVICE_NAME, deviceName).commit();
        preferences.edit().putString(KEY_PASSWORD, this.password).commit();
    }

    public void saveExitFlag(boolean exit) {
        preferences.edit().putBoolean(KEY_EXIT, exit).commit();
    }

    public boolean getExitFlag() {
        return this.exitFlag;
    }

    public void loadExitFlag() {
        exitFlag = preferences.getBoolean(KEY_EXIT, true);
    }

    public void saveWelcomeFlag(boolean welcome) {
        preferences.edit().putBoolean(KEY_WELCOME, welcome).commit();
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getPassword() {
        // The default that loadSettings returns when no password is stored is passed back
        // unchanged, and any other value is treated as the saved form and decrypted.
        if (!password.equals("~!@#$78963.")) {
            String decodedPwd = null;

            String key = "REPLACE_WITH_KEY";
            String ivValue = "";
            // The stored form stays in the field, so every call decrypts it anew.
            String encoded = password;
            // The ciphertext comes first and the padded tail second; with no ';' the whole value
            // is taken as ciphertext and the built-in key and IV are used.
            String[] split = password.split(";");
            if (split.length >= 2) {
                encoded = split[0];
                ivValue = split[1];
            }

            String iv;
            // Characters 32 to 48 and 48 to 64 of the tail are where saveCredentials puts
            // CryptoUtil.IV and CryptoUtil.KEY, provided each randomString(16) piece and the IV
            // are 16 characters long: two pieces of 16 put the IV at 16 + 16 = 32 and the key at
            // 32 + 16 = 48.
            if (ivValue.length() >= 64) {
                iv = ivValue.substring(32, 48);
                key = ivValue.substring(48, 64);
            } else {
                iv = "REPLACE_WITH_IV_REPLACE_WITH_IV_";
            }

            try {
                byte[] encodeData = Base64.decode(encoded.getBytes("UTF-8"), Base64.DEFAULT);
                decodedPwd = CryptoUtil.decrypt(key.getBytes("UTF-8"),
                        iv.getBytes("UTF-8"), encodeData);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Null if the UTF-8 conversion threw, otherwise whatever CryptoUtil.decrypt returned.
            return decodedPwd;
        }
        return password;
    }

    public void loadSettings() {
        // Replaces the fields with the stored values, defaulting to an empty name and the fixed
        // default password string.
        deviceName = preferences.getString(KEY_DEVICE_NAME, "");
        password = preferences.getString(KEY_PASSWORD, "~!@#$78963.");
    }
}
