// Stand-in for the device's key store, a device service that can't be had here.
package stubs.device

import java.security.KeyPair
import java.security.KeyPairGenerator

/**
 * Keeps one RSA key pair per saved card (alias = card identifier), made on first use and kept in
 * memory for as long as the process lives, as the device's key store keeps them across uses.
 */
object DeviceKeyStore {
    /**
     * Unlike Android's key store, these pairs are lost when the process ends.
     */
    private val pairs = mutableMapOf<String, KeyPair>()

    @Synchronized
    fun getKeyPair(alias: String): KeyPair =
        pairs.getOrPut(alias) { KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair() }
}
