package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.WebSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/**
 * One chat connection per live and its message cache. The system recreates the live screen (the screen
 * turns); the new screen shows the chat lines kept for the live, and the DJ's next line arrives once (one connection).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveChatCacheTest extends LiveRoom.Listening {
  @Test
  public void recreatedRoomKeepsItsChat() throws Exception {
    room = LiveRoom.join("Cache live");
    WebSocket dj = room.djChat(new CopyOnWriteArrayList<>());
    dj.send("{\"event\":\"live_message\",\"token\":\"" + room.dj + "\",\"message\":\"Before the turn\"}");
    StartRunner.settle(2000);
    assertTrue(StartRunner.texts(room.live.getWindow().getDecorView()).contains("Before the turn"));

    room.screen.recreate();
    room.live = room.screen.get();
    StartRunner.settle(3000);
    View screen = room.live.getWindow().getDecorView();
    assertTrue(StartRunner.texts(screen).toString(), StartRunner.texts(screen).contains("Before the turn"));
    dj.send("{\"event\":\"live_message\",\"token\":\"" + room.dj + "\",\"message\":\"After the turn\"}");
    StartRunner.settle(2000);
    dj.close(1000, null);
    List<String> shown = StartRunner.texts(screen);
    assertEquals(shown.toString(), 1, Collections.frequency(shown, "After the turn"));
    assertTrue(LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/listeners/", null).toString().contains("Listener"));
    StartRunner.screenshot(screen, new java.io.File("target/live-chat-cache.png"));
  }
}
