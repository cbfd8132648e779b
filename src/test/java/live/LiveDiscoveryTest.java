package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/**
 * The discovery link opens the pre-listen pager, showing the live's listener count and the DJ's avatar;
 * its enter button opens the live shown and joins it, whose header shows the DJ's avatar uncovered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveDiscoveryTest extends LiveRoom.Listening {
  @Test
  public void discoveryEntersTheLive() throws Exception {
    room = LiveRoom.users("Discovered live");
    // another listener is in the live: the server counts one
    String fan = LiveJoinTest.user(Map.of("act_type", "google", "id_token", "fan" + System.nanoTime()), "Fan");
    String claims = new String(Base64.getUrlDecoder().decode(fan.split("\\.")[1]), StandardCharsets.UTF_8);
    int fanId = new com.google.gson.Gson().fromJson(claims, com.google.gson.JsonObject.class).get("sub").getAsInt();
    LiveJoinTest.call(fan, "PUT", "/lives/" + room.liveId + "/members/" + fanId + "/refresh/", null);
    room.signIn();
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
    // under the pager, the count of the live's listeners; on its card, the DJ's avatar (the server has no image: the placeholder)
    TextView count = discovery.findViewById(co.elvovik.R.id.tv_participants);
    assertEquals("1", count.getText().toString());
    assertTrue(onTop(screen, count));
    boolean avatar = false; // the card on the screen (the pager keeps its neighbours beside it)
    for (View title : titles(screen, room.title)) {
      avatar |= onTop(screen, ((View) title.getParent()).findViewById(co.elvovik.R.id.iv_profile));
    }
    assertTrue(avatar);
    // the enter button under the pager, worded, joins the live shown
    View enter = LiveJoinTest.find(screen, discovery.getString(co.elvovik.R.string.common_participate));
    assertTrue(enter != null && enter.getId() == co.elvovik.R.id.tv_enter && enter.getHeight() > 0);
    enter.performClick();
    StartRunner.settle(3000);
    room.main = discovery;
    room.enter();
    assertTrue(room.live instanceof co.elvovik.live.LiveActivity);
    assertTrue(StartRunner.texts(room.live.getWindow().getDecorView()).contains(room.title));
    // the live's header: the DJ's avatar, its placeholder drawn and nothing over it
    View header = room.live.getWindow().getDecorView();
    StartRunner.screenshot(header, new File("target/live-discovered-room.png"));
    assertTrue(onTop(header, room.live.findViewById(co.elvovik.R.id.iv_bj_profile)));
    assertTrue(LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/listeners/", null).toString().contains("Listener"));
  }

  /** Whether what is drawn topmost at the middle of v, inside the screen and not 0x0, is v or a view in it. */
  static boolean onTop(View root, View v) {
    int[] at = new int[2];
    v.getLocationOnScreen(at);
    if (v.getWidth() == 0 || v.getHeight() == 0 || at[0] < 0 || at[1] < 0
        || at[0] + v.getWidth() > root.getWidth() || at[1] + v.getHeight() > root.getHeight()) return false;
    for (View t = drawnAt(root, at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2); t != null;
        t = t.getParent() instanceof View ? (View) t.getParent() : null) {
      if (t == v) return true;
    }
    return false;
  }

  private static java.util.List<View> titles(View v, String text) {
    java.util.List<View> out = new java.util.ArrayList<>();
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add(v);
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      out.addAll(titles(((ViewGroup) v).getChildAt(i), text));
    }
    return out;
  }

  /** The topmost view that draws something (a background, an image, a text) at x, y. */
  private static View drawnAt(View v, int x, int y) {
    int[] at = new int[2];
    v.getLocationOnScreen(at);
    if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
      return null;
    }
    for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
      View top = drawnAt(((ViewGroup) v).getChildAt(i), x, y);
      if (top != null) return top;
    }
    boolean draws = v.getBackground() != null || v instanceof ImageView && ((ImageView) v).getDrawable() != null
        || v instanceof TextView && ((TextView) v).getText().length() > 0;
    return draws ? v : null;
  }
}
