package broadcast;

import static broadcast.DjLiveCallTest.id;
import static broadcast.DjLiveCallTest.list;
import static broadcast.DjLiveCallTest.member;
import static broadcast.DjLiveCallTest.message;
import static broadcast.LiveCallMembersTest.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import com.google.android.material.tabs.TabLayout;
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
 * The listener the DJ invited to the live call skips the invitation (its call client's reject, played on
 * its socket; the listener's Skip is live/LiveCallSkipTest): the DJ's members sheet no longer shows them invited.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveCallInviteRejectedTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void invitationSkippedShowsNoLongerInvited() throws Exception {
    DjLiveCallTest.Call call = DjLiveCallTest.Call.onAir("Rejected DJ");
    OnAirTest.Dj dj = call.dj;
    String invitee = "invitee" + System.nanoTime();
    String inviteeJwt = OnAirTest.signUp(invitee);
    String inviteeId = id(inviteeJwt);
    WebSocket inviteeChat = OnAirTest.listen(dj.liveId, inviteeJwt, new CopyOnWriteArrayList<>());
    List<String> heard = new CopyOnWriteArrayList<>();
    WebSocket inviteeCall = member(call.room, inviteeId, heard);

    // the DJ invites the listener from the members sheet's Invitees tab
    RecyclerView slots = dj.live.findViewById(R.id.rv_livecall_slot);
    slots.getChildAt(0).performClick();
    StartRunner.settle(1000);
    DialogFragment sheet = (DialogFragment) ((FragmentActivity) dj.live).getSupportFragmentManager()
        .findFragmentByTag("CUMembersBottomSheet");
    View rows = sheet.requireDialog().getWindow().getDecorView();
    ((TabLayout) rows.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
    BroadcastTest.await(() -> DjRoomTest.find(rows, invitee) != null);
    button(DjRoomTest.find(rows, invitee), R.id.iv_invite).performClick();
    BroadcastTest.await(() -> heard.stream().anyMatch(m -> m.contains("\"cmd\":\"invite\"")));
    BroadcastTest.await(() -> button(DjRoomTest.find(rows, invitee), R.id.iv_invite).isSelected());

    // the listener skips it: the server drops the invitation, the DJ's row shows them invitable again
    inviteeCall.send(message(call.djId, inviteeId, "{\"cmd\":\"reject-invite\"}"));
    BroadcastTest.await(() -> !button(DjRoomTest.find(rows, invitee), R.id.iv_invite).isSelected());
    View invite = button(DjRoomTest.find(rows, invitee), R.id.iv_invite);
    assertTrue(StartRunner.texts(rows).toString(), DjRoomTest.onScreen(invite));
    assertEquals(0, list(inviteeCall, heard, "invite-list").size());
    inviteeCall.close(1000, null);
    inviteeChat.close(1000, null);
    OnAirTest.end(dj);
  }
}
