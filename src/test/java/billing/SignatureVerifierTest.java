/*
 * Checks SignatureVerifier.verify against RSA keys made fresh in each test. A signature over the
 * fixed purchase JSON must pass only with the same key and the same text. Any absent or unparsable
 * input must give false rather than an exception. Robolectric supplies android.util.Base64, which
 * the helpers use to encode keys and signatures.
 */
package billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The purchase check: a store purchase counts only when the store key signed its JSON. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignatureVerifierTest {

  /**
   * The only "100" in the text sits in productId, so the replace in the first test changes just
   * that value and therefore the signed bytes.
   */
  private static final String PURCHASE = "{\"orderId\":\"GPA.1\",\"productId\":\"spoon_100\",\"purchaseState\":0}";

  /**
   * Each call makes a new 2048-bit pair, so a second call gives an unrelated key.
   */
  private static KeyPair newKeys() throws Exception {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
    generator.initialize(2048);
    return generator.generateKeyPair();
  }

  /**
   * Signs the UTF-8 bytes with SHA1withRSA and encodes the result without line breaks. The first
   * assertion holds only if verify checks this same scheme.
   */
  private static String sign(KeyPair keys, String data) throws Exception {
    Signature signer = Signature.getInstance("SHA1withRSA");
    signer.initSign(keys.getPrivate());
    signer.update(data.getBytes(StandardCharsets.UTF_8));
    return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
  }

  /**
   * getEncoded gives the X.509 form of the RSA public key, Base64 encoded here on one line.
   */
  private static String publicKey(KeyPair keys) {
    return Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
  }

  @Test
  public void acceptsOnlyTheStoreSignatureOfTheSamePurchase() throws Exception {
    KeyPair store = newKeys();
    String signature = sign(store, PURCHASE);

    assertTrue(SignatureVerifier.INSTANCE.verify(publicKey(store), PURCHASE, signature));
    assertFalse(SignatureVerifier.INSTANCE.verify(publicKey(store), PURCHASE.replace("100", "999"), signature));
    assertFalse(SignatureVerifier.INSTANCE.verify(publicKey(newKeys()), PURCHASE, signature));
  }

  @Test
  public void missingOrMalformedInputIsUnpaid() throws Exception {
    KeyPair store = newKeys();
    String signature = sign(store, PURCHASE);

    // Each case must return false: a null key, an empty signature, text that is no key, and a
    // signature that is not Base64.
    assertFalse(SignatureVerifier.INSTANCE.verify(null, PURCHASE, signature));
    assertFalse(SignatureVerifier.INSTANCE.verify(publicKey(store), PURCHASE, ""));
    assertFalse(SignatureVerifier.INSTANCE.verify("not a key", PURCHASE, signature));
    assertFalse(SignatureVerifier.INSTANCE.verify(publicKey(store), PURCHASE, "%%%"));
  }
}
