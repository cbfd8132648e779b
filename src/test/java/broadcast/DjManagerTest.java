package broadcast;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.DialogFragment;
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
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** The DJ makes a listener a manager of the running live from the listener's mini profile (its own class: one login a test JVM). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjManagerTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void djMakesListenerManager() throws Exception {
    OnAirTest.Dj dj = OnAirTest.goOnAir("Manager DJ");
    List<String> heard = new CopyOnWriteArrayList<>();
    WebSocket socket = OnAirTest.listen(dj.liveId, OnAirTest.signUp("manager" + System.nanoTime()), heard);
    DialogFragment profile = DjKickTest.openProfile(dj, socket);

    profile.requireDialog().findViewById(R.id.btn_manager).performClick();
    StartRunner.settle(1000);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    // the DJ's screen says the live was edited; the server keeps the live's new manager
    String edited = dj.live.getString(R.string.result_edited);
    BroadcastTest.await(() -> edited.equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(1, OnAirTest.server("/lives/" + dj.liveId + "/").getAsJsonArray("manager_ids").size());
    profile.dismiss();
    socket.close(1000, null);
    StartRunner.settle(500);
    OnAirTest.end(dj);
  }
}
