/*
 * Exercises the e-mail password-reset screen under Robolectric against the server that StartRunner
 * starts. The first test uses an address the server cannot know, and the second uses one created
 * on the server beforehand. Each test opens the e-mail login screen through emailLogin, clicks its
 * reset link, enters an address and submits. The reset screen's result is then handed back to the
 * login screen by hand, and the login screen shows the outcome.
 */
package login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import co.elvovik.R;
import co.elvovik.login.LoginActivity;
import co.elvovik.login.new_email.EmailLoginActivity;
import co.elvovik.login.new_email_reset.EmailResetActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/**
 * A password reset for an e-mail the server knows is sent, and says so; one for an e-mail the
 * server does not know shows the no-such-e-mail dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailResetTest {
  static {
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      // A static initializer cannot throw a checked exception, so a failed server start is
      // wrapped; the class then fails to load and none of its tests run.
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void unknownAddressIsToldSo() throws Exception {
    Activity login = emailLogin();
    login.findViewById(R.id.tv_password_reset).performClick();
    // Peek leaves the intent queued, so follow on the next line can still take it; the kept intent
    // is what receiveResult later needs to route the reset screen's result back.
    Intent resetIntent = Shadows.shadowOf(login).peekNextStartedActivity();
    Activity reset = LoginScreens.follow(login, EmailResetActivity.class);
    // The nanoTime suffix makes the address new on each run, so the server holds no account for
    // it.
    LoginScreens.type(reset, R.id.et_email, "nobody" + System.nanoTime() + "@mail.example");
    reset.findViewById(R.id.btn_email_reset).performClick();
    // The reset screen closes as soon as it is submitted; the outcome appears only on the login
    // screen once that screen gets the result.
    assertTrue(reset.isFinishing());

    // Robolectric does not pass results between screens by itself, so the reset screen's result
    // code and intent are delivered to the login screen here.
    Shadows.shadowOf(login).receiveResult(resetIntent, Shadows.shadowOf(reset).getResultCode(),
        Shadows.shadowOf(reset).getResultIntent());
    LoginScreens.await(() -> ShadowDialog.getLatestDialog() != null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertTrue(StartRunner.texts(dialog.getWindow().getDecorView())
        .contains(login.getString(R.string.result_no_email_check)));
  }

  @Test
  public void knownAddressIsSentTheReset() throws Exception {
    // an e-mail account made on the server, as the e-mail sign-up makes one
    String email = "known" + System.nanoTime() + "@mail.example";
    // The account is made straight through the server's endpoints: post first gets a token for the
    // e-mail and password, then signs up with that token sent as a bearer header.
    String jwt = LoginScreens.post("/tokens/", null, "{\"auth_data\":{\"act_type\":\"email\",\"email\":\"" + email
        + "\",\"password\":\"secret1\"}}").getAsJsonObject("data").get("jwt").getAsString();
    LoginScreens.post("/signup/", jwt, "{\"nickname\":\"Forgetful\"}");

    Activity login = emailLogin();
    login.findViewById(R.id.tv_password_reset).performClick();
    Intent resetIntent = Shadows.shadowOf(login).peekNextStartedActivity();
    Activity reset = LoginScreens.follow(login, EmailResetActivity.class);
    LoginScreens.type(reset, R.id.et_email, email);
    reset.findViewById(R.id.btn_email_reset).performClick();
    Shadows.shadowOf(login).receiveResult(resetIntent, Shadows.shadowOf(reset).getResultCode(),
        Shadows.shadowOf(reset).getResultIntent());
    String sent = login.getString(R.string.result_send_email_done);
    LoginScreens.await(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
  }

  /** The chooser a guest gets from a signed-in-only action (LoginManager.openLoginActivity), then e-mail. */
  private static Activity emailLogin() throws Exception {
    Activity main = LoginScreens.chooser();
    Activity chooser = Robolectric.buildActivity(LoginActivity.class, new Intent(main, LoginActivity.class)).setup().get();
    chooser.findViewById(R.id.btn_email_login).performClick();
    return LoginScreens.follow(chooser, EmailLoginActivity.class);
  }
}
