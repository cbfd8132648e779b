/*
 * Unlike the Listening tests, this class keeps its own room, a second DJ's token and that DJ's
 * live id, and closes both in @After. The first live gets a fan who joins and likes it, and then a
 * newer live starts with nobody in it. The room's listener signs in, and the top-1 DJ deep link is
 * routed. The test then checks that the entered room shows the first live's title and that the
 * server counts the listener there.
 */
package live;

import static org.junit.Assert.assertTrue;

import android.net.Uri;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The top-1 DJ link opens the live on top of the realtime ranking (a listener in it, who liked it), not the newer empty one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveTopDjTest {
  static {
    LiveJoinTest.server.length(); // the server starts before the application reads app.server
  }

  LiveRoom room;
  String dj2;
  int live2;

  /**
   * Null checks skip cleanup for whatever a failed test never created.
   */
  @After
  public void leave() throws Exception {
    if (room != null) room.close();
    if (dj2 != null) LiveJoinTest.call(dj2, "POST", "/lives/" + live2 + "/close/", null);
  }

  @Test
  public void topDjLinkOpensTheTopLive() throws Exception {
    room = LiveRoom.users("Top live");
    String fan = LiveJoinTest.user(Map.of("act_type", "google", "id_token", "fan" + System.nanoTime()), "Fan");
    String claims = new String(Base64.getUrlDecoder().decode(fan.split("\\.")[1]), StandardCharsets.UTF_8);
    // The middle part of the JWT holds the claims, and sub is the fan's user id used in the
    // members path.
    int fanId = new com.google.gson.Gson().fromJson(claims, com.google.gson.JsonObject.class).get("sub").getAsInt();
    LiveJoinTest.call(fan, "PUT", "/lives/" + room.liveId + "/members/" + fanId + "/refresh/", null);
    LiveJoinTest.call(fan, "POST", "/lives/" + room.liveId + "/like/", null);
    dj2 = LiveJoinTest.user(Map.of("act_type", "google", "id_token", "dj2" + System.nanoTime()), "DJ Two");
    // POST /lives/ answers with a results array, and the new live's id is the first element's id.
    live2 = LiveJoinTest.call(dj2, "POST", "/lives/", Map.of("title", "Newer live " + System.nanoTime()))
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    room.signIn();
    // Emptying the queue of started intents means anything read later comes from the deep link and
    // not from the start.
    while (Shadows.shadowOf(room.main).getNextStartedActivity() != null) {} // what the start opened
    // what DeepLinkActivity does with the top-1 DJ link
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/top_1_dj"));
    StartRunner.settle(3000);
    room.enter();
    StartRunner.screenshot(room.live.getWindow().getDecorView(), new File("target/live-top-dj.png"));
    assertTrue(StartRunner.texts(room.live.getWindow().getDecorView()).contains(room.title));
    // The DJ's view of the listener list must include the text Listener, so the link joined the
    // first live.
    assertTrue(LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/listeners/", null).toString().contains("Listener"));
  }
}
