package live;

import static org.junit.Assert.assertTrue;

import android.view.View;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/**
 * Issue 15: the chat's message cache. The system recreates the live screen (the screen turns); the new screen shows
 * the DJ's line kept for the live.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveChatCacheTest {
  static {
    LiveJoinTest.server.length(); // the server starts before the application reads app.server
  }

  LiveRoom room;

  @After
  public void leave() throws Exception {
    if (room != null) room.close();
  }

  @Test
  public void recreatedRoomKeepsItsChat() throws Exception {
    room = LiveRoom.join("Cache live");
    WebSocket dj = new OkHttpClient().newWebSocket(
        new Request.Builder().url(LiveJoinTest.server.replace("http", "ws") + "/" + room.liveId).build(),
        new WebSocketListener() {});
    dj.send("{\"event\":\"live_join\",\"token\":\"" + room.dj + "\"}");
    StartRunner.settle(1000);
    dj.send("{\"event\":\"live_message\",\"token\":\"" + room.dj + "\",\"message\":\"Before the turn\"}");
    StartRunner.settle(2000);
    assertTrue(StartRunner.texts(room.live.getWindow().getDecorView()).contains("Before the turn"));

    room.screen.recreate();
    room.live = room.screen.get();
    StartRunner.settle(3000);
    View screen = room.live.getWindow().getDecorView();
    assertTrue(StartRunner.texts(screen).toString(), StartRunner.texts(screen).contains("Before the turn"));
    dj.close(1000, null);
    StartRunner.screenshot(screen, new java.io.File("target/live-chat-cache.png"));
  }
}
