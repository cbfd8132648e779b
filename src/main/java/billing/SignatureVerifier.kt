package billing

import android.util.Base64
import android.util.Log
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a store purchase against the store's public key (Base64 X.509, RSA) that the billing
 * server hands out: the purchase JSON must carry a valid SHA1withRSA signature.
 */
object SignatureVerifier {

    private const val TAG = "[SPOON_BILLING]"
    private const val KEY_FACTORY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    /**
     * False when the key, the data or the signature is missing, or when the signature does not
     * match the data under the key.
     */
    fun verify(base64PublicKey: String?, signedData: String?, signature: String?): Boolean {
        if (base64PublicKey.isNullOrEmpty() || signedData.isNullOrEmpty() || signature.isNullOrEmpty()) {
            Log.e(TAG, "[SignatureVerifier] verify - key, data or signature is empty")
            return false
        }
        return try {
            val verifier = Signature.getInstance(SIGNATURE_ALGORITHM)
            verifier.initVerify(generatePublicKey(base64PublicKey))
            verifier.update(signedData.toByteArray(Charsets.UTF_8))
            verifier.verify(Base64.decode(signature, Base64.DEFAULT))
        } catch (e: GeneralSecurityException) {
            Log.e(TAG, "[SignatureVerifier] verify - failed: ${e.message}", e)
            false
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "[SignatureVerifier] verify - bad Base64: ${e.message}", e)
            false
        }
    }

    private fun generatePublicKey(base64PublicKey: String): PublicKey {
        val decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT)
        return KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(X509EncodedKeySpec(decodedKey))
    }
}
