package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import co.elvovik.R;
import co.elvovik.login.LoginManager;
import co.elvovik.settings.SettingsActivity;
import co.elvovik.user.CertificationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/**
 * Issue 17: in Korea, the adult certification opens the certification page with the user's
 * token; the page's success reaches the app through its bridge, which reloads the user with the
 * adult grant.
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
  public void adultCertificationGrantsAdult() throws Exception {
    Activity main = LoginScreens.chooser();
    AuthManager auth = LoginScreens.signUpByEmail("Grown");
    // what Settings' adult-certification row starts (UserCertification.certifyAdult); the row shows
    // only to users without the live grant, which the server gives every new user
    Activity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(main, SettingsActivity.class)).setup().get();
    settings.startActivityForResult(new Intent(settings, CertificationActivity.class), 6523);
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
    LoginManager.INSTANCE.logout();
  }
}
