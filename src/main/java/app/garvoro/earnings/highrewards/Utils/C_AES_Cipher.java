/*
 * Static helpers only, with no state beyond the constant key and IV. The text forms are not
 * symmetric: encrypt returns raw bytes that the caller turns into Base64 with encodeToString.
 * decrypt takes that Base64 text directly and returns raw bytes that the caller decodes as UTF-8.
 */
package app.garvoro.earnings.highrewards.Utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request/response cipher shared by the app and its backend: AES/CBC/PKCS5Padding with a fixed
 * key and IV; the encrypted bytes travel as Base64 text.
 */
public class C_AES_Cipher {

    private static final byte[] KEY = "gArV0r0HiGhReWaRdSkEy2024AppKey!".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "hIgHrEwArDs1v16!".getBytes(StandardCharsets.UTF_8);

    /**
     * A new Cipher on each call, because Cipher objects keep state and are not meant to be shared
     * across threads.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }

    public static byte[] encrypt(String plainText) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] decrypt(String cipherText) throws Exception {
        // trim drops surrounding whitespace such as a trailing newline. The basic decoder still
        // rejects line breaks inside the text with IllegalArgumentException, and wrong or corrupt
        // data fails in doFinal with a padding exception.
        return cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(cipherText.trim()));
    }

    public static String encodeToString(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
