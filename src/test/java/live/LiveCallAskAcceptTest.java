package live;

import static broadcast.BroadcastTest.await;
import static broadcast.DjLiveCallTest.id;
import static broadcast.DjLiveCallTest.message;
import static live.LiveCallListenerTest.guests;
import static broadcast.DjRoomTest.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import co.elvovik.R;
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

/**
 * A listener's ask to join the live call accepted by the DJ (played on the call's socket): the listener's
 * call publishes and connects, its controls come on screen, the server holds it as a publishing guest (told to the
 * DJ, who can subscribe to it), and its mute button's unmute is kept on the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveCallAskAcceptTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void djAcceptsTheListenersAsk() throws Exception {
    LiveRoom room = LiveRoom.users("Ask live", Map.of("is_live_call", true, "engine", Map.of("name", "sing")));
    String djId = id(room.dj);
    String me = id(room.listener);
    List<String> dj = new CopyOnWriteArrayList<>();
    WebSocket djCall = room.joinCall(dj);

    // the listener asks to join; the DJ accepts the ask
    View ask = room.live.findViewById(R.id.ib_live_call);
    assertTrue(onScreen(ask));
    ask.performClick();
    await(() -> dj.stream().anyMatch(m -> m.contains("ask-guest") && m.contains("\"from\":\"" + me + "\"")));
    djCall.send(message(me, djId, "{\"cmd\":\"ok-guest\"}"));

    // the listener's call publishes and connects: its controls on screen in place of the call button
    View controls = room.live.findViewById(R.id.layout_livecall_controller);
    View mute = controls.findViewById(R.id.iv_mute);
    await(() -> onScreen(mute));
    assertTrue(onScreen(room.live.findViewById(R.id.ib_live_call_control)) && onScreen(controls.findViewById(R.id.iv_quit)));
    assertFalse(ask.isShown());

    // the server holds the listener as a guest publishing its audio: the DJ is told and may subscribe to it
    await(() -> dj.stream().anyMatch(m -> m.contains("\"msg\":\"guest\"") && m.contains("\"tag\":\"" + me + "\"")));
    assertEquals(me, guests(djCall, dj).get(0).getAsJsonObject().get("id").getAsString());
    djCall.send("{\"type\":\"enter\",\"person\":\"owner\",\"gfi\":\"guest_" + me + "\",\"pt\":\"sub\"}");
    await(() -> dj.stream().anyMatch(m -> m.contains("\"type\":\"offer\"") && m.contains("\"gfi\":\"guest_" + me + "\"")));

    // the call joins muted (kept on the server); Mute then Unmute: the server keeps the guest unmuted and tells the DJ
    await(() -> "true".equals(guests(djCall, dj).get(0).getAsJsonObject().get("mute").getAsString()));
    mute.performClick();
    assertEquals(room.live.getString(R.string.common_unmute), ((TextView) controls.findViewById(R.id.tv_mute)).getText().toString());
    mute.performClick();
    await(() -> "false".equals(guests(djCall, dj).get(0).getAsJsonObject().get("mute").getAsString()));
    assertTrue(dj.stream().anyMatch(m -> m.contains("\"msg\":\"unmute\"") && m.contains("\"tag\":\"" + me + "\"")));
    assertTrue(mute.isSelected() && onScreen(mute));
    djCall.close(1000, null);
    room.close();
  }
}
