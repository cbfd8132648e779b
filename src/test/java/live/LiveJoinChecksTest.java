package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import co.elvovik.login.LoginActivity;
import co.elvovik.login.LoginManager;
import co.elvovik.user.CertificationActivity;
import com.google.gson.JsonParser;
import java.util.Base64;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/**
 * The join's checks: a card of a live that ended meanwhile, and of a live whose DJ walked the listener out, opens no
 * live and says why; an adult live asks a listener not certified an adult for the certification, and a signed-out user to log in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveJoinChecksTest extends LiveRoom.Listening {
  @Test
  public void endedAndBlockedLivesAreRefused() throws Exception {
    room = LiveRoom.users("Checked live");
    long n = System.nanoTime();
    String dj2 = LiveJoinTest.user(Map.of("act_type", "google", "id_token", "dj2" + n), "DJ Two");
    String title2 = "Blocking live " + n;
    int live2 = LiveJoinTest.call(dj2, "POST", "/lives/", Map.of("title", title2))
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    room.signIn();
    while (Shadows.shadowOf(room.main).getNextStartedActivity() != null) {} // what the start opened
    for (int i = 0; i < 100 && LiveJoinTest.find(room.main.getWindow().getDecorView(), title2) == null; i++) {
      StartRunner.settle(100);
    }

    // the DJ ends the live while the listener's list still shows it: the card's tap is refused as ended
    LiveJoinTest.call(room.dj, "POST", "/lives/" + room.liveId + "/close/", null);
    LiveJoinTest.clickable(room.card()).performClick();
    StartRunner.settle(3000);
    assertEquals(room.main.getString(co.elvovik.R.string.result_live_contents_deleted), ShadowToast.getTextOfLatestToast());
    assertNull(Shadows.shadowOf(room.main).getNextStartedActivity());

    // the other DJ walks the listener out before the tap: the server gives no token, the app says so
    int listenerId = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(room.listener.split("\\.")[1])))
        .getAsJsonObject().get("sub").getAsInt();
    LiveJoinTest.call(dj2, "POST", "/lives/" + live2 + "/block/", Map.of("block_user_id", listenerId));
    StartRunner.settle(2500);
    LiveJoinTest.clickable(LiveJoinTest.find(room.main.getWindow().getDecorView(), title2)).performClick();
    StartRunner.settle(3000);
    assertEquals(room.main.getString(co.elvovik.R.string.live_popup_walkout), ShadowToast.getTextOfLatestToast());
    assertNull(Shadows.shadowOf(room.main).getNextStartedActivity());
    LiveJoinTest.call(dj2, "POST", "/lives/" + live2 + "/close/", null);
  }

  @Test
  public void adultLiveAsksCertificationThenLogin() throws Exception {
    long n = System.nanoTime();
    room = new LiveRoom();
    room.title = "Adult live " + n;
    room.dj = LiveJoinTest.user(Map.of("act_type", "google", "id_token", "adj" + n), "Adult DJ");
    room.liveId = LiveJoinTest.call(room.dj, "POST", "/lives/", Map.of("title", room.title, "is_adult", true))
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    room.email = "minor" + n + "@mail.example";
    room.listener = LiveJoinTest.user(Map.of("act_type", "email", "email", room.email, "password", "secret1"), "Listener");
    room.signIn();
    while (Shadows.shadowOf(room.main).getNextStartedActivity() != null) {} // what the start opened

    // the listener is not certified an adult: the card opens the adult certification with its guide, no live
    LiveJoinTest.clickable(room.card()).performClick();
    StartRunner.settle(3000);
    Intent started = Shadows.shadowOf(room.main).getNextStartedActivity();
    assertEquals(CertificationActivity.class.getName(), started.getComponent().getClassName());
    assertNull(Shadows.shadowOf(room.main).getNextStartedActivity());
    Activity cert = Robolectric.buildActivity(CertificationActivity.class, started).setup().get();
    StartRunner.settle(500);
    assertTrue(cert.findViewById(co.elvovik.R.id.overlay).isShown());
    assertTrue(StartRunner.texts(cert.getWindow().getDecorView()).contains(cert.getString(co.elvovik.R.string.menu_adult_auth)));

    // signed out, the same card asks for the login instead
    LoginManager.INSTANCE.logout();
    StartRunner.settle(2500);
    while (Shadows.shadowOf(room.main).getNextStartedActivity() != null) {}
    LiveJoinTest.clickable(room.card()).performClick();
    StartRunner.settle(3000);
    assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(room.main).getNextStartedActivity().getComponent().getClassName());
    assertNull(Shadows.shadowOf(room.main).getNextStartedActivity());
  }
}
