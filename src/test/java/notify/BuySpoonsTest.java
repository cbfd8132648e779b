/*
 * Tests a spoon purchase against a test billing service bound under the store's package, with an
 * RSA key pair acting as the store's signing key and its public half registered with the server.
 * The first purchase runs before any payer is set; it must leave the wallet screen finishing, a
 * failure toast and a zero balance. A payer is then set that records the purchase token on the
 * server and signs the purchase JSON with the private key. The same purchase must then give a
 * success toast and 100 usable spoons. buy() walks the UI path both times, reopening the wallet
 * from the side menu.
 */
package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Base64;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import co.elvovik.store.ui.purchase.PurchaseActivity;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.InAppBillingService;
import com.google.android.material.navigation.NavigationView;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying spoons in the spoon wallet through the Play Store's billing service. The store
 * declines while unpaid; paid by this test (the store's side: its signing key and its record of the
 * purchase), the app's own checks pass and the server charges the wallet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BuySpoonsTest {
  static {
    Seed.startServer();
  }

  @Test
  public void unpaidPurchaseFailsAndPaidOneChargesTheWallet() throws Exception {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
    generator.initialize(2048);
    KeyPair store = generator.generateKeyPair();
    // The public key is sent X.509-encoded and Base64 without line breaks, so the server can check
    // signatures made with the private half.
    Seed.operator("setStoreKey", Base64.encodeToString(store.getPublic().getEncoded(), Base64.NO_WRAP));
    // Prices are in micros: 1_100_000 is $1.10 and 11_000_000 is $11.00, matching each display
    // string.
    InAppBillingService.publish("net.spooncast.spoon10", 1_100_000L, "USD", "$1.10");
    InAppBillingService.publish("net.spooncast.spoon100", 11_000_000L, "USD", "$11.00");
    // Registered before the main screen starts, so the service and its binding are in place before
    // any app code tries to bind.
    installStore(RuntimeEnvironment.getApplication());

    Activity main = NotificationsTest.start();
    long n = System.nanoTime();
    Seed ivy = Seed.user("ivy" + n + "@mail.example", "secret1", "Ivy");
    NotificationsTest.login("ivy" + n + "@mail.example", "secret1");

    assertTrue(buy(main).isFinishing());
    assertEquals("The purchase failed.", ShadowToast.getTextOfLatestToast());
    // The declined purchase must not charge anything, so the usable balance stays 0.
    assertEquals(0, ivy.call("GET", "v1/billing/" + ivy.id + "/balance", null).get("usableTotalCount").getAsInt());

    // The payer gets the purchase JSON and returns its signature. It first records the purchase
    // token on the server as a purchase of the 100 pack, so the server can find the purchase when
    // asked to charge.
    InAppBillingService.payer = json -> {
      try {
        Seed.operator("addStorePurchase", new JSONObject(json).getString("purchaseToken"), "net.spooncast.spoon100");
        // The signature covers exactly the UTF-8 bytes of this JSON string, so the same unmodified
        // string has to travel with it.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(store.getPrivate());
        signer.update(json.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
      } catch (Exception e) {
        // Wraps the checked exceptions, since the payer lambda cannot throw them.
        throw new IllegalStateException(e);
      }
    };
    buy(main);
    assertEquals("You bought 100 spoons.", ShadowToast.getTextOfLatestToast());
    assertEquals(100, ivy.call("GET", "v1/billing/" + ivy.id + "/balance", null).get("usableTotalCount").getAsInt());
  }

  /** The Play Store app on the device: its billing service, found and bound as the system would. */
  private static void installStore(Application app) {
    // The bind action is used three times: for the package manager's filter, for resolving the
    // service, and for the bind intent. With the same action each time, a bind by the app resolves
    // to this service.
    String bind = "com.android.vending.billing.InAppBillingService.BIND";
    ComponentName service = new ComponentName("com.android.vending", InAppBillingService.class.getName());
    Shadows.shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
    Shadows.shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(bind));
    // The binder comes from a created instance of the test service; every bind for the intent
    // below receives this same binder.
    IBinder binder = Robolectric.buildService(InAppBillingService.class).create().get().onBind(null);
    Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        new Intent(bind).setPackage("com.android.vending").setComponent(service), service, binder);
  }

  /** Opens the wallet from the side menu and taps the 100 spoon pack; the store's answer comes back as its screen's result. */
  private static Activity buy(Activity main) throws Exception {
    // Drains starts left from earlier steps, so the next start read from the queue is the
    // wallet's.
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // the first start's walkthrough
    ((NavigationView) main.findViewById(R.id.navi_view)).getMenu().performIdentifierAction(R.id.nave_wallet, 0);
    NotificationsTest.await(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
    Intent next = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
    Activity wallet = Robolectric.buildActivity(PurchaseActivity.class, next).setup().get();
    RecyclerView packs = wallet.findViewById(R.id.recycler_purchase);
    // Waits until both published packs are listed.
    NotificationsTest.await(() -> packs.getAdapter().getItemCount() == 2);
    // Clears earlier toasts: getTextOfLatestToast stays null until a new one shows, so the wait at
    // the end sees only this purchase's toast.
    ShadowToast.reset();
    NotificationsTest.await(() -> packs.getLayoutManager().findViewByPosition(1) != null);
    // Position 1 is the second pack, the one the test expects to buy 100 spoons.
    packs.getLayoutManager().findViewByPosition(1).performClick();

    NotificationsTest.await(() -> Shadows.shadowOf(wallet).peekNextStartedActivity() != null);
    Intent flow = Shadows.shadowOf(wallet).getNextStartedActivity();
    // The proxy screen, built from the flow intent, launches the buy intent sender. The test reads
    // that request and answers it in place of the store.
    Activity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, flow).setup().get();
    ShadowActivity.IntentSenderRequest request = Shadows.shadowOf(proxy).getLastIntentSenderRequest();
    PendingIntent buy = flow.getParcelableExtra("BUY_INTENT");
    // Answers with RESULT_OK, using the buy PendingIntent's saved intent as the data, so the reply
    // carries what the test service put in that intent.
    Shadows.shadowOf(proxy).callOnActivityResult(request.requestCode, Activity.RESULT_OK,
        Shadows.shadowOf(buy).getSavedIntent());
    // Waits for any toast, since the success and failure paths show different texts.
    NotificationsTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
    return wallet;
  }
}
