package app.ui.items

import android.util.Base64
import java.security.PrivateKey
import javax.crypto.Cipher

/** Decrypts a saved card's secret (Base64 of RSA-encrypted bytes) with the card's private key. */
class CardDecryptor {
    /**
     * A null secret throws IllegalArgumentException. The decrypted bytes become a string in the
     * platform's default charset.
     */
    fun decrypt(secret: String?, privateKey: PrivateKey): String {
        // A new cipher on each call, so calls share no cipher state.
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        return String(cipher.doFinal(Base64.decode(requireNotNull(secret) { "no card secret" }, Base64.NO_WRAP)))
    }

    companion object {
        const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    }
}
