/*
 * Adds an operator notice with the admob_reward argument and installs a rewarded-ad viewer that
 * asks the server to verify the reward. It then opens the notifications screen from the side menu.
 * Tapping the first banner page must start the roulette web page, after which the server's
 * roulette check for ADMOB fails with 404. The viewer is static, so it is set before the app
 * starts and cleared at the end.
 */
package notify;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import co.elvovik.R;
import co.elvovik.webview.internal.roulette.RouletteWebViewActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The operator's reward banner on the notifications screen: its ad, watched to its end
 * (this test plays the viewer and the ad network's verification), opens the roulette page, and the
 * reward is spent on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RewardBannerTest {
  static {
    Seed.startServer();
  }

  @Test
  public void theBannersAdOpensTheRoulette() throws Exception {
    // The viewer gets the watching user's id and has the operator verify it for ADMOB; a checked
    // exception is wrapped because the lambda cannot throw one.
    RewardedAd.viewer = userId -> {
      try {
        Seed.operator("verifyAdReward", userId, "ADMOB");
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    };
    // Added before the app starts, so the notice is on the server when the screen loads its
    // banners.
    Seed.operator("addNotice", "Spin the roulette", "Watch an ad, spin once.", false, 8, "admob_reward");
    Activity main = NotificationsTest.start();
    long n = System.nanoTime();
    Seed sam = Seed.user("sam" + n + "@mail.example", "secret1", "Sam");
    NotificationsTest.login("sam" + n + "@mail.example", "secret1");

    Activity list = NotificationsTest.tapSideMenu(main, R.id.nav_notification);
    ViewPager2 banners = list.findViewById(R.id.banner_pager);
    // ViewPager2 keeps its pages in an inner RecyclerView, its first child, so page views are read
    // through its layout manager.
    RecyclerView pages = (RecyclerView) banners.getChildAt(0);
    // the notices shown, the pager goes back to its first page
    NotificationsTest.await(() -> banners.getCurrentItem() == 0 && pages.getLayoutManager().findViewByPosition(0) != null);
    View banner = pages.getLayoutManager().findViewByPosition(0);
    // The page must be shown with a real size, so the click reaches a laid-out banner.
    assertTrue(banner.isShown() && banner.getWidth() > 0 && banner.getHeight() > 0);
    banner.performClick();

    ShadowActivity shadow = Shadows.shadowOf(list);
    NotificationsTest.await(() -> shadow.peekNextStartedActivity() != null);
    Intent next = shadow.getNextStartedActivity();
    // The actual class name is the failure message, so a wrong route shows where it went.
    assertTrue(next.getComponent().getClassName(), RouletteWebViewActivity.class.getName().equals(next.getComponent().getClassName()));
    assertTrue(Uri.parse(next.getStringExtra("INTENT_EXTRA_URL")).getPath().endsWith("/roulette/reward-ads"));
    // The test expects a failed call to come back as an IllegalStateException whose message starts
    // with the status code; a call that succeeds reaches the AssertionError.
    try {
      sam.call("GET", "play/roulette/check/?event_type=ADMOB", null);
      throw new AssertionError("the reward was not spent");
    } catch (IllegalStateException spent) {
      assertTrue(spent.getMessage().startsWith("404"));
    }
    // Cleared so later tests in the same JVM do not inherit this viewer.
    RewardedAd.viewer = null;
  }
}
