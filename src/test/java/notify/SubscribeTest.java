package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import account.manager.AuthManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.store.SubscriptionWebViewActivity;
import co.elvovik.store.ui.purchase.PurchaseActivity;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/**
 * A membership of a DJ, unpaid. The DJ's profile's Subscribe opens the store's subscription page with
 * the user's tokens; the page, finding no spoons, asks the app to recharge; the spoon wallet opens and the
 * device's billing refuses; the server grants no membership and no spoons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SubscribeTest {
  static {
    Seed.startServer();
  }

  @Test
  public void anUnpaidMembershipIsRefused() throws Exception {
    Activity main = NotificationsTest.start();
    long n = System.nanoTime();
    Seed joy = Seed.user("joy" + n + "@mail.example", "secret1", "Joy" + n % 1000);
    Seed max = Seed.user("max" + n + "@mail.example", "secret1", "Max");
    joy.call("POST", "users/" + max.id + "/follow/", null);
    NotificationsTest.login("max" + n + "@mail.example", "secret1");

    // the DJ's profile, from the notification of the DJ's follow
    Activity list = NotificationsTest.tapSideMenu(main, R.id.nav_notification);
    String message = "Joy" + n % 1000 + " started following you.";
    NotificationsTest.await(() -> StartRunner.texts(list.getWindow().getDecorView()).contains(message));
    RecyclerView rows = NotificationsTest.find(list.findViewById(R.id.viewpager), RecyclerView.class);
    rows.getLayoutManager().findViewByPosition(0).performClick();
    Intent open = Shadows.shadowOf(list).getNextStartedActivity();
    Activity profile = Robolectric.buildActivity(NotificationsTest.classOf(open), open).setup().get();
    View subscribe = profile.findViewById(R.id.btn_subscribe);
    NotificationsTest.await(() -> subscribe.isShown() && subscribe.getWidth() > 0);
    subscribe.performClick();

    Intent next = started(profile, SubscriptionWebViewActivity.class);
    Activity page = Robolectric.buildActivity(SubscriptionWebViewActivity.class, next).setup().get();
    WebView web = page.findViewById(R.id.web_view);
    StartRunner.settle(300);
    assertTrue(web.isShown() && web.getMeasuredHeight() > 800);
    Uri url = Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl());
    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    assertEquals(account.manager.ServerUrls.INSTANCE.getStoreUrl() + "subscription", url.buildUpon().clearQuery().build().toString());
    assertEquals(String.valueOf(joy.id), url.getQueryParameter("following_id"));
    assertEquals(String.valueOf(max.id), url.getQueryParameter("user_id"));
    assertEquals(auth.getDeviceKey(), url.getQueryParameter("auth_key"));
    assertEquals(auth.getAccessKey(), url.getQueryParameter("refresh_token"));

    // the page's call through its bridge: no spoons for the membership, recharge
    Object bridge = Shadows.shadowOf(web).getJavascriptInterface("SpoonStoreBridge");
    Method call = bridge.getClass().getMethod("showMessageInAndroid", String.class);
    call.setAccessible(true);
    ShadowToast.reset();
    call.invoke(bridge, "{\"type\":\"subscription\",\"message\":{\"result\":\"recharge\"}}");
    Intent charge = started(page, PurchaseActivity.class);
    Activity wallet = Robolectric.buildActivity(PurchaseActivity.class, charge).setup().get();
    // no store app on this device: the billing library answers BILLING_UNAVAILABLE (3), which the wallet reports
    NotificationsTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("Something went wrong (3).", ShadowToast.getTextOfLatestToast());
    RecyclerView packs = wallet.findViewById(R.id.recycler_purchase);
    NotificationsTest.await(() -> packs.getLayoutManager().findViewByPosition(1) != null);
    packs.getLayoutManager().findViewByPosition(1).performClick();
    StartRunner.settle(500);
    Intent after = Shadows.shadowOf(wallet).getNextStartedActivity(); // none but the main screen's walkthrough
    assertTrue(String.valueOf(after), after == null || after.getComponent().getClassName().endsWith(".WalkthroughActivity"));

    assertEquals(0, max.call("GET", "v1/billing/" + max.id + "/balance", null).get("usableTotalCount").getAsInt());
    try {
      max.call("GET", "v1/store/subscription/following/" + joy.id + "/valid", null);
      fail("a membership was granted");
    } catch (IllegalStateException none) {
      assertTrue(none.getMessage(), none.getMessage().startsWith("404"));
    }
  }

  /** The next start of an activity of the type, among those started so far (the main screen may start its walkthrough meanwhile). */
  static Intent started(Activity from, Class<?> type) throws InterruptedException {
    Intent[] found = {null};
    NotificationsTest.await(() -> {
      for (Intent it; found[0] == null && (it = Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
        if (type.getName().equals(it.getComponent().getClassName())) found[0] = it;
      }
      return found[0] != null;
    });
    return found[0];
  }
}
