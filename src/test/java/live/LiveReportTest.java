package live;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** Issue 15: a listener reports the live from the room's "more" menu with a reason; the server takes the report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveReportTest {
  static {
    LiveJoinTest.server.length(); // the server starts before the application reads app.server
  }

  LiveRoom room;

  @After
  public void leave() throws Exception {
    if (room != null) room.close();
  }

  @Test
  public void listenerReportsTheLive() throws Exception {
    room = LiveRoom.join("Reported live");
    room.option(room.live.getString(co.elvovik.R.string.common_report));
    Dialog reasons = ShadowDialog.getLatestDialog();
    LiveRoom.tapCompose(reasons.getWindow().getDecorView(), room.live.getString(co.elvovik.R.string.report_reason_spam));
    StartRunner.settle(2000);
    assertEquals(room.live.getString(co.elvovik.R.string.result_reported), ShadowToast.getTextOfLatestToast());
  }
}
