/*
 * The DJ opens a chat socket whose lines are collected into heard. The DJ then sets msg_interval
 * to 30 over the REST API, and the listener sends two lines through the room's reply field. The
 * list is a CopyOnWriteArrayList because the socket's callbacks add to it on OkHttp's threads
 * while the test reads it.
 */
package live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.WebSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The DJ turns on slow mode (30 s between lines); the listener's first line reaches the DJ, a second one at once does not. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveSlowModeTest extends LiveRoom.Listening {
  @Test
  public void slowModeHoldsTheSecondLine() throws Exception {
    room = LiveRoom.join("Slow live");
    List<String> heard = new CopyOnWriteArrayList<>();
    WebSocket dj = room.djChat(heard);
    LiveJoinTest.call(room.dj, "PUT", "/lives/" + room.liveId + "/", Map.of("msg_interval", 30));
    StartRunner.settle(2000);
    say("First line");
    say("Second line");
    // Closing with the normal code 1000 before the assertions stops any more lines from reaching
    // heard.
    dj.close(1000, null);
    assertTrue(heard.toString(), heard.toString().contains("First line"));
    assertFalse(heard.toString(), heard.toString().contains("Second line"));
  }

  private void say(String line) throws Exception {
    ((EditText) room.live.findViewById(co.elvovik.R.id.et_send_text_reply_message)).setText(line);
    room.live.findViewById(co.elvovik.R.id.btn_send_text_reply).performClick();
    // Each send waits 2000 ms, so the second line leaves about 2 s after the first, well inside
    // the 30 s interval.
    StartRunner.settle(2000);
  }
}
