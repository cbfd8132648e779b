/*
 * Checks that a chat line typed on the DJ screen reaches a listener and shows on the DJ screen. A
 * listener's socket collects every frame it receives into a thread-safe list, which the waits
 * search.
 */
package broadcast;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import co.elvovik.R;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.WebSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The DJ writes in the live's chat from the DJ screen; the line shows there and a listener hears it (its own class: one login a test JVM). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjChatTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void djChatLineShowsOnTheDjScreen() throws Exception {
    OnAirTest.Dj dj = OnAirTest.goOnAir("Chat DJ");
    List<String> heard = new CopyOnWriteArrayList<>();
    // OkHttp delivers socket frames on its own thread, so the list must be safe to add to while
    // the test reads it.
    WebSocket socket = OnAirTest.listen(dj.liveId, OnAirTest.signUp("listener" + System.nanoTime()), heard);
    View screen = dj.live.getWindow().getDecorView();
    EditText input = dj.live.findViewById(R.id.et_send_text_reply_message);
    assertTrue(DjRoomTest.onScreen(input) && input.isEnabled());
    input.performClick();
    // nanoTime makes the line unique, so an earlier line can never match the search.
    String line = "Thanks for coming " + System.nanoTime();
    input.setText(line);
    StartRunner.settle(300);
    View send = dj.live.findViewById(R.id.btn_send_text_reply);
    assertTrue(DjRoomTest.onScreen(send) && send.isEnabled());
    send.performClick();
    BroadcastTest.await(() -> heard.toString().contains(line));
    BroadcastTest.await(() -> DjRoomTest.find(screen, line) != null);
    assertTrue(StartRunner.texts(screen).toString(), DjRoomTest.onScreen(DjRoomTest.find(screen, line)));
    // Code 1000 is a normal WebSocket closure.
    socket.close(1000, null);
    OnAirTest.end(dj);
  }
}
