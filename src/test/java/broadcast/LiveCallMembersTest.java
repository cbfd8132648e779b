package broadcast;

import static broadcast.DjLiveCallTest.id;
import static broadcast.DjLiveCallTest.list;
import static broadcast.DjLiveCallTest.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/**
 * The DJ's live-call members sheet invites a listener (Invitees tab), then mutes and kicks a guest
 * (Guests tab); the call's session server keeps each and tells the member (its own class: one login a test JVM).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveCallMembersTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void djInvitesListenerThenMutesAndKicksGuest() throws Exception {
    DjLiveCallTest.Call call = DjLiveCallTest.Call.onAir("Members DJ");
    OnAirTest.Dj dj = call.dj;
    String djId = call.djId;
    String room = call.room;
    // a listener in the live (its listeners list) with a session in the call's room, and one who asks to join
    String invitee = "invitee" + System.nanoTime();
    String inviteeJwt = OnAirTest.signUp(invitee);
    WebSocket inviteeChat = OnAirTest.listen(dj.liveId, inviteeJwt, new CopyOnWriteArrayList<>());
    List<String> inviteeHeard = new CopyOnWriteArrayList<>();
    WebSocket inviteeCall = member(room, id(inviteeJwt), inviteeHeard);
    String guest = "guest" + System.nanoTime();
    String guestId = id(OnAirTest.signUp(guest));
    List<String> guestHeard = new CopyOnWriteArrayList<>();
    WebSocket guestCall = member(room, guestId, guestHeard);
    call.ask(guestCall, guestId, guest);

    RecyclerView slots = dj.live.findViewById(R.id.rv_livecall_slot);
    slots.getChildAt(0).performClick();
    StartRunner.settle(1000);
    DialogFragment sheet = (DialogFragment) ((FragmentActivity) dj.live).getSupportFragmentManager()
        .findFragmentByTag("CUMembersBottomSheet");
    View rows = sheet.requireDialog().getWindow().getDecorView();
    TabLayout tabs = rows.findViewById(R.id.tab_layout);

    // Invite: the Invitees tab lists the listener; its invite button invites them (the server keeps it and tells
    // them) and shows them invited
    tabs.getTabAt(2).view.performClick();
    BroadcastTest.await(() -> DjRoomTest.find(rows, invitee) != null);
    View invite = button(DjRoomTest.find(rows, invitee), R.id.iv_invite);
    assertTrue(StartRunner.texts(rows).toString(), DjRoomTest.onScreen(invite) && !invite.isSelected());
    invite.performClick();
    BroadcastTest.await(() -> inviteeHeard.stream().anyMatch(m -> m.contains("\"cmd\":\"invite\"") && m.contains("\"from\":\"" + djId + "\"")));
    BroadcastTest.await(() -> button(DjRoomTest.find(rows, invitee), R.id.iv_invite).isSelected());
    assertEquals(invitee, list(inviteeCall, inviteeHeard, "invite-list").get(0).getAsJsonObject().get("nickname").getAsString());

    // the asker accepted, the Guests tab lists them as the call's server does
    tabs.getTabAt(1).view.performClick();
    BroadcastTest.await(() -> DjRoomTest.find(rows, guest) != null);
    button(DjRoomTest.find(rows, guest), R.id.iv_accept).performClick();
    BroadcastTest.await(() -> guestHeard.stream().anyMatch(m -> m.contains("ok-guest")));
    tabs.getTabAt(0).view.performClick();
    BroadcastTest.await(() -> button(DjRoomTest.find(rows, guest), R.id.iv_mute) != null); // the Guests tab's row, not the asker's

    // Mute: the guest's mute button marks them muted; the server keeps it and tells the guest
    View mute = button(DjRoomTest.find(rows, guest), R.id.iv_mute);
    assertTrue(StartRunner.texts(rows).toString(), DjRoomTest.onScreen(mute) && !mute.isSelected());
    mute.performClick();
    BroadcastTest.await(() -> guestHeard.stream().anyMatch(m -> m.contains("mute-guest")));
    assertTrue(button(DjRoomTest.find(rows, guest), R.id.iv_mute).isSelected());
    assertEquals("true", list(guestCall, guestHeard, "guest-ing-list").get(0).getAsJsonObject().get("mute").getAsString());

    // Kick: asked first; the guest leaves the sheet and the server's guests, and is told
    View kick = button(DjRoomTest.find(rows, guest), R.id.iv_kick);
    assertTrue(DjRoomTest.onScreen(kick));
    // the guest's row: avatar, name, mute and kick side by side in the window
    StartRunner.screenshot(rows, new java.io.File("target/live-call-guests.png"));
    View name = DjRoomTest.find(rows, guest);
    int[] n = new int[2], k = new int[2];
    name.getLocationOnScreen(n);
    kick.getLocationOnScreen(k);
    for (View v : new View[] {name, kick, mute, button(name, R.id.iv_profile)}) settings.Start.inScreen(v);
    assertTrue(n[1] + " " + k[1], n[1] + name.getHeight() / 2 > k[1] && n[1] + name.getHeight() / 2 < k[1] + kick.getHeight());
    kick.performClick();
    StartRunner.settle(500);
    Dialog ask2 = ShadowDialog.getLatestDialog();
    ask2.findViewById(R.id.tv_ok).performClick();
    BroadcastTest.await(() -> guestHeard.stream().anyMatch(m -> m.contains("kick-guest") && m.contains(guestId)));
    BroadcastTest.await(() -> DjRoomTest.find(rows, guest) == null);
    assertEquals(0, list(guestCall, guestHeard, "guest-ing-list").size());
    inviteeCall.close(1000, null);
    inviteeChat.close(1000, null);
    guestCall.close(1000, null);
    OnAirTest.end(dj);
  }

  /** The row's button of the given id, from a view in the row. */
  static View button(View inRow, int id) {
    View row = inRow;
    while (row != null && row.findViewById(id) == null) row = row.getParent() instanceof View ? (View) row.getParent() : null;
    return row == null ? null : row.findViewById(id);
  }
}
