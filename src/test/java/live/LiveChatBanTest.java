package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import broadcast.DjLiveCallTest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.WebSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/**
 * A ban on the listener's chat connection. The DJ bans the listener from the chat: the listener's room
 * says so, and the listener's line is refused on the screen and never reaches the DJ; once unbanned it does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveChatBanTest extends LiveRoom.Listening {
  @Test
  public void bannedListenerCannotChatUntilUnbanned() throws Exception {
    room = LiveRoom.join("Ban live");
    List<String> heard = new CopyOnWriteArrayList<>();
    WebSocket dj = room.djChat(heard);
    int me = Integer.parseInt(DjLiveCallTest.id(room.listener));
    View screen = room.live.getWindow().getDecorView();

    restrict(me, true);
    String banned = room.live.getString(co.elvovik.R.string.live_chat_banned, "Listener");
    assertTrue(StartRunner.texts(screen).toString(), StartRunner.texts(screen).contains(banned));
    say("Can you hear me?");
    assertEquals(room.live.getString(co.elvovik.R.string.live_chat_ban_noti), ShadowToast.getTextOfLatestToast());
    assertFalse(heard.toString(), heard.toString().contains("Can you hear me?"));

    restrict(me, false);
    assertTrue(StartRunner.texts(screen).toString(),
        StartRunner.texts(screen).contains(room.live.getString(co.elvovik.R.string.live_chat_unbanned, "Listener")));
    say("Back in the chat");
    dj.close(1000, null);
    assertTrue(heard.toString(), heard.toString().contains("Back in the chat"));
    StartRunner.screenshot(screen, new java.io.File("target/live-chat-ban.png"));
  }

  /** The DJ's ban or unban of the listener's chat (the gateway's chat restriction, as the DJ's app sends it). */
  private void restrict(int listenerId, boolean on) throws Exception {
    LiveJoinTest.call(room.dj, "PUT", "/lives/" + room.liveId + "/chat/restriction/",
        Map.of("targetUserId", listenerId, "isRestriction", on));
    StartRunner.settle(2000);
  }

  private void say(String line) throws Exception {
    ((EditText) room.live.findViewById(co.elvovik.R.id.et_send_text_reply_message)).setText(line);
    room.live.findViewById(co.elvovik.R.id.btn_send_text_reply).performClick();
    StartRunner.settle(2000);
  }
}
