/*
 * Drives the signed-in app under Robolectric against the stub server. Another user's two casts are
 * put into the signed-in user's bundle storage through the REST API, and the test then walks CAST,
 * My playlists and the first playlist's page. The static helpers serve the test: shownInside finds
 * a Compose node by its exact text and checks its bounds against the page, pumpUntil steps the
 * main looper and draws the window until a condition holds, and log gathers matching log lines for
 * failure messages. Each step is checked both on screen and through a fresh API call made with the
 * signed-in user's JWT.
 */
package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.cast.CastActivity;
import co.elvovik.domain.models.CastItem;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import start.StartRunner;

/** My playlist's page (from My playlists) lists its casts, plays one, is liked, and a cast is removed in its editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StorageDetailTest extends Jobs.Made {
  /** What the app logged about its storage calls, for a failure's message. */
  private static String log() {
    // Only entries whose tag contains "SERVER" or "CAST" are kept, each written as "tag msg" on
    // its own line, so an empty string means no such lines were logged.
    return ShadowLog.getLogs().stream().filter(l -> l.tag.contains("SERVER") || l.tag.contains("CAST"))
        .map(l -> l.tag + " " + l.msg).collect(Collectors.joining("\n"));
  }

  /** Whether text shows on page inside its bounds (the screen), not 0x0. */
  static boolean shownInside(View page, String text) {
    SemanticsNode node = Jobs.find(page, n -> {
      // getOrNull yields null for nodes that carry no Text property, such as containers and icons,
      // so those never match.
      List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getText());
      // The match is on the whole text, not on part of it: a node reading "Cast kept 2" does not
      // match "Cast kept".
      return shown != null && shown.stream().anyMatch(a -> a.getText().equals(text));
    });
    if (node == null) return false;
    Rect at = node.getBoundsInRoot();
    // Bounds are compared with the page's own size, edges included. A node 0 wide fails, as does
    // one scrolled to top -10, while one whose right edge equals the page width passes.
    return at.getWidth() > 0 && at.getHeight() > 0 && at.getLeft() >= 0 && at.getTop() >= 0
        && at.getRight() <= page.getWidth() && at.getBottom() <= page.getHeight();
  }

  /**
   * Runs the main looper's tasks one at a time, drawing the window as the device's screen would, until done (at most
   * a minute). While a spinner's endless animation runs, Robolectric's idle never ends: each frame asks the next at once.
   */
  static void pumpUntil(Activity activity, BooleanSupplier done) throws InterruptedException {
    ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
    View root = activity.getWindow().getDecorView();
    // The deadline is wall-clock time, and reaching it returns without failing, so the caller's
    // next assertion reports what is missing.
    long end = System.currentTimeMillis() + 60_000;
    // The condition is checked before any task runs, so a condition that is already true returns
    // at once.
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      // At most 50 tasks run per round, so a looper that never goes idle still gets drawn and
      // rechecked.
      for (int i = 0; i < 50 && !looper.isIdle(); i++) looper.runOneTask();
      // A fresh bitmap the size of the decor view is made each round. Bitmap.createBitmap throws
      // if that view has not been laid out yet and its width or height is 0.
      root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
      // The pause lets the clock move and gives other threads time to post their results to the
      // main looper.
      Thread.sleep(20);
    }
  }

  @Test
  public void playlistPageListsPlaysLikesAndRemoves() throws Exception {
    String dj = Jobs.user("Detail DJ", null, null);
    int kept = Jobs.make(dj, "casts", Map.of("title", "Cast kept", "voice_key", "k.m4a", "img_key", Jobs.cover()));
    int removed = Jobs.make(dj, "casts", Map.of("title", "Cast removed", "voice_key", "r.m4a", "img_key", Jobs.cover()));
    Activity main = Jobs.startSignedIn("Keeper");
    String me = SpoonApplication.Companion.getAuthManager().getJwt();
    // The first result's id names the storage both casts are added to. "kept" is added before
    // "removed".
    int storageId = Jobs.first(Jobs.call(me, "GET", "/storages/bundle-storage/", null)).get("id").getAsInt();
    Jobs.call(me, "POST", "/storages/" + storageId + "/casts/", Map.of("cast_id", kept));
    Jobs.call(me, "POST", "/storages/" + storageId + "/casts/", Map.of("cast_id", removed));
    main.findViewById(R.id.home_cast).performClick();
    StartRunner.settle(3000);
    Jobs.tap(main, main.getString(R.string.cast_main_group_storage));
    Jobs.settleDrawn(main, 2000);
    Jobs.tapCompose(main.getWindow().getDecorView(), main.getString(R.string.menu_cast_storage) + " #1");
    FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
    pumpUntil(main, () -> fm.findFragmentByTag("CastStorageDetailFragment") != null);
    View page = fm.findFragmentByTag("CastStorageDetailFragment").requireView();
    // Only "Cast kept" is awaited here; the assertion after it checks that both rows are inside
    // the page.
    pumpUntil(main, () -> !Jobs.spinning(page) && shownInside(page, "Cast kept"));
    List<String> texts = Jobs.composeTexts(page);
    assertTrue(texts + "\n" + log(), shownInside(page, "Cast kept") && shownInside(page, "Cast removed"));
    assertFalse("a spinner is left on the page\n" + log(), Jobs.spinning(page));

    // a row plays its cast in the player
    Jobs.tapCompose(page, "Cast kept");
    // getNextStartedActivity consumes the intent, so a second read would not see it again.
    Intent played = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(CastActivity.class.getName(), played.getComponent().getClassName());
    assertEquals(kept, ((CastItem) played.getParcelableExtra("spoon_cast_item")).getId());

    // the like (the count at the page's foot) counts on the server and on the page
    int foot = page.getHeight() * 4 / 5;
    // String.valueOf of a one-entry text list reads "[0]", so this picks a node showing exactly
    // "0", the like count before the like.
    Jobs.tapNode(Jobs.find(page, n -> n.getBoundsInRoot().getTop() > foot && "[0]".equals(String.valueOf(
        SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getText())))), "like count");
    // contains compares whole strings, so the wait ends when some node's text is exactly "1".
    pumpUntil(main, () -> Jobs.composeTexts(page).contains("1"));
    assertTrue(Jobs.first(Jobs.call(me, "GET", "/storages/" + storageId + "/", null)).get("is_like").getAsBoolean());
    assertTrue(Jobs.composeTexts(page).contains("1"));

    // the editor: a title, one cast removed, Done
    Jobs.tapDescribed(page, "Title Edit Icon");
    // All three checks are needed: the fragment is found by tag before its view exists, and its
    // rows load after that.
    pumpUntil(main, () -> fm.findFragmentByTag("EditCastStorageFragment") != null
        && fm.findFragmentByTag("EditCastStorageFragment").getView() != null
        && Jobs.composeTexts(fm.findFragmentByTag("EditCastStorageFragment").getView()).contains("Cast removed"));
    View edit = fm.findFragmentByTag("EditCastStorageFragment").requireView();
    Jobs.typeCompose(edit, "Evening list");
    Jobs.tapLeftOf(edit, "Cast removed");
    pumpUntil(main, () -> !Jobs.composeTexts(edit).contains("Cast removed"));
    Jobs.tapCompose(edit, main.getString(R.string.common_done));
    pumpUntil(main, () -> Jobs.composeTexts(page).contains("Evening list") && !Jobs.composeTexts(page).contains("Cast removed"));
    JsonObject storage = Jobs.first(Jobs.call(me, "GET", "/storages/" + storageId + "/", null));
    assertEquals("Evening list", storage.get("title").getAsString());
    // A count of 1 shows that the removal reached the server, not only the screen.
    assertEquals(1, storage.get("count").getAsInt());
    texts = Jobs.composeTexts(page);
    assertTrue(texts.toString(), texts.contains("Evening list") && texts.contains("Cast kept") && !texts.contains("Cast removed"));
  }
}
