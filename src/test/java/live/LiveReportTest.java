package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** A listener reports the live from the room's "more" menu with a reason, then a DJ's chat line from its long-press menu; the server keeps the reports. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveReportTest extends LiveRoom.Listening {
  @Test
  public void listenerReportsTheLive() throws Exception {
    room = LiveRoom.join("Reported live");
    room.option(room.live.getString(co.elvovik.R.string.common_report));
    Dialog reasons = ShadowDialog.getLatestDialog();
    LiveRoom.tapCompose(reasons.getWindow().getDecorView(), room.live.getString(co.elvovik.R.string.report_reason_spam));
    StartRunner.settle(2000);
    assertEquals(room.live.getString(co.elvovik.R.string.result_reported), ShadowToast.getTextOfLatestToast());
    reasons.onBackPressed(); // the reasons stay until the user closes them
    StartRunner.settle(500);

    // the DJ writes a line; the listener long-presses its row on the screen: Report, a reason
    LiveJoinTest.call(room.dj, "POST", "/lives/" + room.liveId + "/chat/message/", java.util.Map.of("message", "Buy followers here"));
    StartRunner.settle(2000);
    View root = room.live.getWindow().getDecorView();
    View line = LiveJoinTest.find(root, "Buy followers here");
    assertNotNull(StartRunner.texts(root).toString(), line);
    while (!(line.getParent() instanceof RecyclerView)) line = (View) line.getParent(); // the chat row
    int[] at = new int[2];
    line.getLocationOnScreen(at);
    assertTrue(line.getWidth() > 0 && at[1] >= 0 && at[1] + line.getHeight() <= root.getHeight());
    line.performLongClick();
    StartRunner.settle(1000);
    View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    View report = LiveJoinTest.find(menu, room.live.getString(co.elvovik.R.string.common_report));
    assertNotNull(StartRunner.texts(menu).toString(), report);
    ShadowToast.reset();
    report.performClick();
    StartRunner.settle(1000);
    LiveRoom.tapCompose(ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.live.getString(co.elvovik.R.string.report_reason_spam));
    StartRunner.settle(2000);
    assertEquals(room.live.getString(co.elvovik.R.string.result_reported), ShadowToast.getTextOfLatestToast());
    // the server keeps the line with its author, the DJ
    Object dj = LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/", null).getAsJsonArray("results")
        .get(0).getAsJsonObject().getAsJsonObject("author").get("id");
    String kept = reports(room.liveId).toString();
    assertTrue(kept, kept.contains("\"message_author_id\":" + dj) && kept.contains("Buy followers here"));
  }

  /** The reports the server keeps for the live (its own record: no endpoint lists them). */
  static Object reports(int liveId) throws Exception {
    Object at = System.getProperties().get("stubserver@" + LiveJoinTest.server);
    for (String name : new String[] {"data", "lives", "reports"}) {
      if (at instanceof java.util.Map) at = ((java.util.Map<?, ?>) at).get(liveId);
      java.lang.reflect.Field f = at.getClass().getDeclaredField(name);
      f.setAccessible(true);
      at = f.get(at);
    }
    return at;
  }
}
