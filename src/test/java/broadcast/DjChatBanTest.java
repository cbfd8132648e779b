package broadcast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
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

/** The DJ bans a listener from the chat through the "Ban from chat" sheet, then lifts the ban (its own class: one login a test JVM). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjChatBanTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void djBansListenerFromChat() throws Exception {
    OnAirTest.Dj dj = OnAirTest.goOnAir("Ban DJ");
    // a listener is in the room (its chat socket)
    String name = "banned" + System.nanoTime();
    String listener = OnAirTest.signUp(name);
    List<String> heard = new CopyOnWriteArrayList<>();
    WebSocket socket = OnAirTest.listen(dj.liveId, listener, heard);

    DjRoomTest.option(dj.live, R.string.live_chat_ban_title);
    DialogFragment sheet = (DialogFragment) ((FragmentActivity) dj.live).getSupportFragmentManager()
        .findFragmentByTag("live_public_detail").getChildFragmentManager().findFragmentByTag("ChatBanBottomSheet");
    View rows = sheet.requireDialog().getWindow().getDecorView();
    BroadcastTest.await(() -> DjRoomTest.find(rows, name) != null);
    DjRoomTest.find(rows, dj.live.getString(R.string.common_ban)).performClick();
    StartRunner.settle(500);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    // the server restricts the listener's chat (the room tells it), the sheet's row turns to "Unban"
    BroadcastTest.await(() -> heard.toString().contains("\"state\":\"disable\""));
    StartRunner.settle(500);
    assertNotNull(DjRoomTest.find(rows, dj.live.getString(R.string.common_unban)));
    // Unban lifts it: the server lets the listener chat again (the room tells it), the row turns back to "Ban"
    DjRoomTest.find(rows, dj.live.getString(R.string.common_unban)).performClick();
    BroadcastTest.await(() -> heard.toString().contains("\"state\":\"enable\""));
    BroadcastTest.await(() -> DjRoomTest.find(rows, dj.live.getString(R.string.common_ban)) != null);
    assertTrue(DjRoomTest.onScreen(DjRoomTest.find(rows, dj.live.getString(R.string.common_ban))));
    socket.close(1000, null);
    sheet.dismiss();
    StartRunner.settle(500);
    OnAirTest.end(dj);
  }
}
