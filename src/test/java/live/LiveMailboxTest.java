/*
 * The DJ opens a mailbox through the server API. The listener then opens it from the room's write
 * icon, types a question and sends it. The test checks the sent toast and reads the mailbox's
 * messages back as the DJ.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import java.io.File;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** The DJ opens a mailbox; the listener writes to it from the room's mailbox tools; the DJ's mailbox holds it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveMailboxTest extends LiveRoom.Listening {
  @Test
  public void listenerWritesToTheMailbox() throws Exception {
    room = LiveRoom.join("Mailbox live");
    // The mailbox id is the first result's id; it is used at the end to fetch the stored messages.
    int mailbox = LiveJoinTest.call(room.dj, "POST", "/play/mailbox/", Map.of("live_id", room.liveId, "title", "Ask me"))
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    // This pause lets the room pick up the new mailbox before its write icon is checked.
    StartRunner.settle(3000);
    View write = room.live.findViewById(co.elvovik.R.id.iv_mailbox_write);
    assertTrue(write.isShown() && write.getWidth() > 0);
    write.performClick();
    StartRunner.settle(2000);
    View screen = room.live.getWindow().getDecorView();
    assertTrue(StartRunner.texts(screen).toString(), StartRunner.texts(screen).contains("Ask me"));
    ((EditText) room.live.findViewById(co.elvovik.R.id.et_field_text)).setText("What is your favourite song?");
    StartRunner.screenshot(screen, new File("target/live-mailbox.png"));
    room.live.findViewById(co.elvovik.R.id.btn_send).performClick();
    StartRunner.settle(2000);
    assertEquals(room.live.getString(co.elvovik.R.string.live_mailbox_send_toast), ShadowToast.getTextOfLatestToast());
    // Reading as the DJ from the server proves the message was stored, not only shown in the app.
    assertTrue(LiveJoinTest.call(room.dj, "GET", "/play/mailbox/" + mailbox + "/messages/", null).toString()
        .contains("What is your favourite song?"));
  }
}
