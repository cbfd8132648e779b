package broadcast;

import static org.junit.Assert.assertEquals;

import co.elvovik.SpoonApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The DJ of a fan live picks every fan in the invite picker (all selected); each is invited (its own class: one login a test JVM). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjInviteAllFansTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void djInvitesAllFans() throws Exception {
    String[] fans = {"fan" + System.nanoTime(), "other" + System.nanoTime()};
    DjInviteFansTest.Picker p = DjInviteFansTest.openPicker("Invite all DJ", fans);
    for (String fan : fans) DjInviteFansTest.tapFan(p, fan);
    DjInviteFansTest.confirm(p);
    // the server keeps both invitations: no fan is left to invite
    String jwt = SpoonApplication.Companion.getAuthManager().getJwt();
    assertEquals("[]", OnAirTest.call(jwt, "GET", "/lives/" + p.dj.liveId + "/invite/", null).getAsJsonArray("results").toString());
    OnAirTest.end(p.dj);
  }
}
