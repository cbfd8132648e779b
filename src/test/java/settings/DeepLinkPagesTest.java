package settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import co.elvovik.login.LoginManager;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** Issue 21: the deep-link pages DeepLinkTest leaves out open on what they name, with the server's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DeepLinkPagesTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @After
  public void reset() {
    LoginManager.INSTANCE.logout();
  }

  private static Activity open(Activity main, String link) throws Exception {
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what came before
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/" + link));
    for (int i = 0; i < 100 && Shadows.shadowOf(main).peekNextStartedActivity() == null; i++) StartRunner.settle(100);
    return Start.next(main);
  }

  private static View waitFor(Activity page, String text) throws Exception {
    View root = page.getWindow().getDecorView();
    for (int i = 0; i < 100; i++) {
      try {
        return Start.onScreen(root, text);
      } catch (AssertionError e) {
        StartRunner.settle(100);
      }
    }
    return Start.onScreen(root, text);
  }

  /** A hashtag link opens the tag's page: its name and the cast the server holds under it. */
  @Test
  public void hashtagLinkShowsTheTagsContent() throws Exception {
    Start.otherUser("Tag DJ");
    Start.call("POST", "/casts/", Map.of("title", "Moonlit cast", "voice_key", "cast/moon.m4a",
        "tags", java.util.List.of("moonlit")), Start.other);
    Activity main = Start.launch(true);
    Activity page = open(main, "hashtag?hashtag=moonlit");
    assertTrue(page.toString(), page instanceof co.elvovik.hashtag.view.HashtagActivity);
    waitFor(page, "#moonlit");
    waitFor(page, "Moonlit cast");
  }

  /** Links to a DJ's profile wall, the profile editor and the announcements open them on the server's data. */
  @Test
  public void profileAndNoticeLinksOpenTheirPages() throws Exception {
    int dj = Start.otherUser("Wall DJ");
    Start.operator("addNotice", "Linked notice", "Read from a link", false, 0);
    Activity main = Start.launch(true);
    Object[][] links = {
        {"profile_wall?user_id=" + dj, co.elvovik.user.ProfileActivity.class, "Wall DJ"},
        {"edit_profile", co.elvovik.profile.edit.ProfileEditActivity.class, "Setter"},
        {"announcement", co.elvovik.settings.notice.NoticeActivity.class, "Linked notice"},
    };
    StringBuilder failed = new StringBuilder();
    for (Object[] link : links) {
      Activity page = open(main, (String) link[0]);
      try {
        assertTrue(page.toString(), ((Class<?>) link[1]).isInstance(page));
        waitFor(page, (String) link[2]);
      } catch (AssertionError e) {
        failed.append(link[0]).append(": ").append(e.getMessage()).append('\n');
      }
      page.finish();
    }
    assertTrue(failed.toString(), failed.length() == 0);
  }

  /** The wallet's links (wallet, purchase, free recharge) open the spoon wallet with the packs the config names. */
  @Test
  public void walletLinksOpenTheSpoonWallet() throws Exception {
    Activity main = Start.launch(true);
    for (String link : new String[] {"spoon_wallet", "purchase", "free_recharge_page"}) {
      Activity page = open(main, link);
      assertTrue(link + ": " + page, page instanceof co.elvovik.store.ui.purchase.PurchaseActivity);
      waitFor(page, "Spoon wallet");
      waitFor(page, "100 Spoon");
      page.finish();
    }
  }

  /** The my_profile link turns the main screen to its PROFILE tab, on the user's own profile. */
  @Test
  public void myProfileLinkShowsTheProfileTab() throws Exception {
    Activity main = Start.launch(true);
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/my_profile"));
    waitFor(main, "Setter");
    assertTrue(((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(
        co.elvovik.R.id.bottom_navigation)).getSelectedItemId() == co.elvovik.R.id.home_profile);
  }
}
