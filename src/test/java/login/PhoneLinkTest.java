package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import co.elvovik.R;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.login.LoginManager;
import co.elvovik.login.accountlink.AccountLinkedActivity;
import co.elvovik.signup.SignUpActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import start.StartRunner;

/**
 * Linking a phone number from the linked-accounts screen: the number, verified by its PIN and
 * given a password, is linked on the server, shows in its row, and signs in to the same account.
 * (A class of its own: a second sign-up in one test JVM keeps the screen's first user.)
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLinkTest {
  static {
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void phoneIsLinkedAndSignsIn() throws Exception {
    Activity main = LoginScreens.chooser();
    AuthManager auth = LoginScreens.signUpByEmail("Dialer");
    int id = auth.getUserId();
    // the intent the account settings screen starts
    Activity link = Robolectric.buildActivity(AccountLinkedActivity.class,
        new Intent(main, AccountLinkedActivity.class)).setup().get();
    StartRunner.settle(1500);

    // the phone row's Link opens the phone steps: number, PIN, password
    link.findViewById(R.id.tv_phone_link).performClick();
    Intent wizardIntent = Shadows.shadowOf(link).peekNextStartedActivity();
    Activity wizard = LoginScreens.follow(link, SignUpActivity.class);
    String number = String.format("010%08d", System.nanoTime() % 100_000_000L);
    String msisdn = ((TextView) wizard.findViewById(R.id.tv_country_code)).getText() + number.substring(1);
    LoginScreens.type(wizard, R.id.et_mobile_number, number);
    wizard.findViewById(R.id.btn_next).performClick();
    LoginScreens.await(() -> StartRunner.fragments(wizard).equals(List.of("login.pin.PinVerifyFragment")));
    LoginScreens.type(wizard, R.id.et_pin_code, LoginScreens.sms(msisdn));
    wizard.findViewById(R.id.btn_next_verify).performClick();
    LoginScreens.await(() -> StartRunner.fragments(wizard).equals(List.of("passwordentry.PasswordFragment")));
    LoginScreens.type(wizard, R.id.et_password, "secret123");
    wizard.findViewById(R.id.btn_next_password).performClick();
    LoginScreens.await(wizard::isFinishing);
    Shadows.shadowOf(link).receiveResult(wizardIntent, Shadows.shadowOf(wizard).getResultCode(),
        Shadows.shadowOf(wizard).getResultIntent());
    LoginScreens.await(() -> msisdn.contentEquals(((TextView) link.findViewById(R.id.tv_phone_link)).getText()));
    assertTrue(link.findViewById(R.id.tv_phone_link).isShown());

    // signed out, the number and its password sign in to the same account
    LoginManager.INSTANCE.logout();
    LoginManager.INSTANCE.loginWithCredentials(LoginType.PHONE, msisdn, "secret123", null);
    LoginScreens.await(auth::isLoggedIn);
    assertEquals(id, auth.getUserId());
  }
}
