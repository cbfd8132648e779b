package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import co.elvovik.R;
import co.elvovik.login.LoginActivity;
import co.elvovik.login.LoginManager;
import co.elvovik.login.new_email.EmailLoginActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/**
 * The sign-in branches every login type shares (SnsLogin), met through the e-mail login
 * screen: a deactivated account is offered its restore and signs in; a banned one is shown its ban
 * and stays signed out; one deleted recently is told it can't join again yet and stays signed out.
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

    Activity login = emailLogin(main, email);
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

  @Test
  public void bannedAccountIsShownItsBan() throws Exception {
    Activity main = LoginScreens.chooser();
    AuthManager auth = LoginScreens.signUpByEmail("Rogue");
    int id = auth.getUserId();
    String email = LoginManager.INSTANCE.getProfileDraft().getEmail();
    LoginManager.INSTANCE.logout();
    // the operator bans the account for good (StubServer.ban, through the process's server)
    Object server = System.getProperties().get("stubserver@" + StartRunner.startServer());
    server.getClass().getMethod("ban", int.class, int.class, String.class, String.class, String.class)
        .invoke(server, id, 1, "Spam", "Ads", "Repeated advertising");

    Activity login = emailLogin(main, email);
    LoginScreens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    List<String> shown = StartRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    assertTrue(shown.contains("Repeated advertising"));
    assertTrue(shown.contains("Spam(Ads)"));
    assertTrue(shown.contains(login.getString(R.string.login_block_period_permanent)));
    assertFalse(auth.isLoggedIn());
    // the dialog's close button shows and closes it
    StartRunner.settle(300);
    android.app.Dialog ban = ShadowDialog.getLatestDialog();
    View close = ban.findViewById(R.id.btn_ok);
    assertTrue(close.isShown() && close.getWidth() > 0);
    close.performClick();
    assertFalse(ban.isShowing());
  }

  @Test
  public void recentlyDeletedAccountIsRefusedARejoin() throws Exception {
    Activity main = LoginScreens.chooser();
    AuthManager auth = LoginScreens.signUpByEmail("Leaver");
    int id = auth.getUserId();
    String email = LoginManager.INSTANCE.getProfileDraft().getEmail();
    LoginManager.INSTANCE.logout();
    // the account was deleted yesterday, as the server keeps a deactivated account at the end of its period
    Object user = LoginScreens.serverUser(id);
    LoginScreens.set(user, "active", false);
    LoginScreens.set(user, "deleted", Instant.now().minus(1, ChronoUnit.DAYS).toString());

    Activity login = emailLogin(main, email);
    LoginScreens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog refused = ShadowDialog.getLatestDialog();
    assertTrue(StartRunner.texts(refused.getWindow().getDecorView()).contains(login.getString(R.string.popup_limit_rejoin)));
    assertFalse(auth.isLoggedIn());
    refused.findViewById(R.id.tv_ok).performClick();
    assertFalse(refused.isShowing());
    login.onBackPressed(); // back to the chooser
    assertTrue(login.isFinishing());
  }

  /** The chooser a guest gets from a signed-in-only action (LoginManager.openLoginActivity), then e-mail. */
  private static Activity emailLogin(Activity main, String email) {
    Activity chooser = Robolectric.buildActivity(LoginActivity.class, new Intent(main, LoginActivity.class)).setup().get();
    chooser.findViewById(R.id.btn_email_login).performClick();
    Activity login = LoginScreens.follow(chooser, EmailLoginActivity.class);
    LoginScreens.type(login, R.id.et_email, email);
    LoginScreens.type(login, R.id.et_password_email, "secret1");
    login.findViewById(R.id.btn_email_login).performClick();
    return login;
  }
}
