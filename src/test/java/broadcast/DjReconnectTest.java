package broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import co.elvovik.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import start.StartRunner;

/** The DJ goes back on air in a live left running (its own class: one login a test JVM). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjReconnectTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /** Reconnect: the DJ leaves the app (the system closes the DJ screen, the broadcast runs on); the create button offers the way back on air. */
  @Test
  public void djReconnectsToOwnLive() throws Exception {
    OnAirTest.Dj dj = OnAirTest.goOnAir("Reconnect DJ");
    dj.screen.pause().stop().destroy();
    Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    dj.main.findViewById(R.id.btn_add).performClick();
    StartRunner.settle(2000);
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    assertTrue(StartRunner.texts(dialog.getWindow().getDecorView()).contains(dj.main.getString(R.string.live_restart_guide_popup)));
    dialog.findViewById(R.id.tv_ok).performClick();
    Intent[] next = new Intent[1];
    BroadcastTest.await(() -> (next[0] = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    backOnAir(dj, next[0]);
  }

  /** The DJ screen the reconnect popup started is back on air: the live's title on screen, the live running on the server; then it ends. */
  static void backOnAir(OnAirTest.Dj dj, Intent started) throws Exception {
    dj.screen = Robolectric.buildActivity(co.elvovik.live.LiveActivity.class, started).setup();
    dj.live = dj.screen.get();
    ShadowActivity.PermissionsRequest req = Shadows.shadowOf(dj.live).getLastRequestedPermission();
    if (req != null) dj.live.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[req.requestedPermissions.length]);
    BroadcastTest.await(dj.service::isConnected);
    StartRunner.settle(1000);
    assertTrue(StartRunner.texts(dj.live.getWindow().getDecorView()).contains(dj.title));
    assertEquals(1, OnAirTest.server("/lives/" + dj.liveId + "/").get("status").getAsInt());
    OnAirTest.end(dj);
  }
}
