package live;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** Issue 15: the discovery link opens the pre-listen pager; its enter button opens the live shown and joins it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveDiscoveryTest {
  static {
    LiveJoinTest.server.length(); // the server starts before the application reads app.server
  }

  LiveRoom room;

  @After
  public void leave() throws Exception {
    if (room != null) room.close();
  }

  @Test
  public void discoveryEntersTheLive() throws Exception {
    room = LiveRoom.start("Discovered live");
    while (Shadows.shadowOf(room.main).getNextStartedActivity() != null) {} // what the start opened
    // what DeepLinkActivity does with the discovery link
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/discovery"));
    StartRunner.settle(1500);
    android.content.Intent started = Shadows.shadowOf(room.main).getNextStartedActivity();
    Activity discovery = Robolectric.buildActivity(co.elvovik.discovery.contents.DiscoveryActivity.class, started)
        .setup().get();
    StartRunner.settle(3000);
    View screen = discovery.getWindow().getDecorView();
    StartRunner.screenshot(screen, new File("target/live-discovery.png"));
    assertTrue(StartRunner.texts(screen).toString(), StartRunner.texts(screen).contains(room.title));
    // the enter button under the pager, worded, joins the live shown
    View enter = LiveJoinTest.find(screen, discovery.getString(co.elvovik.R.string.common_participate));
    assertTrue(enter != null && enter.getId() == co.elvovik.R.id.tv_enter && enter.getHeight() > 0);
    enter.performClick();
    StartRunner.settle(3000);
    room.main = discovery;
    room.enter();
    assertTrue(room.live instanceof co.elvovik.live.LiveActivity);
    assertTrue(StartRunner.texts(room.live.getWindow().getDecorView()).contains(room.title));
    assertTrue(LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/listeners/", null).toString().contains("Listener"));
  }
}
