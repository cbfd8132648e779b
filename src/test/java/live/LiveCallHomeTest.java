package live;

import static broadcast.BroadcastTest.await;
import static broadcast.DjLiveCallTest.id;
import static broadcast.DjLiveCallTest.member;
import static broadcast.DjLiveCallTest.message;
import static broadcast.DjRoomTest.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import co.elvovik.live.model.Keyword;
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
 * Live-call lives on home: a live whose DJ has the call open, with a guest on it, shows in the LIVE tab's
 * Live calls row with the guest's avatar on its card; a live without a call is not in that row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveCallHomeTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void liveWithCallShowsInLiveCallsWithItsGuest() throws Exception {
    long n = System.nanoTime();
    LiveRoom room = LiveRoom.users("Call home", Map.of("is_live_call", true, "engine", Map.of("name", "sing")));
    String djId = id(room.dj);
    LiveJoinTest.call(room.dj, "POST", "/v1/room/create", Map.of("liveid", String.valueOf(room.liveId), "ow", djId));
    String plain = "Plain live " + n;
    String plainDj = LiveJoinTest.user(Map.of("act_type", "google", "id_token", "plain" + n), "DJ Plain");
    LiveJoinTest.call(plainDj, "POST", "/lives/", Map.of("title", plain));
    // a listener asks to join the call and the DJ takes them on (their call clients on the call's sockets)
    String guestId = id(LiveJoinTest.user(Map.of("act_type", "google", "id_token", "guest" + n), "Guest"));
    List<String> djHeard = new CopyOnWriteArrayList<>();
    List<String> guestHeard = new CopyOnWriteArrayList<>();
    WebSocket djCall = member(String.valueOf(room.liveId), djId, djHeard);
    WebSocket guestCall = member(String.valueOf(room.liveId), guestId, guestHeard);
    guestCall.send(message(djId, guestId, "{\"cmd\":\"ask-guest\",\"userInfo\":{\"id\":\"" + guestId + "\",\"nickname\":\"Guest\",\"profile_url\":\"\"}}"));
    await(() -> djHeard.stream().anyMatch(m -> m.contains("ask-guest")));
    djCall.send(message(guestId, djId, "{\"cmd\":\"ok-guest\"}"));
    await(() -> guestHeard.stream().anyMatch(m -> m.contains("ok-guest")));

    // another user's LIVE tab: the Live calls row holds the call's live, its card shows the guest
    room.signIn();
    RecyclerView home = room.main.findViewById(R.id.rv_home);
    String heading = Keyword.LIVE_CALL.getKeywordEmoji(room.main) + room.main.getString(R.string.live_main_group_livecall);
    View row = row(home, heading, room.title);
    assertNotNull(StartRunner.texts(home).toString(), row);
    home.scrollBy(0, row.getTop());
    StartRunner.settle(500);
    View card = LiveJoinTest.find(row, room.title);
    while (card.findViewById(R.id.view_livecall_guests) == null) card = (View) card.getParent();
    RecyclerView guests = (RecyclerView) ((ViewGroup) card.findViewById(R.id.view_livecall_guests)).getChildAt(0);
    assertTrue(onScreen(guests));
    assertEquals(1, guests.getAdapter().getItemCount());
    assertTrue(onScreen(guests.getChildAt(0)));
    assertNull(row(home, heading, plain));
    assertEquals(guestId, LiveJoinTest.call(null, "GET", "/lives/popular/?livecall=1", null).getAsJsonArray("results")
        .get(0).getAsJsonObject().getAsJsonObject("live_call").getAsJsonArray("guests").get(0).getAsJsonObject().get("id").getAsString());
    djCall.close(1000, null);
    guestCall.close(1000, null);
    room.close();
  }

  /** The home row showing this heading and this text, scrolled to from the top, or null. */
  private static View row(RecyclerView home, String heading, String text) throws Exception {
    home.scrollToPosition(0);
    StartRunner.settle(300);
    for (int i = 0; i < 20; i++) {
      for (int c = 0; c < home.getChildCount(); c++) {
        View row = home.getChildAt(c);
        if (LiveJoinTest.find(row, heading) != null && LiveJoinTest.find(row, text) != null) return row;
      }
      home.scrollBy(0, 400);
      StartRunner.settle(300);
    }
    return null;
  }
}
