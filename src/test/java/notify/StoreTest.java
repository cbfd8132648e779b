package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import co.elvovik.store.ui.purchase.PurchaseActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import account.manager.AuthManager;
import android.net.Uri;
import android.webkit.WebView;
import co.elvovik.SpoonApplication;
import co.elvovik.store.itemstore.ItemStoreActivity;
import java.lang.reflect.Method;
import start.StartRunner;

/** Issue 20: the spoon wallet from the side menu lists the spoon packs; the device's billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StoreTest {
  static {
    Seed.startServer();
  }

  @Test
  public void walletListsPacksAndBillingRefuses() throws Exception {
    Seed.operator("addGiftCode", "STOREGIFT0000040", 40);
    Activity main = NotificationsTest.start();
    long n = System.nanoTime();
    Seed fay = Seed.user("fay" + n + "@mail.example", "secret1", "Fay");
    JsonObject code = new JsonObject();
    code.addProperty("code", "STOREGIFT0000040");
    fay.call("POST", "billings/giftcode/redeem/", code);
    NotificationsTest.login("fay" + n + "@mail.example", "secret1");

    ((NavigationView) main.findViewById(R.id.navi_view)).getMenu().performIdentifierAction(R.id.nave_wallet, 0);
    NotificationsTest.await(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
    Intent next = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
    Activity store = Robolectric.buildActivity(PurchaseActivity.class, next).setup().get();

    // the balance the billing host holds; the packs that the config's PURCHASE_SPOON and SPOON_PRICE name
    NotificationsTest.await(() -> StartRunner.texts(store.getWindow().getDecorView()).contains("40"));
    List<String> shown = StartRunner.texts(store.getWindow().getDecorView());
    assertTrue(shown.toString(), shown.contains("Spoon wallet") && shown.contains("100 Spoon") && shown.contains("$ 11.00"));
    RecyclerView packs = store.findViewById(R.id.recycler_purchase);
    assertEquals(6, packs.getAdapter().getItemCount());
    View row = packs.getLayoutManager().findViewByPosition(1);
    assertTrue(row.getHeight() > 0 && row.isShown());

    // no store app on this device: the billing library answers BILLING_UNAVAILABLE (3), which the screen reports
    NotificationsTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("Something went wrong (3).", ShadowToast.getTextOfLatestToast());
    row.performClick();
    StartRunner.settle(500);
    assertEquals(null, Shadows.shadowOf(store).getNextStartedActivity());
    assertEquals(40, fay.call("GET", "v1/billing/" + fay.id + "/balance", null).get("usableTotalCount").getAsInt());
  }

  @Test
  public void itemStorePageOpensWithTokensAndItsRechargeCallOpensThePurchase() throws Exception {
    Activity main = NotificationsTest.start();
    long n = System.nanoTime();
    Seed gus = Seed.user("gus" + n + "@mail.example", "secret1", "Gus");
    NotificationsTest.login("gus" + n + "@mail.example", "secret1");

    Activity store = NotificationsTest.tapSideMenu(main, R.id.nav_item_store);
    assertTrue(store instanceof ItemStoreActivity);
    WebView web = store.findViewById(R.id.web_view);
    StartRunner.settle(300);
    // Robolectric's web view takes its measured size but no bounds
    assertTrue(web.getMeasuredHeight() > 800 && web.isShown());
    Uri page = Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl());
    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    assertEquals(account.manager.ServerUrls.INSTANCE.getStoreUrl() + "item-store", page.buildUpon().clearQuery().build().toString());
    assertEquals(String.valueOf(gus.id), page.getQueryParameter("user_id"));
    assertEquals(auth.getDeviceKey(), page.getQueryParameter("auth_key"));
    assertEquals(auth.getAccessKey(), page.getQueryParameter("refresh_token"));

    // the page's calls through its bridge: the history tab with its new-dot, then "recharge"
    Object bridge = Shadows.shadowOf(web).getJavascriptInterface("SpoonStoreBridge");
    Method call = bridge.getClass().getMethod("showMessageInAndroid", String.class);
    call.setAccessible(true);
    call.invoke(bridge, "{\"type\":\"button\",\"message\":{\"key\":\"store_history\",\"status\":1}}");
    StartRunner.settle(200);
    assertTrue(store.findViewById(R.id.tv_history).isShown() && store.findViewById(R.id.iv_history_new).isShown());
    call.invoke(bridge, "{\"type\":\"purchase\",\"message\":{\"result\":\"recharge\"}}");
    NotificationsTest.await(() -> Shadows.shadowOf(store).peekNextStartedActivity() != null);
    Intent next = Shadows.shadowOf(store).getNextStartedActivity();
    Activity purchase = Robolectric.buildActivity(PurchaseActivity.class, next).setup().get();
    List<String> shown = StartRunner.texts(purchase.getWindow().getDecorView());
    assertTrue(shown.toString(), shown.contains("Buy spoons") && shown.contains("10 Spoon"));
  }
}
