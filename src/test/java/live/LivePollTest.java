/*
 * The DJ opens a two-item poll through the server API. The listener opens the voting popup from
 * the room's vote icon, picks Jazz and taps the vote label. The server's count for that poll must
 * then be one.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The DJ starts a poll; the listener opens it from the room's vote icon and votes; the server counts the vote. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LivePollTest extends LiveRoom.Listening {
  @Test
  public void listenerVotes() throws Exception {
    room = LiveRoom.join("Poll live");
    // The body holds the live id, a title and an items list of named choices; the poll id comes
    // back as the first result's id.
    int poll = LiveJoinTest.call(room.dj, "POST", "/play/poll/", Map.of("live_id", room.liveId, "title", "Next song?",
        "items", List.of(Map.of("name", "Rock"), Map.of("name", "Jazz")))).getAsJsonArray("results").get(0)
        .getAsJsonObject().get("id").getAsInt();
    // This pause lets the room show the vote icon for the new poll.
    StartRunner.settle(3000);
    View icon = room.live.findViewById(co.elvovik.R.id.iv_live_play_vote);
    assertTrue(icon.isShown() && icon.getWidth() > 0);
    icon.performClick();
    StartRunner.settle(2000);
    // Unlike the listeners sheet, this popup is looked up on the activity's own fragment manager
    // by its tag.
    DialogFragment dialog = (DialogFragment) ((FragmentActivity) room.live).getSupportFragmentManager()
        .findFragmentByTag("live_voting_popup_dialog");
    assertNotNull(StartRunner.fragments(room.live).toString(), dialog);
    View window = dialog.getDialog().getWindow().getDecorView();
    assertTrue(StartRunner.texts(window).toString(), StartRunner.texts(window).contains("Next song?"));
    LiveJoinTest.clickable(LiveJoinTest.find(window, "Jazz")).performClick();
    // Jazz is selected first, then the short vote label submits the choice.
    LiveJoinTest.find(window, room.live.getString(co.elvovik.R.string.live_vote_short)).performClick();
    StartRunner.settle(2000);
    StartRunner.screenshot(window, new File("target/live-poll.png"));
    // A poll_count of 1 is the listener's single vote.
    assertEquals(1, LiveJoinTest.call(room.dj, "GET", "/play/poll/" + poll + "/", null).getAsJsonArray("results").get(0)
        .getAsJsonObject().get("poll_count").getAsInt());
  }
}
