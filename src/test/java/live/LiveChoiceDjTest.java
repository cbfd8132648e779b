/*
 * Checks that the choice-DJ deep link opens the live of the DJ the operator gave the Choice tier,
 * even though another DJ opened a newer live afterwards. The class holds its own room and second
 * live, and @After closes whichever of them was created.
 */
package live;

import static org.junit.Assert.assertTrue;

import android.net.Uri;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import java.io.File;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The "choice" DJ link opens the live of a DJ the operator gave the Choice tier, not another one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveChoiceDjTest {
  static {
    // Reading the static field forces LiveJoinTest's class to initialize before anything else
    // runs.
    LiveJoinTest.server.length(); // the server starts before the application reads app.server
  }

  LiveRoom room;
  String dj2;
  int live2;

  @After
  public void leave() throws Exception {
    // The null checks cover a test that failed before these fields were set.
    if (room != null) room.close();
    if (dj2 != null) LiveJoinTest.call(dj2, "POST", "/lives/" + live2 + "/close/", null);
  }

  @Test
  public void choiceDjLinkOpensTheChoiceLive() throws Exception {
    room = LiveRoom.users("Choice live");
    // The DJ's user id comes from the author of the room's live.
    int djId = LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/", null).getAsJsonArray("results").get(0)
        .getAsJsonObject().getAsJsonObject("author").get("id").getAsInt();
    LiveGiftTest.operator("setTier", djId, "Choice");
    dj2 = LiveJoinTest.user(Map.of("act_type", "google", "id_token", "dj2" + System.nanoTime()), "DJ Two");
    // This live is created after the choice DJ's live, so it is the newer of the two.
    live2 = LiveJoinTest.call(dj2, "POST", "/lives/", Map.of("title", "Newer live " + System.nanoTime()))
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    room.signIn();
    // Empties the recorded started-activity queue, so the sign-in's launches are not taken for the
    // link's.
    while (Shadows.shadowOf(room.main).getNextStartedActivity() != null) {} // what the start opened
    // what DeepLinkActivity does with the choice DJ link
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/choice_dj"));
    StartRunner.settle(3000);
    room.enter();
    StartRunner.screenshot(room.live.getWindow().getDecorView(), new File("target/live-choice-dj.png"));
    assertTrue(StartRunner.texts(room.live.getWindow().getDecorView()).contains(room.title));
    // The listener counted in this live, rather than in live2, shows that the link joined the
    // choice DJ's live.
    assertTrue(LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/listeners/", null).toString().contains("Listener"));
  }
}
