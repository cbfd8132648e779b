/*
 * Makes a second user a manager of a joined live, has that user refresh its membership and then
 * leave, and checks that the listener's chat and member count follow. The DJ's manager call comes
 * first; after each server call and a fixed settle, the join line and the count are read from the
 * live screen.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** A manager of the live joins (shown in the listener's chat, counted) and leaves (the count drops). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveJoinLeaveTest extends LiveRoom.Listening {
  @Test
  public void managerJoinAndLeaveShow() throws Exception {
    room = LiveRoom.join("Joins live");
    String helper = LiveJoinTest.user(java.util.Map.of("act_type", "google", "id_token", "helper" + System.nanoTime()), "Helper");
    // The token's middle, dot-separated segment is base64url JSON, and its "sub" claim is the
    // helper's user id.
    String claims = new String(java.util.Base64.getUrlDecoder().decode(helper.split("\\.")[1]), java.nio.charset.StandardCharsets.UTF_8);
    int helperId = new com.google.gson.Gson().fromJson(claims, com.google.gson.JsonObject.class).get("sub").getAsInt();
    LiveJoinTest.call(room.dj, "POST", "/lives/" + room.liveId + "/manager/", java.util.Map.of("manager_ids", java.util.List.of(helperId)));
    StartRunner.settle(1000);
    LiveJoinTest.call(helper, "PUT", "/lives/" + room.liveId + "/members/" + helperId + "/refresh/", null);
    StartRunner.settle(2000);
    View root = room.live.getWindow().getDecorView();
    StartRunner.screenshot(root, new File("target/live-manager-join.png"));
    // The expected line is the app's join string, formatted with the nickname given at signup,
    // "Helper".
    View joined = LiveJoinTest.find(root, room.live.getString(co.elvovik.R.string.live_join_user_text, "Helper"));
    assertNotNull(StartRunner.texts(root).toString(), joined);
    assertTrue(LiveDiscoveryTest.onTop(root, joined));
    TextView count = room.live.findViewById(co.elvovik.R.id.btn_member_list);
    // The member button's text is the count: 2 once the helper has joined, back to 1 after its
    // leave below.
    assertEquals("2", count.getText().toString());

    LiveJoinTest.call(helper, "POST", "/lives/" + room.liveId + "/leave/", null);
    StartRunner.settle(2000);
    assertEquals("1", count.getText().toString());
  }
}
