package live;

import static broadcast.BroadcastTest.await;
import static broadcast.DjLiveCallTest.id;
import static broadcast.DjLiveCallTest.list;
import static broadcast.DjLiveCallTest.message;
import static broadcast.DjRoomTest.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import broadcast.DjLiveCallTest;
import co.elvovik.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.WebSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/**
 * The listener's side of a live call: from the live screen the listener asks to join and cancels, accepts
 * the DJ's invitation, unmutes and mutes the mic and quits; the call's server keeps each and tells the DJ (played on
 * its socket).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveCallListenerTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void listenerAsksAcceptsInvitationMutesAndQuits() throws Exception {
    // the DJ's live call on air, its room opened and the DJ's call socket in it
    LiveRoom room = LiveRoom.users("Call live", Map.of("is_live_call", true, "engine", Map.of("name", "sing")));
    String djId = id(room.dj);
    String me = id(room.listener);
    List<String> dj = new CopyOnWriteArrayList<>();
    WebSocket djCall = room.joinCall(dj);

    // the call button asks to join: shown asked, the server has the ask and tells the DJ; a second tap cancels it
    View ask = room.live.findViewById(R.id.ib_live_call);
    assertTrue(onScreen(ask) && !ask.isSelected());
    ask.performClick();
    await(() -> dj.stream().anyMatch(m -> m.contains("ask-guest") && m.contains("\"from\":\"" + me + "\"")));
    assertTrue(ask.isSelected());
    assertEquals(me, JsonParser.parseString(list(djCall, dj, "guest-ask-list").get(0).getAsString()).getAsJsonObject().get("id").getAsString());
    ask.performClick();
    await(() -> dj.stream().anyMatch(m -> m.contains("cancel-guest")));
    assertFalse(ask.isSelected());
    assertEquals(0, list(djCall, dj, "guest-ask-list").size());

    // the DJ invites: the listener's screen asks; Join makes them the call's guest on the server, with the call's
    // controls on screen
    djCall.send(message(me, djId, "{\"cmd\":\"invite\",\"userInfo\":{\"id\":\"" + me + "\",\"nickname\":\"Listener\",\"profile_url\":\"\"}}"));
    String joinText = room.live.getString(R.string.common_participate);
    await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && LiveJoinTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), joinText) != null);
    Dialog invitation = ShadowDialog.getLatestDialog();
    View join = LiveJoinTest.clickable(LiveJoinTest.find(invitation.getWindow().getDecorView(), joinText));
    assertTrue(onScreen(join));
    join.performClick();
    await(() -> guests(djCall, dj).size() == 1);
    assertEquals(me, guests(djCall, dj).get(0).getAsJsonObject().get("id").getAsString());
    View controls = room.live.findViewById(R.id.layout_livecall_controller);
    View mute = controls.findViewById(R.id.iv_mute);
    await(() -> onScreen(mute));
    assertTrue(onScreen(room.live.findViewById(R.id.ib_live_call_control)) && !ask.isShown());

    // the first publish joins muted on the server; the call's start then says Mute. Mute: the button says Unmute;
    // Unmute: the server keeps the guest unmuted and tells the DJ; Mute again: muted on the server, the DJ told
    await(() -> "true".equals(guests(djCall, dj).get(0).getAsJsonObject().get("mute").getAsString()));
    StartRunner.settle(300);
    assertTrue(mute.isSelected());
    mute.performClick();
    assertFalse(mute.isSelected());
    TextView muteText = controls.findViewById(R.id.tv_mute);
    assertEquals(room.live.getString(R.string.common_unmute), muteText.getText().toString());
    mute.performClick();
    await(() -> "false".equals(guests(djCall, dj).get(0).getAsJsonObject().get("mute").getAsString()));
    assertTrue(dj.stream().anyMatch(m -> m.contains("\"msg\":\"unmute\"") && m.contains("\"tag\":\"" + me + "\"")));
    assertTrue(mute.isSelected());
    mute.performClick();
    await(() -> "true".equals(guests(djCall, dj).get(0).getAsJsonObject().get("mute").getAsString()));
    assertEquals(room.live.getString(R.string.common_unmute), muteText.getText().toString());

    // Quit, confirmed: the guest leaves the server's guests (the DJ is told) and the call button is back on screen
    controls.findViewById(R.id.iv_quit).performClick();
    StartRunner.settle(500);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    await(() -> guests(djCall, dj).size() == 0);
    assertTrue(dj.stream().anyMatch(m -> m.contains("\"msg\":\"unpub\"") && m.contains("\"tag\":\"" + me + "\"")));
    await(() -> onScreen(ask));
    assertFalse(mute.isShown());
    djCall.close(1000, null);
    room.close();
  }

  /** The call's guests as the server answers the DJ now. */
  static JsonArray guests(WebSocket djCall, List<String> dj) {
    try {
      return list(djCall, dj, "guest-ing-list");
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }
}
