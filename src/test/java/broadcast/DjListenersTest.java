package broadcast;

import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** Issue 16: from the DJ screen, the listeners sheet lists a listener who joined the live (its own class: one login a test JVM). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjListenersTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void djSeesJoinedListener() throws Exception {
    OnAirTest.Dj dj = OnAirTest.goOnAir("List DJ");
    String name = "joined" + System.nanoTime();
    List<String> heard = new CopyOnWriteArrayList<>();
    OnAirTest.listen(dj.liveId, OnAirTest.signUp(name), heard);
    View members = dj.live.findViewById(R.id.btn_member_list);
    assertTrue(DjRoomTest.onScreen(members));
    members.performClick();
    StartRunner.settle(1000);
    DialogFragment sheet = (DialogFragment) ((FragmentActivity) dj.live).getSupportFragmentManager()
        .findFragmentByTag("live_public_detail").getChildFragmentManager().findFragmentByTag("ListenersBottomSheet");
    View rows = sheet.requireDialog().getWindow().getDecorView();
    BroadcastTest.await(() -> DjRoomTest.find(rows, name) != null);
    assertTrue(StartRunner.texts(rows).toString(), DjRoomTest.onScreen(DjRoomTest.find(rows, name)));
  }
}
