package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.webview.internal.roulette.RouletteWebViewActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.navigation.NavigationView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import start.StartRunner;

/**
 * The side menu's reward ad. Watched to its end (this test plays the viewer, and the ad
 * network's verification of the reward with the server), it opens the roulette page as the user;
 * the reward is spent on that play. An ad whose reward the network never verified opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RouletteTest {
  static {
    Seed.startServer();
  }

  private static boolean verified = true;

  @Test
  public void aWatchedAdOpensTheRoulette() throws Exception {
    RewardedAd.viewer = userId -> {
      try {
        if (verified) Seed.operator("verifyAdReward", userId, "ADMOB");
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    };
    Activity main = NotificationsTest.start();
    long n = System.nanoTime();
    Seed.user("rita" + n + "@mail.example", "secret1", "Rita");
    NotificationsTest.login("rita" + n + "@mail.example", "secret1");
    NavigationView navi = main.findViewById(R.id.navi_view);
    ShadowActivity shadow = Shadows.shadowOf(main);

    navi.getMenu().performIdentifierAction(R.id.nav_reward_ad, 0);
    NotificationsTest.await(() -> shadow.peekNextStartedActivity() != null);
    Intent next = shadow.getNextStartedActivity();
    Activity page = Robolectric.buildActivity(NotificationsTest.classOf(next), next).setup().get();
    assertTrue(page instanceof RouletteWebViewActivity);
    StartRunner.settle(500);
    WebView web = page.findViewById(R.id.web_view);
    // Robolectric's web view takes its measured size but no bounds
    assertTrue(web.isShown() && web.getMeasuredWidth() > 0 && web.getMeasuredHeight() > 800);
    Uri url = Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl());
    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    assertTrue(url.toString(), url.getPath().endsWith("/roulette/reward-ads"));
    assertEquals(auth.getDeviceKey(), url.getQueryParameter("token"));
    assertEquals(auth.getAccessKey(), url.getQueryParameter("refresh_token"));
    // the page's exit popup closes it through its bridge
    Object bridge = Shadows.shadowOf(web).getJavascriptInterface("SpoonCommonBridge");
    bridge.getClass().getMethod("onClose", String.class).invoke(bridge, "exit");
    assertTrue(page.isFinishing());

    verified = false; // watched, but the network never tells the server: the check fails after its retries
    navi.getMenu().performIdentifierAction(R.id.nav_reward_ad, 0);
    StartRunner.settle(6000);
    assertNull(shadow.getNextStartedActivity());
    RewardedAd.viewer = null;
  }
}
