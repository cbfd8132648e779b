/*
 * Drives a listener through a live room to the DJ's mini-profile sheet and its Subscribe button.
 * It then checks the subscription web page's URL, the recharge hand-off to the purchase screen,
 * the refusal toast and the unchanged balance. Accounts, the live and the balance check go through
 * ProfileTest's HTTP helpers against the shared test server. Robolectric only records the
 * activities an app starts, so each screen is built by hand from the intent the previous step left
 * behind.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import co.elvovik.login.LoginManager;
import co.elvovik.store.SubscriptionWebViewActivity;
import co.elvovik.store.ui.purchase.PurchaseActivity;
import co.elvovik.user.UserProfileDialog;
import java.lang.reflect.Method;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/**
 * A listener opens the DJ's mini profile in the live and taps Subscribe; the store's subscription
 * page opens for the DJ, asks to recharge, the wallet's billing refuses (unpaid) and the server grants nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MiniProfileTest {
  static {
    // Any read of SERVER forces ProfileTest to initialise when this class loads, which happens
    // before Robolectric builds the application for the first test.
    ProfileTest.SERVER.length(); // the server starts before the application reads app.server
  }

  ActivityController<? extends Activity> screen;

  @After
  public void leave() throws Exception {
    // Null when the test failed before the room was built; otherwise the room is torn down before
    // signing out.
    if (screen != null) screen.pause().stop().destroy();
    // Signing out keeps the next test from starting with this listener's session, and the settle
    // lets queued main-looper work run first.
    LoginManager.INSTANCE.logout();
    StartRunner.settle(500);
  }

  @Test
  public void subscribeFromTheDjsMiniProfileIsRefusedUnpaid() throws Exception {
    // Every address, name and title goes through unique, so repeated runs against the same server
    // make fresh accounts and a title no other card shares.
    String dj = ProfileTest.account(ProfileTest.unique("mdj") + "@mail.example", ProfileTest.unique("Minidj"));
    int djId = ProfileTest.id(dj);
    String title = ProfileTest.unique("Members live ");
    ProfileTest.call(dj, "POST", "/lives/", Map.of("title", title));
    String email = ProfileTest.unique("mfan") + "@mail.example";
    int me = ProfileTest.id(ProfileTest.account(email, ProfileTest.unique("Minifan")));

    // the live's card on the LIVE tab opens the live; the listener grants what it asks
    Activity main = ProfileTest.startSignedIn(email);
    // Polls in 100 ms steps for at most 100 rounds, about 10 s, until the live card with the title
    // is drawn; if it never shows, the tap below fails.
    for (int i = 0; i < 100 && ProfileTest.shown(main.getWindow().getDecorView(), title) == null; i++) StartRunner.settle(100);
    ProfileTest.tap(main, title);
    StartRunner.settle(3000);
    // The tap only records the launch, so the live screen is built from that intent's component
    // class and extras and taken through setup (create, start, resume).
    Intent started = Shadows.shadowOf(main).getNextStartedActivity();
    screen = Robolectric.buildActivity(
        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
    Activity live = screen.get();
    // The live screen asks for runtime permissions on start; they are granted on the shadow
    // application and the result is delivered by hand with an all-zero results array, zero being
    // PERMISSION_GRANTED.
    ShadowActivity.PermissionsRequest req = Shadows.shadowOf(live).getLastRequestedPermission();
    Shadows.shadowOf(live.getApplication()).grantPermissions(req.requestedPermissions);
    live.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[req.requestedPermissions.length]);
    StartRunner.settle(3000);

    // the DJ in the room's header opens the DJ's mini profile, whose Subscribe opens the subscription page
    assertTrue(live.findViewById(R.id.cl_user_info).performClick());
    StartRunner.settle(2000);
    // The sheet is found by type among the support fragment manager's fragments; if several
    // matched, the last one wins.
    DialogFragment sheet = null;
    for (Fragment f : ((FragmentActivity) live).getSupportFragmentManager().getFragments()) {
      if (f instanceof UserProfileDialog) sheet = (DialogFragment) f;
    }
    // On failure the message lists the fragments present, showing what opened instead.
    assertNotNull(StartRunner.fragments(live).toString(), sheet);
    View window = sheet.getDialog().getWindow().getDecorView();
    StartRunner.screenshot(window, new java.io.File("target/mini-profile-subscribe.png"));
    // The search runs in the sheet's own dialog window, since a dialog's views are not under the
    // activity's decor view.
    View subscribe = ProfileTest.shown(window, live.getString(R.string.common_subscribe));
    assertNotNull(StartRunner.texts(window).toString(), subscribe);
    while (!subscribe.isClickable()) subscribe = (View) subscribe.getParent();
    Rect r = new Rect();
    // The button must be whole on screen: its visible rect as tall as the view and its bottom no
    // lower than the sheet window's height.
    assertTrue(subscribe.getGlobalVisibleRect(r) && r.height() == subscribe.getHeight() && r.bottom <= window.getHeight());
    assertTrue(subscribe.performClick());
    StartRunner.settle(500);
    Intent open;
    // Drains the recorded launches until one targets the subscription page; null means none did.
    do open = Shadows.shadowOf(live).getNextStartedActivity();
    while (open != null && !SubscriptionWebViewActivity.class.getName().equals(open.getComponent().getClassName()));
    assertNotNull("the subscription page did not open", open);
    Activity page = Robolectric.buildActivity(SubscriptionWebViewActivity.class, open).setup().get();
    WebView web = page.findViewById(R.id.web_view);
    StartRunner.settle(300);
    Uri url = Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl());
    // With the query cleared, scheme, host and path must equal the store base URL followed by
    // "subscription".
    assertEquals(account.manager.ServerUrls.INSTANCE.getStoreUrl() + "subscription", url.buildUpon().clearQuery().build().toString());
    assertEquals("0", url.getQueryParameter("status")); // a membership, not a gift
    // following_id must name the DJ and user_id the listener, both as the decimal ids read from
    // the server.
    assertEquals(String.valueOf(djId), url.getQueryParameter("following_id"));
    assertEquals(String.valueOf(me), url.getQueryParameter("user_id"));

    // the page's call through its bridge: no spoons for the membership, recharge; the device's billing refuses
    Object bridge = Shadows.shadowOf(web).getJavascriptInterface("SpoonStoreBridge");
    Method call = bridge.getClass().getMethod("showMessageInAndroid", String.class);
    // setAccessible lets the reflective call work even when the bridge's class itself is not
    // public.
    call.setAccessible(true);
    // Reset so the toast check below can only see toasts raised from this point on.
    ShadowToast.reset();
    call.invoke(bridge, "{\"type\":\"subscription\",\"message\":{\"result\":\"recharge\"}}");
    StartRunner.settle(500);
    Intent charge = Shadows.shadowOf(page).getNextStartedActivity();
    assertEquals(PurchaseActivity.class.getName(), charge.getComponent().getClassName());
    // Building the purchase screen runs its billing flow; the refusal is observable only as the
    // toast awaited below.
    Robolectric.buildActivity(PurchaseActivity.class, charge).setup();
    // Same polling bound as above: up to 100 rounds of 100 ms until any toast appears.
    for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) StartRunner.settle(100);
    assertEquals("Something went wrong (3).", ShadowToast.getTextOfLatestToast());

    // The listener's usable count must still be 0 on the server, read with the DJ's credentials.
    assertEquals(0, ProfileTest.call(dj, "GET", "/v1/billing/" + me + "/balance", null).get("usableTotalCount").getAsInt());
  }
}
