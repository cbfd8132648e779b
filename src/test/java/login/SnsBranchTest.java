package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import co.elvovik.R;
import co.elvovik.login.LoginActivity;
import co.elvovik.login.LoginManager;
import co.elvovik.login.new_email.EmailLoginActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/**
 * Issue 17: the sign-in branches every login type shares (SnsLogin), met through the e-mail login
 * screen: a deactivated account is offered its restore and signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class SnsBranchTest {
  static {
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void deactivatedAccountIsRestored() throws Exception {
    Activity main = LoginScreens.chooser();
    AuthManager auth = LoginScreens.signUpByEmail("Sleeper");
    int id = auth.getUserId();
    String email = LoginManager.INSTANCE.getProfileDraft().getEmail();
    // the account is deactivated on the server (what Settings' account deletion asks), then signed out
    HttpURLConnection c = (HttpURLConnection) new URL(StartRunner.startServer() + "/deactivate/").openConnection();
    c.setRequestMethod("POST");
    c.setRequestProperty("Authorization", auth.getBearerToken());
    assertEquals(200, c.getResponseCode());
    LoginManager.INSTANCE.logout();

    // the chooser a guest gets from a signed-in-only action (LoginManager.openLoginActivity)
    Activity chooser = Robolectric.buildActivity(LoginActivity.class, new Intent(main, LoginActivity.class)).setup().get();
    chooser.findViewById(R.id.btn_email_login).performClick();
    Activity login = LoginScreens.follow(chooser, EmailLoginActivity.class);
    LoginScreens.type(login, R.id.et_email, email);
    LoginScreens.type(login, R.id.et_password_email, "secret1");
    login.findViewById(R.id.btn_email_login).performClick();
    LoginScreens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog restore = ShadowDialog.getLatestDialog();
    assertTrue(StartRunner.texts(restore.getWindow().getDecorView())
        .contains(login.getString(R.string.login_deactivate_decription)));
    LoginScreens.tap(restore.getWindow().getDecorView(), login.getString(R.string.login_deactivate_restore));
    LoginScreens.await(login::isFinishing);
    assertTrue(auth.isLoggedIn());
    assertEquals(id, auth.getUserId());
    LoginManager.INSTANCE.logout();
  }
}
