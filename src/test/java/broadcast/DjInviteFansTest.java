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

/** Issue 16: the DJ of a fan live invites one of its fans from the DJ screen's options. */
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

  @Test
  public void djInvitesAFan() throws Exception {
    Activity main = BroadcastTest.startSignedUp("Invite DJ");
    int djId = SpoonApplication.Companion.getAuthManager().getUserId();
    String name = "fan" + System.nanoTime();
    for (String fan : new String[] {name, "other" + System.nanoTime()}) {
      OnAirTest.call(OnAirTest.signUp(fan), "POST", "/users/" + djId + "/follow/", "{}");
    }
    // the DJ signs in again (the main screen reads the DJ's fans at sign-in)
    LoginManager.INSTANCE.logout();
    LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, BroadcastTest.email, "secret1",
        new LoginManager.LoginListener() {
          @Override public void onStart() {}
          @Override public void onFinished(boolean success) {}
        });
    BroadcastTest.await(() -> LoginManager.INSTANCE.getCurrentUser().getFollowerCount() == 2);
    // a fan live
    OnAirTest.Dj dj = OnAirTest.goOnAir(main, form -> form.findViewById(R.id.btn_broadcast_fan).performClick());
    DjRoomTest.option(dj.live, R.string.common_invite);
    ShadowActivity.IntentForResult pick = Shadows.shadowOf(dj.live).getNextStartedActivityForResult();
    assertNotNull(pick);
    Activity fans = Robolectric.buildActivity(
        Class.forName(pick.intent.getComponent().getClassName()).asSubclass(Activity.class), pick.intent).setup().get();
    View screen = fans.getWindow().getDecorView();
    BroadcastTest.await(() -> DjRoomTest.find(screen, name) != null);
    ListView list = fans.findViewById(R.id.lv_user_list);
    int row = -1;
    for (int i = 0; i < list.getChildCount(); i++) if (DjRoomTest.find(list.getChildAt(i), name) != null) row = i;
    list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
    StartRunner.settle(300);
    View ok = fans.findViewById(R.id.btn_ok);
    android.graphics.Rect shown = new android.graphics.Rect();
    assertTrue(ok.isEnabled() && ok.isShown() && ok.getGlobalVisibleRect(shown) && shown.bottom <= screen.getHeight());
    ok.performClick();
    ShadowActivity result = Shadows.shadowOf(fans);
    Shadows.shadowOf(dj.live).receiveResult(pick.intent, result.getResultCode(), result.getResultIntent());
    BroadcastTest.await(() -> dj.live.getString(R.string.result_invite).equals(ShadowToast.getTextOfLatestToast()));
    // the server keeps the invitation: the fan is no longer among those the DJ may invite
    String jwt = SpoonApplication.Companion.getAuthManager().getJwt();
    String left = OnAirTest.call(jwt, "GET", "/lives/" + dj.liveId + "/invite/", null).toString();
    assertFalse(left, left.contains(name));
    assertTrue(left, left.contains("other"));
    OnAirTest.end(dj);
  }
}
