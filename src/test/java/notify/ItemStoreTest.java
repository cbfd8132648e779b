/*
 * Signs in a new user and opens the item store from the side menu. It checks that the store's web
 * view is tall and shown, and that it loaded the store URL plus "item-store" with the user's id
 * and keys. It then calls the page's bridge by reflection with two JSON messages. The first must
 * show the history button with its new marker; the second, "recharge", must start the purchase
 * screen listing the 10-spoon pack.
 */
package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.store.itemstore.ItemStoreActivity;
import co.elvovik.store.ui.purchase.PurchaseActivity;
import java.lang.reflect.Method;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** The item store from the side menu: the service's page opens with the user's tokens; its bridge calls work. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ItemStoreTest {
  static {
    Seed.startServer();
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
    // Strips the query, so the base URL compares exactly against the store URL followed by
    // "item-store".
    assertEquals(account.manager.ServerUrls.INSTANCE.getStoreUrl() + "item-store", page.buildUpon().clearQuery().build().toString());
    assertEquals(String.valueOf(gus.id), page.getQueryParameter("user_id"));
    // As on other pages, auth_key must hold the device key and refresh_token the access key.
    assertEquals(auth.getDeviceKey(), page.getQueryParameter("auth_key"));
    assertEquals(auth.getAccessKey(), page.getQueryParameter("refresh_token"));

    // the page's calls through its bridge: the history tab with its new-dot, then "recharge"
    Object bridge = Shadows.shadowOf(web).getJavascriptInterface("SpoonStoreBridge");
    // The bridge is reached by reflection through its runtime class; setAccessible lets the call
    // through even if that class is not public.
    Method call = bridge.getClass().getMethod("showMessageInAndroid", String.class);
    call.setAccessible(true);
    // Status 1 is the value this test pairs with a shown new marker next to the history button.
    call.invoke(bridge, "{\"type\":\"button\",\"message\":{\"key\":\"store_history\",\"status\":1}}");
    StartRunner.settle(200);
    assertTrue(store.findViewById(R.id.tv_history).isShown() && store.findViewById(R.id.iv_history_new).isShown());
    call.invoke(bridge, "{\"type\":\"purchase\",\"message\":{\"result\":\"recharge\"}}");
    // Waits for the recharge start, which may happen after the call returns.
    NotificationsTest.await(() -> Shadows.shadowOf(store).peekNextStartedActivity() != null);
    Intent next = Shadows.shadowOf(store).getNextStartedActivity();
    Activity purchase = Robolectric.buildActivity(PurchaseActivity.class, next).setup().get();
    List<String> shown = StartRunner.texts(purchase.getWindow().getDecorView());
    assertTrue(shown.toString(), shown.contains("Buy spoons") && shown.contains("10 Spoon"));
  }
}
