package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import co.elvovik.R;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.login.LoginManager;
import co.elvovik.settings.SettingsActivity;
import co.elvovik.user.CertificationActivity;
import com.google.android.material.navigation.NavigationView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/**
 * In Korea, Settings offers a user not yet certified the adult certification; its row
 * opens the certification page with the user's token; the page's success reaches the app through
 * its bridge, which reloads the user with the adult grant, and the row goes.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
  static {
    System.setProperty("stub.country", "kr");
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void adultCertificationFromSettings() throws Exception {
    Activity main = LoginScreens.chooser();
    AuthManager auth = LoginScreens.signUpByEmail("Grown");
    String email = LoginManager.INSTANCE.getProfileDraft().getEmail();
    // a Korean user who was never certified holds no live grant on the server; the next sign-in brings it
    Object user = LoginScreens.serverUser(auth.getUserId());
    Field grants = user.getClass().getDeclaredField("grants");
    grants.setAccessible(true);
    grants.get(user).getClass().getMethod("addProperty", String.class, Number.class).invoke(grants.get(user), "live", 0);
    LoginManager.INSTANCE.logout();
    LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, email, "secret1", null);
    LoginScreens.await(() -> auth.isLoggedIn() && auth.getUserItem() != null);
    StartRunner.settle(1500); // the main screen answers the login event first

    // Settings from the side menu, then its adult-certification row
    ((NavigationView) main.findViewById(R.id.navi_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
    Activity settings = LoginScreens.follow(main, SettingsActivity.class);
    LoginScreens.tap(settings.findViewById(R.id.rv_options), settings.getString(R.string.menu_adult_auth));
    Intent certIntent = Shadows.shadowOf(settings).peekNextStartedActivity();
    Activity cert = LoginScreens.follow(settings, CertificationActivity.class);
    WebView page = cert.findViewById(R.id.web_view);
    String url = Shadows.shadowOf(page).getLastLoadedUrl();
    assertTrue(url, url.contains("/static/certification/kr/") && url.contains(auth.getJwt()));

    // the page's service certifies the user, then the page reports success through the bridge
    Object server = System.getProperties().get("stubserver@" + StartRunner.startServer());
    server.getClass().getMethod("certifyAdult", int.class).invoke(server, auth.getUserId());
    Object bridge = Shadows.shadowOf(page).getJavascriptInterface("android");
    java.lang.reflect.Method setMessage = bridge.getClass().getMethod("setMessage", String.class, String.class);
    setMessage.setAccessible(true);
    setMessage.invoke(bridge, "0", "");
    LoginScreens.await(cert::isFinishing);
    assertEquals(cert.getString(R.string.popup_identity_verification_ok), ShadowToast.getTextOfLatestToast());
    assertEquals(1, auth.getUserItem().getGrants().getAdult());
    Intent result = Shadows.shadowOf(cert).getResultIntent();
    assertTrue(result.getBooleanExtra("certify_adult", false));
    Shadows.shadowOf(settings).receiveResult(certIntent, Activity.RESULT_OK, result);
    StartRunner.settle(500);
    // a certified adult has no certification row any more
    assertFalse(StartRunner.texts(settings.findViewById(R.id.rv_options)).contains(settings.getString(R.string.menu_adult_auth)));
    LoginManager.INSTANCE.logout();
  }
}
