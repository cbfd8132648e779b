package broadcast;

import static org.junit.Assert.assertTrue;

import co.elvovik.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The DJ freezes the chat of a live on air (its own class: one login a test JVM). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjFreezeTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /** Freeze chat: the room's chat is frozen on the server (the gateway's room is the live's stream name). */
  @Test
  public void djFreezesChat() throws Exception {
    OnAirTest.Dj dj = OnAirTest.goOnAir("Freeze DJ");
    DjRoomTest.option(dj.live, R.string.live_freeze);
    StartRunner.settle(1000);
    assertTrue(OnAirTest.server("/lives/" + dj.liveId + "/").get("is_freeze").getAsBoolean());
    assertTrue(StartRunner.texts(dj.live.getWindow().getDecorView()).contains(dj.live.getString(R.string.live_bj_freeze_guide)));
    OnAirTest.end(dj);
  }
}
