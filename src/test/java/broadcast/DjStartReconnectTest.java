package broadcast;

import android.app.Activity;
import android.content.Intent;
import co.elvovik.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** The app started again while the DJ's live runs on offers the way back on air at once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjStartReconnectTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /** The DJ leaves the app (the system closes its screens, the broadcast runs on) and starts it from the launcher. */
  @Test
  public void startOffersTheRunningLive() throws Exception {
    OnAirTest.Dj dj = OnAirTest.goOnAir("Start DJ");
    dj.screen.pause().stop().destroy();
    dj.main.finish();
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    Activity main = StartRunner.launch();
    BroadcastTest.await(() -> ShadowDialog.getLatestDialog() != null && StartRunner.texts(ShadowDialog.getLatestDialog()
        .getWindow().getDecorView()).contains(main.getString(R.string.live_restart_guide_popup)));
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    Intent[] next = new Intent[1];
    BroadcastTest.await(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
        && next[0].getComponent().getClassName().equals("co.elvovik.live.LiveActivity"));
    // the system hands the DJ screen the running broadcast service again (the new start bound the play service)
    android.app.Application app = RuntimeEnvironment.getApplication();
    Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
        new android.content.ComponentName(app, dj.service.getClass()), dj.service.onBind(new Intent(app, dj.service.getClass())));
    DjReconnectTest.backOnAir(dj, next[0]);
  }
}
