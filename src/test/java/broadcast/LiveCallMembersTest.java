package broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import co.elvovik.live.service.SingBroadcastService;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Base64;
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
 * Issue 16: the DJ's live-call members sheet invites a listener (Invitees tab), then mutes and kicks a guest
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
    OnAirTest.Dj dj = OnAirTest.goOnAir("Members DJ", form -> form.findViewById(R.id.btn_broadcast_live_call).performClick());
    JsonObject live = OnAirTest.server("/lives/" + dj.liveId + "/");
    String djId = live.getAsJsonObject("author").get("id").getAsString();
    String room = live.get("room_token").getAsString();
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
    String ask = "{\"cmd\":\"ask-guest\",\"userInfo\":{\"id\":\"" + guestId + "\",\"nickname\":\"" + guest + "\",\"profile_url\":\"\"}}";
    SingBroadcastService call = (SingBroadcastService) dj.service;
    for (int i = 0; i < 20 && call.getSingManager().getApplicants().isEmpty(); i++) { // until the DJ's call has its session
      guestCall.send(DjLiveCallTest.message(djId, guestId, ask));
      StartRunner.settle(500);
    }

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

  /** The user id in a sign-in token. */
  static String id(String jwt) {
    return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt.split("\\.")[1])))
        .getAsJsonObject().get("sub").getAsString();
  }

  /** A member's call client: its session in the room, its signal socket; what it hears goes to heard. */
  static WebSocket member(String room, String id, List<String> heard) throws Exception {
    String[] session = new String[1];
    BroadcastTest.await(() -> (session[0] = DjLiveCallTest.session(room, id)) != null);
    return new okhttp3.OkHttpClient().newWebSocket(new okhttp3.Request.Builder()
        .url(System.getProperty("app.server").replace("http", "ws") + "/ws/" + session[0]).build(),
        new okhttp3.WebSocketListener() {
          @Override public void onMessage(WebSocket s, String text) { heard.add(text); }
        });
  }

  /** The room's list (guest-ing-list, invite-list) as the server answers the member now. */
  static JsonArray list(WebSocket socket, List<String> heard, String cmd) throws Exception {
    heard.removeIf(m -> m.contains("\"cmd\":\"" + cmd + "\""));
    socket.send(DjLiveCallTest.message(null, "", "{\"cmd\":\"" + cmd + "\"}"));
    BroadcastTest.await(() -> heard.stream().anyMatch(m -> m.contains("\"cmd\":\"" + cmd + "\"")));
    String answer = heard.stream().filter(m -> m.contains("\"cmd\":\"" + cmd + "\"")).findFirst().get();
    return JsonParser.parseString(JsonParser.parseString(answer).getAsJsonObject().get("payload").getAsString())
        .getAsJsonObject().getAsJsonArray("list");
  }

  /** The row's button of the given id, from a view in the row. */
  static View button(View inRow, int id) {
    View row = inRow;
    while (row != null && row.findViewById(id) == null) row = row.getParent() instanceof View ? (View) row.getParent() : null;
    return row == null ? null : row.findViewById(id);
  }
}
