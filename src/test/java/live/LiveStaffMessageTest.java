/*
 * Creates a second user and makes it staff through the operator hook, using the user id read from
 * its token. That user posts a chat line to the live, and the test then finds the line in the
 * listener's room. It climbs from the line's text view to the whole list row and checks that the
 * row shows the manager title string and not the user's nickname.
 */
package live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** A staff member of the service writes in the live; the listener's room shows the line as the team's (its title, not a nickname). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveStaffMessageTest extends LiveRoom.Listening {
  @Test
  public void staffLineShowsAsTheTeams() throws Exception {
    room = LiveRoom.join("Staff live");
    // System.nanoTime makes the id_token new on each run, so a fresh user is created.
    String staff = LiveJoinTest.user(Map.of("act_type", "google", "id_token", "staff" + System.nanoTime()), "Staffer");
    // The token's second dot-separated part is base64url JSON claims, and its sub is the user's
    // numeric id.
    String claims = new String(Base64.getUrlDecoder().decode(staff.split("\\.")[1]), StandardCharsets.UTF_8);
    LiveGiftTest.operator("setStaff", new com.google.gson.Gson().fromJson(claims, com.google.gson.JsonObject.class).get("sub").getAsInt());
    LiveJoinTest.call(staff, "POST", "/lives/" + room.liveId + "/chat/message/", Map.of("message", "Please keep the chat friendly"));
    StartRunner.settle(2000);

    View root = room.live.getWindow().getDecorView();
    StartRunner.screenshot(root, new File("target/live-staff-message.png"));
    View line = LiveJoinTest.find(root, "Please keep the chat friendly");
    assertNotNull(StartRunner.texts(root).toString(), line);
    assertTrue(LiveDiscoveryTest.onTop(root, line));
    View row = line;
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    String title = room.live.getString(co.elvovik.R.string.spoon_manager);
    assertNotNull(StartRunner.texts(row).toString(), LiveJoinTest.find(row, title));
    // find returns null when no view in the row shows Staffer.
    assertTrue(StartRunner.texts(row).toString(), LiveJoinTest.find(row, "Staffer") == null);
  }
}
