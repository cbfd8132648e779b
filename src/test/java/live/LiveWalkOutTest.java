/*
 * Reads the listener's user id from the sub claim in the middle of its token. The DJ then posts a
 * block for that id to the live. After 3 s the listener's room must hold the live_popup fragment
 * and show the walk-out text wholly inside the window.
 */
package live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonParser;
import java.util.Base64;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The DJ walks the listener out of the live; the listener's room tells them so (the walk-out popup). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveWalkOutTest extends LiveRoom.Listening {
  @Test
  public void walkedOutListenerSeesThePopup() throws Exception {
    room = LiveRoom.join("Walk-out live");
    int listenerId = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(room.listener.split("\\.")[1])))
        .getAsJsonObject().get("sub").getAsInt();
    // the DJ's walk-out (the mini profile's block, as broadcast/DjKickTest does it from the DJ screen)
    LiveJoinTest.call(room.dj, "POST", "/lives/" + room.liveId + "/block/", Map.of("block_user_id", listenerId));
    StartRunner.settle(3000);
    // If it fails, the message lists the room's fragments.
    assertNotNull(StartRunner.fragments(room.live).toString(),
        ((FragmentActivity) room.live).getSupportFragmentManager().findFragmentByTag("live_popup"));
    View root = room.live.getWindow().getDecorView();
    View said = LiveJoinTest.find(root, room.live.getString(co.elvovik.R.string.live_popup_walkout));
    Rect shown = new Rect();
    // The && chain short-circuits on a null view. getGlobalVisibleRect is false when the text is
    // fully clipped, and the width and edge checks keep it on screen.
    assertTrue(StartRunner.texts(root).toString(), said != null && said.getGlobalVisibleRect(shown)
        && shown.width() > 0 && shown.bottom <= root.getHeight() && shown.right <= root.getWidth());
  }
}
