/*
 * Encrypts and decrypts strings with an RSA key pair held in a platform key store, or falls back
 * to an AES cipher keyed from a string resource. initKeyStore must run first for the RSA path;
 * until it succeeds, encrypt and decrypt use only the AES path. Algorithm names, key size and the
 * key store provider all come from string resources, read lazily on first use. Ciphertext from
 * either path is Base64 text.
 */
package app.util

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import co.elvovik.R
import co.elvovik.SpoonApplication
import java.security.GeneralSecurityException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.spec.RSAKeyGenParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

private const val LOG_PREFIX = "[cipher] "

private fun String.d() = android.util.Log.d("KeyStoreCipher", this)

private fun String.e() = android.util.Log.e("KeyStoreCipher", this)

private val context: Context by lazy { SpoonApplication.appContext }

private val keyLength: Int by lazy {
    context.getString(R.string.key_length_bit).toInt()
}

private val validityYears: Int by lazy {
    context.getString(R.string.validity_years).toInt()
}

private val keyProviderName: String by lazy {
    context.getString(R.string.key_provider_name)
}

private val cipherAlgorithm: String by lazy {
    context.getString(R.string.cipher_algorithm)
}

/**
 * Shared by encrypt and decrypt, each of which re-initializes it with its own mode and key before
 * use.
 */
private val cipher: Cipher by lazy {
    Cipher.getInstance(cipherAlgorithm)
}

private val legacyKey: String by lazy {
    context.getString(R.string.legacy_key)
}

private val legacyCipherAlgorithm: String by lazy {
    context.getString(R.string.legacy_cipher_algorithm)
}

private val legacyCipher: Cipher by lazy {
    Cipher.getInstance(legacyCipherAlgorithm)
}

/**
 * Set only by initKeyStore; encrypt and decrypt check isInitialized because a failed init can
 * leave it unset.
 */
private lateinit var keyEntry: KeyStore.Entry
private var keyReady: Boolean = false

fun initKeyStore() {
    // Once a key entry is ready, later calls return at once; a failure leaves keyReady false so
    // the next call tries again.
    if (keyReady) return

    try {
        // The alias comes from the package name, so the same key pair is found on every launch of
        // the same app.
        val alias = "${SpoonApplication.appContext.packageName}.rsakeypairs"

        val keyStore = KeyStore.getInstance(keyProviderName).apply {
            val nullLoadStoreParameter = null
            // The single-argument load takes a LoadStoreParameter; passing null loads the store
            // without one.
            load(nullLoadStoreParameter)
        }

        val ready = if (keyStore.containsAlias(alias)) {
            true
        } else {
            "${LOG_PREFIX}No keypair for $alias, creating a new one".d()
            generateRsaKeyPair(alias)
        }

        keyEntry = keyStore.getEntry(alias, null)
        // keyReady is true only if the alias already existed or a new pair was generated.
        keyReady = ready
    } catch (throwable: Throwable) {
        "${LOG_PREFIX}initKeyStore - failed: ${throwable.message}".e()
    }
}

private fun generateRsaKeyPair(alias: String): Boolean {
    return try {
        KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, keyProviderName)
            .apply {
                val purposes = KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
                val paddings = KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1
                val digests = arrayOf(KeyProperties.DIGEST_SHA512, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA256)
                // F4 is the public exponent 65537; the modulus size in bits comes from the
                // key_length_bit resource.
                val spec = RSAKeyGenParameterSpec(keyLength, RSAKeyGenParameterSpec.F4)
                val parameterSpec = KeyGenParameterSpec.Builder(alias, purposes)
                    .setAlgorithmParameterSpec(spec)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(paddings)
                    .setDigests(*digests)
                    .setUserAuthenticationRequired(false)
                    .build()
                initialize(parameterSpec)
                generateKeyPair()
            }
        true
    } catch (e: GeneralSecurityException) {
        "${LOG_PREFIX}It seems that this device does not support RSA algorithm: ${e.message}".e()
        false
    }
}

// Uses the keystore RSA key when available and falls back to the legacy AES cipher otherwise.
fun String?.encrypt(): String? {
    val text = this
    // Null and empty input are returned as given, so null stays null.
    if (text.isNullOrEmpty()) {
        return text
    }

    var encrypted = ""
    if (keyReady && ::keyEntry.isInitialized) {
        try {
            with(cipher) {
                // Encryption uses the public key from the entry's certificate, so the matching
                // private key is needed to decrypt.
                init(Cipher.ENCRYPT_MODE, (keyEntry as KeyStore.PrivateKeyEntry).certificate.publicKey)
                val resultByteArray = doFinal(text.toByteArray())
                // Base64.DEFAULT inserts line breaks into longer output; decrypt decodes with the
                // same flag.
                val resultEncodeByteArray = Base64.encode(resultByteArray, Base64.DEFAULT)
                encrypted = String(resultEncodeByteArray)
            }
        } catch (throwable: Throwable) {
            // If the legacy cipher also throws, the plain text is returned unchanged.
            encrypted = text
            try {
                encrypted = encryptLegacy(encrypted)
            } catch (throwable: Throwable) {
                "${LOG_PREFIX}encrypt - failed: ${throwable.message}".e()
            }
        }
    } else {
        encrypted = text
        try {
            encrypted = encryptLegacy(encrypted)
        } catch (throwable: Throwable) {
            "${LOG_PREFIX}encrypt - failed: ${throwable.message}".e()
        }
    }
    return encrypted
}

// Returns the input unchanged when neither the keystore nor the legacy cipher can decrypt it.
fun String?.decrypt(): String {
    val encrypted = this
    if (encrypted.isNullOrEmpty()) {
        // Unlike encrypt, null input returns an empty string rather than null.
        return ""
    }

    var decrypted: String
    if (keyReady && ::keyEntry.isInitialized) {
        try {
            with(cipher) {
                init(Cipher.DECRYPT_MODE, (keyEntry as KeyStore.PrivateKeyEntry).privateKey)
                val bytes = encrypted.toByteArray()
                val encryptByteArray = Base64.decode(bytes, Base64.DEFAULT)
                val resultByteArray = doFinal(encryptByteArray)
                decrypted = String(resultByteArray)
            }
        } catch (throwable: Throwable) {
            try {
                // Values written by encryptLegacy, before a key pair existed or after an RSA
                // failure, are read here.
                decrypted = decryptLegacy(encrypted)
            } catch (throwable: Throwable) {
                decrypted = encrypted
                "${LOG_PREFIX}decrypt - failed: ${throwable.message}".e()
            }
        }
    } else {
        try {
            decrypted = decryptLegacy(encrypted)
        } catch (throwable: Throwable) {
            decrypted = encrypted
            "${LOG_PREFIX}decrypt - failed: ${throwable.message}".e()
        }
    }
    return decrypted
}

// The legacy AES key and IV are both the first 16 bytes of the legacy key, zero-padded.
private fun deriveKeyAndIv(): Pair<SecretKeySpec, IvParameterSpec> {
    val keyBytes = ByteArray(16)
    val keyValue = legacyKey.toByteArray(Charsets.UTF_8)
    // Example: a 5-byte key fills bytes 0 to 4 and leaves 11 zeros, while a 20-byte key is cut to
    // its first 16 bytes.
    System.arraycopy(keyValue, 0, keyBytes, 0, if (keyValue.size <= 16) keyValue.size else 16)

    val secretKeySpec = SecretKeySpec(keyBytes, "AES")
    val iv = IvParameterSpec(keyBytes)
    return Pair(secretKeySpec, iv)
}

private fun decryptLegacy(encrypted: String): String {
    val (secretKeySpec, iv) = deriveKeyAndIv()

    legacyCipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv)
    val decryptValue = legacyCipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT))
    return String(decryptValue)
}

private fun encryptLegacy(text: String): String {
    val (secretKeySpec, iv) = deriveKeyAndIv()

    legacyCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv)
    // Plain text is encoded as UTF-8 before encryption, and decryptLegacy decodes the result with
    // the platform default charset.
    val encryptStr = Base64.encodeToString(legacyCipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
    return encryptStr
}
