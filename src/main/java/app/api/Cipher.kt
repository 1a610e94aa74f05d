package app.api

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the fields the service wants unreadable on the way (phone numbers, certify values):
 * AES-128-CBC with PKCS#5 padding, Base64 text. The key is made from a time in milliseconds (the
 * request's deviceTime when sending, the response's Response-Time when reading), so both sides
 * derive it from what the message already carries.
 */
object Cipher {

    /** Hex of the SHA-256 of the time's decimal digits: its first 16 bytes are the key, the rest the IV. */
    @JvmStatic
    fun deriveKey(time: Long): String =
        MessageDigest.getInstance("SHA-256").digest(time.toString().toByteArray())
            .joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun encrypt(key: String, plain: String): String =
        Base64.encodeToString(cipher(key, javax.crypto.Cipher.ENCRYPT_MODE).doFinal(plain.toByteArray()), Base64.NO_WRAP)

    @JvmStatic
    fun decrypt(key: String, cipherText: String): String =
        String(cipher(key, javax.crypto.Cipher.DECRYPT_MODE).doFinal(Base64.decode(cipherText, Base64.NO_WRAP)))

    private fun cipher(key: String, mode: Int): javax.crypto.Cipher {
        val bytes = ByteArray(32) { key.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        return javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(mode, SecretKeySpec(bytes, 0, 16, "AES"), IvParameterSpec(bytes, 16, 16))
        }
    }
}
