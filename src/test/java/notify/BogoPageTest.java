/*
 * Drives the bogo deep link through sign-in to the payment web page, then checks that the page's
 * URL carries the signed-in user's keys. A fresh user is seeded, and the link is routed while the
 * main screen runs. The login screen that the link requests is built, signed in and finished, and
 * its result is handed back to the main screen. The test then polls the main screen's started
 * activities for the web view screen, builds it, and reads the last URL its web view loaded.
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
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import co.elvovik.login.LoginActivity;
import co.elvovik.webview.internal.SpoonWebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import start.StartRunner;

/**
 * The "buy one get one" payment page from its link: a signed-out user signs in first, then the page opens
 * with the user's keys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BogoPageTest {
  static {
    Seed.startServer();
  }

  @Test
  public void theBogoLinkOpensThePaymentPageAfterSignIn() throws Exception {
    // The nanoTime suffix gives this run's e-mail address its own value, so it does not collide
    // with users seeded by earlier runs against the same server.
    long n = System.nanoTime();
    Seed.user("bo" + n + "@mail.example", "secret1", "Bo");
    Activity main = NotificationsTest.start();
    StartRunner.settle(500);
    // Drains every activity the start queued, so the next start read from the queue is the one the
    // link causes.
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    // what DeepLinkActivity does with a link opened while the app runs
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/purchase_bogo"));
    // Waits for a start that asks for a result: while signed out, the link first asks for the
    // login screen this way rather than opening the page.
    NotificationsTest.await(() -> Shadows.shadowOf(main).peekNextStartedActivityForResult() != null);
    ShadowActivity.IntentForResult login = Shadows.shadowOf(main).getNextStartedActivityForResult();
    assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

    // the user signs in on the login screen, which closes with its result
    Activity screen = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
    NotificationsTest.login("bo" + n + "@mail.example", "secret1");
    screen.finish();
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    // Returns the login screen's result under the same intent it was started with, so the main
    // screen's result handling runs as it would when the login screen comes back.
    Shadows.shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, Shadows.shadowOf(screen).getResultIntent());
    Intent next = null;
    // Polls up to 50 rounds of 100 ms settling, about 5 seconds in all. Each round drains all
    // started activities and keeps only the web view screen's intent; any other screen started in
    // between is dropped.
    for (int i = 0; i < 50 && next == null; i++) {
      StartRunner.settle(100);
      for (Intent started; (started = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
        if (SpoonWebViewActivity.class.getName().equals(started.getComponent().getClassName())) next = started;
      }
    }
    assertTrue("no payment page", next != null);
    Activity page = Robolectric.buildActivity(SpoonWebViewActivity.class, next).setup().get();
    StartRunner.settle(500);
    WebView web = page.findViewById(R.id.web_view);
    settings.Start.inScreen(page.findViewById(R.id.close_button)); // the page's own screen, closable
    Uri url = Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl());
    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    assertTrue(url.toString(), url.getPath().endsWith("/payment/event/bogo"));
    // The query names differ from the keys: auth_key must hold the device key, and refresh_token
    // must hold the access key.
    assertEquals(auth.getDeviceKey(), url.getQueryParameter("auth_key"));
    assertEquals(auth.getAccessKey(), url.getQueryParameter("refresh_token"));
    assertEquals(String.valueOf(auth.getUserId()), url.getQueryParameter("user_id"));
  }
}
