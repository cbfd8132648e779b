package broadcast;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import start.StartRunner;

/** A listener asks to join the DJ's live call; the DJ's members sheet lists and accepts them (its own class: one login a test JVM). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjLiveCallTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void djAcceptsListenersAsk() throws Exception {
    Call call = Call.onAir("Call DJ");
    OnAirTest.Dj dj = call.dj;
    String djId = call.djId;
    String name = "guest" + System.nanoTime();
    String id = id(OnAirTest.signUp(name));
    // the listener's call client: a session in the room the DJ's call opened, then the ask to join
    List<String> heard = new CopyOnWriteArrayList<>();
    WebSocket socket = member(call.room, id, heard);
    call.ask(socket, id, name);

    // the DJ taps an empty guest slot: the members sheet's Applicants tab lists the listener
    RecyclerView slots = dj.live.findViewById(R.id.rv_livecall_slot);
    assertTrue(DjRoomTest.onScreen(slots.getChildAt(0)));
    slots.getChildAt(0).performClick();
    StartRunner.settle(1000);
    DialogFragment sheet = (DialogFragment) ((FragmentActivity) dj.live).getSupportFragmentManager()
        .findFragmentByTag("CUMembersBottomSheet");
    View rows = sheet.requireDialog().getWindow().getDecorView();
    TabLayout tabs = rows.findViewById(R.id.tab_layout);
    tabs.getTabAt(1).view.performClick();
    StartRunner.settle(1000);
    BroadcastTest.await(() -> DjRoomTest.find(rows, name) != null);
    View row = DjRoomTest.find(rows, name);
    assertTrue(StartRunner.texts(rows).toString(), DjRoomTest.onScreen(row));
    while (row.findViewById(R.id.iv_accept) == null) row = (View) row.getParent();
    View accept = row.findViewById(R.id.iv_accept);
    assertTrue(DjRoomTest.onScreen(accept));

    // Accept: the server takes the listener on as the call's guest and tells them; the sheet's applicants no longer list them
    accept.performClick();
    BroadcastTest.await(() -> heard.stream().anyMatch(m -> m.contains("ok-guest") && m.contains("\"from\":\"" + djId + "\"")));
    socket.send(message(djId, id, "{\"cmd\":\"guest-ing-list\"}"));
    BroadcastTest.await(() -> heard.stream().anyMatch(m -> m.contains("guest-ing-list") && m.contains(name)));
    StartRunner.settle(500);
    assertNull(StartRunner.texts(rows).toString(), DjRoomTest.find(rows, name));
    socket.close(1000, null);
    OnAirTest.end(dj);
  }

  /** A DJ on air with the live call on (the form's call option), their user id and the call's room on the server. */
  static final class Call {
    OnAirTest.Dj dj;
    String djId;
    String room;

    static Call onAir(String nickname) throws Exception {
      Call call = new Call();
      call.dj = OnAirTest.goOnAir(nickname, form -> form.findViewById(R.id.btn_broadcast_live_call).performClick());
      call.djId = OnAirTest.server("/lives/" + call.dj.liveId + "/").getAsJsonObject("author").get("id").getAsString();
      call.room = String.valueOf(call.dj.liveId); // the id of the room of a live's call (its room token's jti)
      return call;
    }

    /** The member asks to join on its call socket until the DJ's call, once it has its session, lists the ask. */
    void ask(WebSocket socket, String id, String name) throws Exception {
      String ask = "{\"cmd\":\"ask-guest\",\"userInfo\":{\"id\":\"" + id + "\",\"nickname\":\"" + name + "\",\"profile_url\":\"\"}}";
      SingBroadcastService service = (SingBroadcastService) dj.service;
      for (int i = 0; i < 20 && service.getSingManager().getApplicants().isEmpty(); i++) {
        socket.send(message(djId, id, ask));
        StartRunner.settle(500);
      }
    }
  }

  /** The user id in a sign-in token. */
  public static String id(String jwt) {
    return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt.split("\\.")[1])))
        .getAsJsonObject().get("sub").getAsString();
  }

  /** A member's call client: its session in the room, its signal socket; what it hears goes to heard. */
  public static WebSocket member(String room, String id, List<String> heard) throws Exception {
    String[] session = new String[1];
    BroadcastTest.await(() -> (session[0] = session(room, id)) != null);
    return new okhttp3.OkHttpClient().newWebSocket(new okhttp3.Request.Builder()
        .url(System.getProperty("app.server").replace("http", "ws") + "/ws/" + session[0]).build(),
        new okhttp3.WebSocketListener() {
          @Override public void onMessage(WebSocket s, String text) { heard.add(text); }
        });
  }

  /** The room's list (guest-ask-list, guest-ing-list, invite-list) as the server answers the member now. */
  public static JsonArray list(WebSocket socket, List<String> heard, String cmd) throws Exception {
    heard.removeIf(m -> m.contains("\"cmd\":\"" + cmd + "\""));
    socket.send(message(null, "", "{\"cmd\":\"" + cmd + "\"}"));
    BroadcastTest.await(() -> heard.stream().anyMatch(m -> m.contains("\"cmd\":\"" + cmd + "\"")));
    String answer = heard.stream().filter(m -> m.contains("\"cmd\":\"" + cmd + "\"")).findFirst().get();
    return JsonParser.parseString(JsonParser.parseString(answer).getAsJsonObject().get("payload").getAsString())
        .getAsJsonObject().getAsJsonArray("list");
  }

  /** A signal message of the call from one member to another. */
  public static String message(String to, String from, String payload) {
    JsonObject m = new JsonObject();
    m.addProperty("type", "msg");
    m.addProperty("to", to);
    m.addProperty("from", from);
    m.addProperty("payload", payload);
    return m.toString();
  }

  /** The member's session in the call's room, or null while the DJ has not opened the room. */
  public static String session(String room, String tag) {
    try {
      java.net.HttpURLConnection c = (java.net.HttpURLConnection)
          new java.net.URL(System.getProperty("app.server") + "/v1/session/create").openConnection();
      c.setRequestMethod("POST");
      c.setRequestProperty("Content-Type", "application/json");
      c.setDoOutput(true);
      c.getOutputStream().write(("{\"type\":\"create\",\"tag\":\"" + tag + "\",\"rtk\":\"" + room + "\",\"iow\":false}").getBytes());
      if (c.getResponseCode() != 200) return null;
      return JsonParser.parseString(new String(c.getInputStream().readAllBytes())).getAsJsonObject().get("response").getAsString();
    } catch (java.io.IOException e) {
      return null;
    }
  }
}
