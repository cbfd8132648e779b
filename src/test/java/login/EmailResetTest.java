package login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import co.elvovik.R;
import co.elvovik.login.new_email.EmailLoginActivity;
import co.elvovik.login.new_email_reset.EmailResetActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** Issue 17: a password reset for an e-mail the server does not know shows the no-such-e-mail dialog. */
@RunWith(RobolectricTestRunner.class)
public class EmailResetTest {
  static {
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void unknownAddressIsToldSo() throws Exception {
    Activity main = LoginScreens.chooser();
    main.findViewById(R.id.btn_email_login).performClick();
    Activity login = LoginScreens.follow(main, EmailLoginActivity.class);
    login.findViewById(R.id.tv_password_reset).performClick();
    android.content.Intent resetIntent = Shadows.shadowOf(login).peekNextStartedActivity();
    Activity reset = LoginScreens.follow(login, EmailResetActivity.class);
    LoginScreens.type(reset, R.id.et_email, "nobody" + System.nanoTime() + "@mail.example");
    reset.findViewById(R.id.btn_email_reset).performClick();
    assertTrue(reset.isFinishing());

    Shadows.shadowOf(login).receiveResult(resetIntent, Shadows.shadowOf(reset).getResultCode(),
        Shadows.shadowOf(reset).getResultIntent());
    LoginScreens.await(() -> ShadowDialog.getLatestDialog() != null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertTrue(StartRunner.texts(dialog.getWindow().getDecorView())
        .contains(login.getString(R.string.result_no_email_check)));
  }
}
