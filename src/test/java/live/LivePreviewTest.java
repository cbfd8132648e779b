package live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** A listener opens a live's preview from its card on the LIVE tab; Join in the preview opens the live room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LivePreviewTest extends LiveRoom.Listening {
  @Test
  public void previewThenJoin() throws Exception {
    room = LiveRoom.start("Preview live");
    // the card's pre-listen corner opens the preview sheet
    View card = LiveJoinTest.clickable(room.card());
    card.findViewById(co.elvovik.R.id.v_pre_listen_touch).performClick();
    StartRunner.settle(3000);
    DialogFragment sheet = (DialogFragment) ((FragmentActivity) room.main).getSupportFragmentManager()
        .findFragmentByTag("live_preview_bottom_sheet");
    assertNotNull(StartRunner.fragments(room.main).toString(), sheet);
    View window = sheet.getDialog().getWindow().getDecorView();
    StartRunner.screenshot(window, new File("target/live-preview.png"));
    assertTrue(StartRunner.texts(window).toString(), StartRunner.texts(window).contains(room.title));
    window.findViewById(co.elvovik.R.id.btn_start_live).performClick();
    StartRunner.settle(3000);
    room.enter();
    assertTrue(room.live.getClass().getName(), room.live instanceof co.elvovik.live.LiveActivity);
    assertTrue(StartRunner.texts(room.live.getWindow().getDecorView()).contains(room.title));
    // joined on the server: the DJ's live counts the listener
    assertTrue(LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/listeners/", null).toString().contains("Listener"));
  }
}
