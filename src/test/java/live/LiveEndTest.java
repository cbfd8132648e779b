/*
 * Checks that a listener in a live sees the end popup when the DJ closes the live through the
 * server, and can follow the DJ from it. The popup fragment tagged live_popup must exist and show
 * the stop-broadcast text. Its title, profile name, follow button and OK must each lie fully on
 * the screen. After the follow click, the server must list the listener among the DJ's followers.
 */
package live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The DJ ends the live; the listener sees the end popup and follows the DJ from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveEndTest extends LiveRoom.Listening {
  @Test
  public void djEndsTheLiveAndTheListenerFollows() throws Exception {
    room = LiveRoom.join("Ending live");
    LiveJoinTest.call(room.dj, "POST", "/lives/" + room.liveId + "/close/", null);
    StartRunner.settle(3000);
    Fragment popup = ((FragmentActivity) room.live).getSupportFragmentManager().findFragmentByTag("live_popup");
    // On failure, the message lists the activity's fragments.
    assertNotNull(StartRunner.fragments(room.live).toString(), popup);
    View root = room.live.getWindow().getDecorView();
    StartRunner.screenshot(root, new File("target/live-end.png"));
    assertTrue(StartRunner.texts(root).toString(),
        StartRunner.texts(root).contains(room.live.getString(co.elvovik.R.string.live_stop_broadcast)));
    // its title, the DJ's name and the follow button, and the worded OK, each shown on the screen
    android.graphics.Rect screen = new android.graphics.Rect(0, 0, root.getWidth(), root.getHeight());
    // Each view must be shown, non-empty and inside the root's bounds, and a TextView must also
    // have text; a failure names the resource entry and its rectangle.
    for (int id : new int[] {co.elvovik.R.id.tv_popup_title, co.elvovik.R.id.tv_profile_name,
        co.elvovik.R.id.btn_following, co.elvovik.R.id.btn_ok}) {
      View shown = popup.getView().findViewById(id);
      int[] at = new int[2];
      shown.getLocationOnScreen(at);
      // The rectangle is built from the on-screen position and size: a view at 20,300 measuring
      // 100x40 gives 20,300,120,340, which must lie within 0,0 to the root's width and height.
      android.graphics.Rect rect = new android.graphics.Rect(at[0], at[1], at[0] + shown.getWidth(), at[1] + shown.getHeight());
      assertTrue(room.live.getResources().getResourceEntryName(id) + " at " + rect, shown.isShown() && !rect.isEmpty()
          && screen.contains(rect) && (!(shown instanceof android.widget.TextView)
          || ((android.widget.TextView) shown).getText().length() > 0));
    }
    popup.getView().findViewById(co.elvovik.R.id.btn_following).performClick();
    StartRunner.settle(2000);
    // The DJ's user id comes from the live's author, for the followers query.
    int djId = LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/", null).getAsJsonArray("results")
        .get(0).getAsJsonObject().getAsJsonObject("author").get("id").getAsInt();
    assertTrue(LiveJoinTest.call(room.dj, "GET", "/users/" + djId + "/followers/", null).toString()
        .contains("Listener"));
  }
}
