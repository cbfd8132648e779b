package broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.login.LoginManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** The DJ of a fan live invites one of its fans from the DJ screen's options. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjInviteFansTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /** The DJ's fan live and its fan picker, opened from the DJ screen's options. */
  static class Picker {
    OnAirTest.Dj dj;
    ShadowActivity.IntentForResult pick;
    Activity fans;
    View screen;
  }

  /** A DJ with these fans (signed up and following) goes on air in a fan live and opens the invite picker, which lists them. */
  static Picker openPicker(String djName, String... fanNames) throws Exception {
    Activity main = BroadcastTest.startSignedUp(djName);
    int djId = SpoonApplication.Companion.getAuthManager().getUserId();
    for (String fan : fanNames) {
      OnAirTest.call(OnAirTest.signUp(fan), "POST", "/users/" + djId + "/follow/", "{}");
    }
    // the DJ signs in again (the main screen reads the DJ's fans at sign-in)
    LoginManager.INSTANCE.logout();
    LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, BroadcastTest.email, "secret1",
        new LoginManager.LoginListener() {
          @Override public void onStart() {}
          @Override public void onFinished(boolean success) {}
        });
    BroadcastTest.await(() -> LoginManager.INSTANCE.getCurrentUser().getFollowerCount() == fanNames.length);
    // a fan live
    Picker p = new Picker();
    p.dj = OnAirTest.goOnAir(main, form -> form.findViewById(R.id.btn_broadcast_fan).performClick());
    DjRoomTest.option(p.dj.live, R.string.common_invite);
    p.pick = Shadows.shadowOf(p.dj.live).getNextStartedActivityForResult();
    assertNotNull(p.pick);
    p.fans = Robolectric.buildActivity(
        Class.forName(p.pick.intent.getComponent().getClassName()).asSubclass(Activity.class), p.pick.intent).setup().get();
    p.screen = p.fans.getWindow().getDecorView();
    for (String fan : fanNames) BroadcastTest.await(() -> DjRoomTest.find(p.screen, fan) != null);
    return p;
  }

  /** Taps the picker's row of this fan. */
  static void tapFan(Picker p, String name) throws Exception {
    ListView list = p.fans.findViewById(R.id.lv_user_list);
    int row = -1;
    for (int i = 0; i < list.getChildCount(); i++) if (DjRoomTest.find(list.getChildAt(i), name) != null) row = i;
    list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
    StartRunner.settle(300);
  }

  /** OK on the picker, its result handed back to the DJ screen, which says the fans were invited. */
  static void confirm(Picker p) throws Exception {
    View ok = p.fans.findViewById(R.id.btn_ok);
    assertTrue(ok.isEnabled() && DjRoomTest.onScreen(ok));
    ok.performClick();
    ShadowActivity result = Shadows.shadowOf(p.fans);
    Shadows.shadowOf(p.dj.live).receiveResult(p.pick.intent, result.getResultCode(), result.getResultIntent());
    BroadcastTest.await(() -> p.dj.live.getString(R.string.result_invite).equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void djInvitesAFan() throws Exception {
    String name = "fan" + System.nanoTime();
    Picker p = openPicker("Invite DJ", name, "other" + System.nanoTime());
    tapFan(p, name);
    confirm(p);
    // the server keeps the invitation: the fan is no longer among those the DJ may invite
    String jwt = SpoonApplication.Companion.getAuthManager().getJwt();
    String left = OnAirTest.call(jwt, "GET", "/lives/" + p.dj.liveId + "/invite/", null).toString();
    assertFalse(left, left.contains(name));
    assertTrue(left, left.contains("other"));
    OnAirTest.end(p.dj);
  }
}
