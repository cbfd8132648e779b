package broadcast;

import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import co.elvovik.user.UserProfileDialog;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** From the DJ screen, the listeners sheet lists a listener who joined the live, whose row follows and unfollows them and opens their mini profile (its own class: one login a test JVM). */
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
    // the DJ follows the listener from the row, then unfollows it through the dialog: the row turns back to "Follow"
    DjRoomTest.find(rows, dj.live.getString(R.string.common_follow)).performClick();
    BroadcastTest.await(() -> DjRoomTest.find(rows, dj.live.getString(R.string.common_following)) != null);
    StartRunner.settle(1000);
    DjRoomTest.find(rows, dj.live.getString(R.string.common_following)).performClick();
    StartRunner.settle(500);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    BroadcastTest.await(() -> DjRoomTest.find(rows, dj.live.getString(R.string.common_follow)) != null);

    // the listener's row opens their mini profile (the server's mini_profile) on the DJ screen
    View row = DjRoomTest.find(rows, name);
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    row.performClick();
    StartRunner.settle(2000);
    DialogFragment profile = (DialogFragment) ((FragmentActivity) dj.live).getSupportFragmentManager()
        .findFragmentByTag(UserProfileDialog.TAG);
    assertTrue(StartRunner.fragments(dj.live).toString(), profile != null);
    View window = profile.requireDialog().getWindow().getDecorView();
    BroadcastTest.await(() -> DjRoomTest.find(window, name) != null);
    assertTrue(StartRunner.texts(window).toString(), DjRoomTest.onScreen(DjRoomTest.find(window, name)));
  }
}
