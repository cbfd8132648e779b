package settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** The deep-link pages DeepLinkTest leaves out open on what they name, with the server's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DeepLinkPagesTest extends LinkTests {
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
    opensEach(main, links);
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

  /** The create links open the create screen on the tab they name, its form on screen. */
  @Test
  public void createLinksOpenTheirForms() throws Exception {
    Activity main = Start.launch(true);
    Object[][] links = {
        {"create_live", co.elvovik.live.addedit.AddLiveFragment.class},
        {"create_cast", co.elvovik.cast.addedit.AddCastFragment.class},
        {"create_talk", talk.ui.AddTalkFragment.class},
    };
    StringBuilder failed = new StringBuilder();
    for (Object[] link : links) {
      Activity page = open(main, (String) link[0]);
      try {
        assertTrue(page.toString(), page instanceof co.elvovik.home.create.AddContentsActivity);
        androidx.fragment.app.Fragment form = null;
        for (androidx.fragment.app.Fragment f
            : ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager().getFragments()) {
          if (((Class<?>) link[1]).isInstance(f)) form = f;
        }
        assertTrue("no " + link[1], form != null);
        Start.inScreen(form.requireView());
      } catch (AssertionError e) {
        failed.append(link[0]).append(": ").append(e.getMessage()).append('\n');
      }
      page.finish();
    }
    assertTrue(failed.toString(), failed.length() == 0);
  }

  /** Links to a list of lives open it over the main screen's tabs with the server's live in it. */
  @Test
  public void listLinksShowTheirListsOnTheMainScreen() throws Exception {
    Start.otherUser("List DJ");
    Start.call("POST", "/lives/", Map.of("title", "Linked live", "categories", java.util.List.of("listener_discretion")),
        Start.other);
    Activity main = Start.launch(true);
    String[][] links = {
        {"recommend_page", "For you", "Linked live"},
        {"live_category?category=listener_discretion", "Lives by category", "Linked live"},
    };
    androidx.fragment.app.FragmentManager fragments =
        ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager();
    StringBuilder failed = new StringBuilder();
    for (String[] link : links) {
      DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/" + link[0]));
      StartRunner.settle(1000);
      try {
        waitFor(main, link[1]);
        waitFor(main, link[2]);
      } catch (AssertionError e) {
        failed.append(link[0]).append(": ").append(e).append('\n');
      }
      fragments.popBackStack(); // Back
      StartRunner.settle(500);
    }
    assertTrue(failed.toString(), failed.length() == 0);
  }

  /** Links to a post, the voice profile and the liked list open them on the server's data. */
  @Test
  public void contentLinksOpenTheirPages() throws Exception {
    Start.otherUser("Post DJ");
    int post = Start.call("POST", "/posts/", Map.of("contents", "Linked post text", "visibleOption", "ALL"), Start.other)
        .get("id").getAsInt();
    int cast = Start.call("POST", "/casts/", Map.of("title", "Listed song", "voice_key", "cast/l.m4a"), Start.other)
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    Activity main = Start.launch(true);
    Start.call("POST", "/casts/" + cast + "/like/", null,
        co.elvovik.SpoonApplication.Companion.getAuthManager().getBearerToken());
    Object[][] links = {
        {"post?object_id=" + post, co.elvovik.profile.board.dj.posts.details.PostDetailsActivity.class, "Linked post text"},
        {"voice_profile", co.elvovik.profile.voice.AddVoiceProfileActivity.class,
            main.getString(co.elvovik.R.string.profile_edit_voice_profile)},
        {"like_page", co.elvovik.home.profile.view.LikeListActivity.class, "Listed song"},
    };
    opensEach(main, links);
  }

  /** A DJ's live link joins the live the DJ is on now. */
  @Test
  public void userLiveLinkJoinsTheDjsLive() throws Exception {
    int dj = Start.otherUser("On-air DJ");
    int live = Start.call("POST", "/lives/", Map.of("title", "DJ's live now"), Start.other)
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    Activity main = Start.launch(true);
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/user_live?user_id=" + dj));
    for (int i = 0; i < 100 && Shadows.shadowOf(main).peekNextStartedActivity() == null; i++) StartRunner.settle(100);
    android.content.Intent room = Shadows.shadowOf(main).getNextStartedActivity();
    assertTrue(String.valueOf(room), room != null && co.elvovik.live.LiveActivity.class.getName().equals(room.getComponent().getClassName()));
    co.elvovik.domain.models.LiveItem item = room.getParcelableExtra("live_item");
    assertTrue(String.valueOf(item), item.getId() == live && "DJ's live now".equals(item.getTitle()));
  }

  /** The sign-in link opens the login chooser for a signed-out user. */
  @Test
  public void signInLinkOpensTheLogin() throws Exception {
    Activity main = Start.launch(false);
    Activity page = open(main, "signin");
    assertTrue(page.toString(), page instanceof co.elvovik.login.LoginActivity);
    waitFor(page, page.getString(co.elvovik.R.string.login_google)); // the US chooser offers no e-mail login
  }

  /** Opens each link {link, page class, text}: the page is of its class and shows its text. */
  private static void opensEach(Activity main, Object[][] links) throws Exception {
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
}
