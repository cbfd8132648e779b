/*
 * Signs up a fresh e-mail account, confirms the server renews its token, then signs out through
 * the Settings list and its confirmation dialog. Afterwards it checks the app's signed-out state,
 * the toast and the server's refusal to renew. refreshTokens sends the renewal as a raw PUT and
 * reports only the HTTP status.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.app.Dialog;
import co.elvovik.R;
import co.elvovik.settings.SettingsActivity;
import com.google.android.material.navigation.NavigationView;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** Sign-out from Settings ends the session in the app and on the server. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
  static {
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void signOutFromSettings() throws Exception {
    Activity main = LoginScreens.chooser();
    AuthManager auth = LoginScreens.signUpByEmail("Quitter");
    // The body names the session by user id and device id and offers the access key as the refresh
    // token; the same body is sent before and after sign-out, so only the session's server state
    // differs.
    String refresh = "{\"user_id\":" + auth.getUserId() + ",\"device_unique_id\":\"" + auth.getDeviceUuid()
        + "\",\"refresh_token\":\"" + auth.getAccessKey() + "\"}";
    assertEquals(200, refreshTokens(refresh));

    ((NavigationView) main.findViewById(R.id.navi_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
    Activity settings = LoginScreens.follow(main, SettingsActivity.class);
    // tap finds the shown logout text in the options list and clicks its nearest ancestor that has
    // a click listener.
    LoginScreens.tap(settings.findViewById(R.id.rv_options), settings.getString(R.string.common_logout));
    Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue(StartRunner.texts(ask.getWindow().getDecorView()).contains(settings.getString(R.string.popup_logout_q)));
    ask.findViewById(R.id.tv_ok).performClick();
    // Settling lets the sign-out complete before its effects are checked.
    StartRunner.settle(1000);
    assertFalse(auth.isLoggedIn());
    assertTrue(settings.isFinishing());
    assertEquals(settings.getString(R.string.result_logout_msg), ShadowToast.getTextOfLatestToast());
    // the server no longer renews the session's token
    assertEquals(401, refreshTokens(refresh));
  }

  private static int refreshTokens(String body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(StartRunner.startServer() + "/tokens/").openConnection();
    c.setRequestMethod("PUT");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
    // getResponseCode returns a 401 without throwing, unlike reading the response body, so the
    // refused case still yields a status to compare.
    return c.getResponseCode();
  }
}
