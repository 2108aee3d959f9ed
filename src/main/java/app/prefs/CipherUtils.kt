/*
 * Encrypts and decrypts strings with AES under the key bytes from OpeningMode, storing ciphertext
 * as unpadded, unwrapped Base64. It also offers helpers that make a random AES key or derive one
 * with PBKDF2 from the package name and ANDROID_ID, returning both in the same Base64 form.
 */
package app.prefs

import android.content.Context
import android.provider.Settings
import android.util.Base64
import android.util.Log
import java.nio.charset.StandardCharsets
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object CipherUtils {

    /**
     * Null or empty input is returned unchanged. Any failure, such as bad Base64 or a key
     * mismatch, is logged and yields null, so a failure looks the same as a null input.
     */
    @JvmStatic
    fun decrypt(value: String?): String? {
        var decryptedValue: String? = value
        if (!value.isNullOrEmpty()) {
            try {
                val cipher = Cipher.getInstance("AES")
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    SecretKeySpec(
                        OpeningMode.keyBytes(),
                        "AES"
                    )
                )
                // Reverses encrypt by Base64-decoding with the same flags, deciphering, and
                // reading the bytes back as UTF-8.
                decryptedValue = String(
                    cipher.doFinal(Base64.decode(value, Base64.NO_PADDING or Base64.NO_WRAP)),
                    StandardCharsets.UTF_8
                )
            } catch (exception: Exception) {
                Log.w(OpeningMode::class.java.name, "decrypt", exception)
                decryptedValue = null
            }
        }
        return decryptedValue
    }

    /**
     * Follows the same contract as decrypt: null or empty input passes through, and errors are
     * logged and give null. The key spec is rebuilt from OpeningMode.keyBytes() on every call.
     */
    @JvmStatic
    fun encrypt(value: String?): String? {
        var encryptedValue: String? = value
        if (!value.isNullOrEmpty()) {
            try {
                val cipher = Cipher.getInstance("AES")
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    SecretKeySpec(
                        OpeningMode.keyBytes(),
                        "AES"
                    )
                )
                encryptedValue = Base64.encodeToString(
                    cipher.doFinal(value.toByteArray(StandardCharsets.UTF_8)),
                    Base64.NO_PADDING or Base64.NO_WRAP
                )
            } catch (exception: Exception) {
                Log.w(OpeningMode::class.java.name, "encrypt", exception)
                encryptedValue = null
            }
        }
        return encryptedValue
    }

    @Suppress("DEPRECATION")
    @Throws(NoSuchAlgorithmException::class)
    @JvmStatic
    fun generateKey(): String {
        val random = SecureRandom()
        val keyGenerator = KeyGenerator.getInstance("AES")
        // Falls back to shorter key sizes when 256 bits are not supported
        try {
            keyGenerator.init(256, random)
        } catch (exception: Exception) {
            try {
                keyGenerator.init(192, random)
            } catch (e: Exception) {
                // This last attempt is not caught, so an exception at 128 bits reaches the caller.
                keyGenerator.init(128, random)
            }
        }
        // The raw key bytes become Base64 without padding. For example, 32 bytes for a 256-bit key
        // give a 43-character string.
        return Base64.encodeToString(
            keyGenerator.generateKey().encoded,
            Base64.NO_PADDING or Base64.NO_WRAP
        )
    }

    // Derives a key from the package name, salted with the device's ANDROID_ID
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    @JvmStatic
    fun derivePassword(context: Context): String {
        // The password chars come from the package name and the salt is the UTF-8 bytes of the
        // ANDROID_ID string, with 1000 iterations and a 256-bit output.
        val spec = PBEKeySpec(
            context.packageName.toCharArray(),
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            ).toByteArray(),
            1000,
            256
        )
        val keyGenerator =
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val key = keyGenerator.generateSecret(spec)
        // The same package and ANDROID_ID always yield the same string, since nothing random
        // enters the derivation.
        return Base64.encodeToString(key.encoded, Base64.NO_PADDING or Base64.NO_WRAP)
    }

    /**
     * Decodes strings produced by the methods above, using the matching NO_PADDING and NO_WRAP
     * flags.
     */
    @JvmStatic
    fun decodeBase64(str: String) = Base64.decode(str, Base64.NO_PADDING or Base64.NO_WRAP)

}
