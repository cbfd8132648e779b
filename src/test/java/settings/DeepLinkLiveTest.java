/*
 * Checks that the live deep link starts the live room activity with the live the server created.
 * The other user opens a live, the main activity launches, queued starts are drained, the router
 * gets the link with that live's id, and the test polls the started-activity queue and reads the
 * intent's live_item extra.
 */
package settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** The live deep link (its own class: a main screen of an earlier start would take the link first). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DeepLinkLiveTest extends LinkTests {
  /** A live link joins that live. */
  @Test
  public void liveLinkJoinsTheLive() throws Exception {
    Start.otherUser("Linked DJ");
    // The live's id is taken from the first entry of the response's results array.
    int live = Start.call("POST", "/lives/", Map.of("title", "Linked room"), Start.other)
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    Activity main = Start.launch(true);
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/live?object_id=" + live));
    Intent room = null;
    // Polls up to 100 times, settling with 100 after each empty peek.
    for (int i = 0; i < 100 && room == null; i++, StartRunner.settle(100)) room = Shadows.shadowOf(main).peekNextStartedActivity();
    // The message adds the latest toast text, showing what the app reported when no room opened.
    assertTrue(room + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), room != null
        && co.elvovik.live.LiveActivity.class.getName().equals(room.getComponent().getClassName()));
    // Both id and title must match, so a room opened for another live fails.
    co.elvovik.domain.models.LiveItem item = room.getParcelableExtra("live_item");
    assertTrue(String.valueOf(item), item.getId() == live && "Linked room".equals(item.getTitle()));
  }
}
