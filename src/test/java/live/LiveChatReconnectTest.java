package live;

import static org.junit.Assert.assertTrue;

import broadcast.DjLiveCallTest;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.WebSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The chat server drops the listener's chat socket; the app reconnects and the DJ's next line shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveChatReconnectTest extends LiveRoom.Listening {
  @Test
  public void droppedChatReconnects() throws Exception {
    room = LiveRoom.join("Reconnect live");
    WebSocket dj = room.djChat(new CopyOnWriteArrayList<>());

    int listenerId = Integer.parseInt(DjLiveCallTest.id(room.listener));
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
