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
import broadcast.DjLiveCallTest;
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
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/**
 * A listener skips the DJ's live-call invitation; the call's server drops the invitation and tells the DJ
 * (played on its socket; the DJ's members sheet is broadcast/LiveCallInviteRejectedTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveCallSkipTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void listenerSkipsInvitation() throws Exception {
    LiveRoom room = LiveRoom.users("Skip live", Map.of("is_live_call", true, "engine", Map.of("name", "sing")));
    String djId = id(room.dj);
    String me = id(room.listener);
    List<String> dj = new CopyOnWriteArrayList<>();
    WebSocket djCall = room.joinCall(dj);

    // the DJ invites: the server keeps the invitation and the listener's screen asks
    djCall.send(message(me, djId, "{\"cmd\":\"invite\",\"userInfo\":{\"id\":\"" + me + "\",\"nickname\":\"Listener\",\"profile_url\":\"\"}}"));
    String skipText = room.live.getString(R.string.common_skip);
    await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && LiveJoinTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), skipText) != null);
    assertEquals(1, list(djCall, dj, "invite-list").size());
    Dialog invitation = ShadowDialog.getLatestDialog();
    View skip = LiveJoinTest.clickable(LiveJoinTest.find(invitation.getWindow().getDecorView(), skipText));
    assertTrue(onScreen(skip));

    // Skip: the DJ is told the listener said no, the server no longer holds the invitation, the listener is no guest
    skip.performClick();
    await(() -> dj.stream().anyMatch(m -> m.contains("reject-invite") && m.contains("\"from\":\"" + me + "\"")));
    assertFalse(invitation.isShowing());
    assertEquals(0, list(djCall, dj, "invite-list").size());
    assertEquals(0, list(djCall, dj, "guest-ing-list").size());
    View ask = room.live.findViewById(R.id.ib_live_call);
    assertTrue(onScreen(ask) && !ask.isSelected());
    djCall.close(1000, null);
    room.close();
  }
}
