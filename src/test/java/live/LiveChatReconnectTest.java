package live;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import java.util.Base64;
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

/** Issue 15: the chat server drops the listener's chat socket; the app reconnects and the DJ's next line shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveChatReconnectTest {
  static {
    LiveJoinTest.server.length(); // the server starts before the application reads app.server
  }

  LiveRoom room;

  @After
  public void leave() throws Exception {
    if (room != null) room.close();
  }

  @Test
  public void droppedChatReconnects() throws Exception {
    room = LiveRoom.join("Reconnect live");
    WebSocket dj = new OkHttpClient().newWebSocket(
        new Request.Builder().url(LiveJoinTest.server.replace("http", "ws") + "/" + room.liveId).build(),
        new WebSocketListener() {});
    dj.send("{\"event\":\"live_join\",\"token\":\"" + room.dj + "\"}");
    StartRunner.settle(1000);

    int listenerId = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(room.listener.split("\\.")[1])))
        .getAsJsonObject().get("sub").getAsInt();
    LiveGiftTest.operator("dropChat", room.liveId, listenerId);
    StartRunner.settle(4000);
    // the app's own reconnect joined again: the server counts the listener, the DJ's next line shows
    assertTrue(LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/listeners/", null).toString().contains("Listener"));
    dj.send("{\"event\":\"live_message\",\"token\":\"" + room.dj + "\",\"message\":\"Still there?\"}");
    StartRunner.settle(2000);
    dj.close(1000, null);
    assertTrue(StartRunner.texts(room.live.getWindow().getDecorView()).toString(),
        StartRunner.texts(room.live.getWindow().getDecorView()).contains("Still there?"));
  }
}
