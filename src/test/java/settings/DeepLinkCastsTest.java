/*
 * Drives cast-related deep links through DeepLinkRouter in a Robolectric activity and checks the
 * screens they lead to. Each test seeds server data as a second user through Start, launches the
 * main activity, hands a scheme URI to the router, and waits for a fragment or activity before
 * inspecting it. The Compose list screens are read with shown, which walks semantics nodes, and
 * waited on with pump, which steps the main looper and draws the window itself, because a running
 * animation keeps the looper from ever idling. The subscription test drains the started-activity
 * queue first, so the next started activity is the one the link caused.
 */
package settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import co.elvovik.SpoonApplication;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import start.StartRunner;

/** The cast links (category, Spoon pick, curation, saved playlist) and my subscriptions reach their content. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DeepLinkCastsTest extends LinkTests {
  /**
   * Posts a cast as the other user with fixed voice and image keys and the given category, and
   * returns the id of the first entry in the response's results array; an empty category is sent
   * as is.
   */
  private static int cast(String title, String category) throws Exception {
    return Start.call("POST", "/casts/", Map.of("title", title, "voice_key", "cast/c.m4a", "img_key", "cast/c.png",
        "category", category), Start.other).getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
  }

  /** Whether a Compose text node shows text inside the screen, laid out. */
  private static boolean shown(View view, String text) {
    // The window's root view bounds the check, so a node scrolled below or beside the screen
    // counts as not shown.
    View root = view.getRootView();
    for (SemanticsNode n : Start.nodes(view)) {
      // getOrNull gives null for nodes with no text property, and those are skipped; only an exact
      // match of one text span counts, not a substring.
      List<AnnotatedString> t = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getText());
      if (t == null || t.stream().noneMatch(a -> a.getText().equals(text))) continue;
      Rect at = n.getBoundsInWindow();
      // A node passes only with nonzero width and height and its whole rectangle inside the root's
      // size; a zero size means not laid out yet, and a partly off-screen node fails.
      if (at.getWidth() > 0 && at.getHeight() > 0 && at.getLeft() >= 0 && at.getTop() >= 0
          && at.getRight() <= root.getWidth() && at.getBottom() <= root.getHeight()) return true;
    }
    // False also when no node carries the text, as before the list has loaded.
    return false;
  }

  /**
   * Runs the main looper's tasks a few at a time, drawing the window as the screen would, until done (at most 40 s):
   * while an endless Compose animation runs, each frame asks the next at once, so idling the looper never ends.
   */
  private static boolean pump(Activity activity, BooleanSupplier done) throws InterruptedException {
    ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
    View root = activity.getWindow().getDecorView();
    // The deadline is wall-clock time, not looper time, because each round sleeps for real.
    long end = System.currentTimeMillis() + 40_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      // At most 50 tasks per round, so a frame callback that keeps posting the next frame cannot
      // trap the loop here; the condition is rechecked after each batch.
      for (int i = 0; i < 50 && !looper.isIdle(); i++) looper.runOneTask();
      // Drawing into a fresh bitmap makes the views render as on a device; the size is clamped to
      // at least 1 because createBitmap rejects a zero dimension before the window is measured.
      root.draw(new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888)));
      // The real sleep gives work on other threads time to progress before the next round.
      Thread.sleep(20);
    }
    // The condition is read once more, so callers can tell a timeout (false) from success.
    return done.getAsBoolean();
  }

  /** The category, Spoon pick and curation links open the cast list over the CAST tab with the server's casts. */
  @Test
  public void castListLinksListTheirCasts() throws Exception {
    // One cast goes in the featured category and one, with no category, is curated into type 1, so
    // each link has a cast it should show and, for two links, one it must not.
    Start.otherUser("Cast DJ");
    cast("Starred cast", "featured");
    int curated = cast("Curated cast", "");
    // Names curation type 1 "Rainy picks" and puts the second cast in it, giving the curation link
    // both its title and its content.
    Start.operator("setSetting", "CURATION_TYPE1", "Rainy picks");
    Start.operator("curate", 1, curated);
    Activity main = Start.launch(true);
    // Each row is the link path, the cast that must show, the cast that must not (null for none)
    // and the list's title; e.g. the featured row expects Starred cast but not Curated cast.
    String[][] links = {
        {"cast_category?category=featured", "Starred cast", "Curated cast", co.elvovik.cast.model.CastKeyword.FEATURED.getTitleWithEmoji(main)},
        {"cast_spoon_pick", "Starred cast", null, main.getString(co.elvovik.R.string.cast_main_group_pick)},
        {"curation?type=1", "Curated cast", "Starred cast", "Rainy picks"},
    };
    FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
    View root = main.getWindow().getDecorView();
    // Failures are collected instead of asserted at once, so one run reports every link that went
    // wrong.
    StringBuilder failed = new StringBuilder();
    for (String[] link : links) {
      DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/" + link[0]));
      // Waits for the list fragment and its expected cast; the result is ignored because the
      // checks below say what was missing.
      pump(main, () -> fragments.findFragmentByTag("CastListFragment") != null && shown(root, link[1]));
      Fragment list = fragments.findFragmentByTag("CastListFragment");
      // The message gives the list's semantics node count, telling an empty list from a missing
      // one.
      if (list == null || !shown(list.requireView(), link[1])) {
        failed.append(link[0]).append(": ").append(list == null ? "no list" : Start.nodes(list.requireView()).size() + " nodes")
            .append('\n');
      } else if (link[2] != null && shown(list.requireView(), link[2])) {
        failed.append(link[0]).append(": lists ").append(link[2]).append('\n');
      } else if (!shown(list.requireView(), link[3])) {
        failed.append(link[0]).append(": no title ").append(link[3]).append('\n');
      }
      // Popping and waiting for the fragment to go keeps the next link from finding this link's
      // list under the same tag.
      fragments.popBackStack(); // Back
      pump(main, () -> fragments.findFragmentByTag("CastListFragment") == null);
    }
    assertTrue(failed.toString(), failed.length() == 0);
  }

  /** The my_subscription link opens my subscriptions on its second tab, its count on screen. */
  @Test
  public void mySubscriptionLinkShowsTheSubscribedTab() throws Exception {
    Activity main = Start.launch(true);
    // The empty loop body just discards each queued intent, so the next started activity can only
    // be the link's.
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/my_subscription"));
    // Polls up to 50 times, settling with 100 after each empty peek; peeking leaves the intent for
    // Start.next.
    for (int i = 0; i < 50 && Shadows.shadowOf(main).peekNextStartedActivity() == null; i++) StartRunner.settle(100);
    Activity page = Start.next(main);
    assertTrue(page.toString(), page instanceof co.elvovik.subscribe.view.MySubscriptionActivity);
    StartRunner.settle(1500);
    com.google.android.material.tabs.TabLayout tabs = page.findViewById(co.elvovik.R.id.tabs);
    // Index 1 is the second tab, the one the link selects.
    assertTrue("tab " + tabs.getSelectedTabPosition(), tabs.getSelectedTabPosition() == 1);
    Start.onScreen(page.getWindow().getDecorView(), page.getString(co.elvovik.R.string.common_my_subscription));
    Start.inScreen(page.findViewById(co.elvovik.R.id.iv_close));
    // This test creates no subscriptions, so the count string is formatted with 0.
    Start.onScreen(page.getWindow().getDecorView(), page.getString(co.elvovik.R.string.profile_subscribers_followings_count, 0));
  }

  /** A link to a saved playlist of this country opens the playlist's page with its casts. */
  @Test
  public void savedCastLinkOpensThePlaylist() throws Exception {
    Start.otherUser("Saved DJ");
    int saved = cast("Saved song", "");
    Activity main = Start.launch(true);
    // The signed-in user's bearer token makes the storage calls act as that user, not as the
    // cast's author.
    String me = SpoonApplication.Companion.getAuthManager().getBearerToken();
    // The first of the user's bundle storages serves as the playlist the link names.
    int storage = Start.call("GET", "/storages/bundle-storage/", null, me).getAsJsonArray("results").get(0)
        .getAsJsonObject().get("id").getAsInt();
    // Adds the other user's cast to it, giving the playlist page a known item to show.
    Start.call("POST", "/storages/" + storage + "/casts/", Map.of("cast_id", saved), me);
    // The device's country code goes into the link so it names a playlist of this country.
    String country = app.local.CountryManager.Companion.getInstance().getCountryCode();
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/saved_cast?user_id="
        + SpoonApplication.Companion.getAuthManager().getUserId() + "&storage_id=" + storage + "&country=" + country));
    FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
    pump(main, () -> fragments.findFragmentByTag("CastStorageDetailFragment") != null);
    Fragment page = fragments.findFragmentByTag("CastStorageDetailFragment");
    // On failure the message lists the activity's fragments.
    assertTrue("no playlist page: " + StartRunner.fragments(main), page != null);
    // Waits again for the cast's text; the message is the node count seen when the wait ends.
    assertTrue(String.valueOf(Start.nodes(page.requireView()).size()),
        pump(main, () -> shown(page.requireView(), "Saved song")));
  }
}
