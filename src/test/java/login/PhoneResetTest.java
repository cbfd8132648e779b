/*
 * Drives the phone login screen's reset-password and find-account flows, which both open the
 * sign-up screen, against the server that StartRunner starts. Each test reaches the phone login
 * screen from the chooser and makes a phone account directly on the server from the shown calling
 * code and a fresh national number. It then walks the number and PIN steps through pin. The reset
 * test sets a new password and signs in with it; the find test hands the flow's result back and
 * checks the number field.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.login.LoginManager;
import co.elvovik.login.new_mobile.MobilePhoneLoginActivity;
import co.elvovik.signup.SignUpActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/**
 * From the phone login screen, a forgotten password is reset through a PIN and the new
 * one signs in; a forgotten account is found through a PIN and its number is filled in. The PIN and
 * password steps' fields and worded buttons lie inside the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PhoneResetTest {
  static {
    // The property is set in the static initializer before startServer, so it is in place before
    // either test builds the app.
    System.setProperty("stub.country", "us"); // the wizard's steps, as outside Korea
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void resetPasswordSignsInWithTheNewOne() throws Exception {
    Activity main = LoginScreens.chooser();
    main.findViewById(R.id.btn_mobile_login).performClick();
    Activity phone = LoginScreens.follow(main, MobilePhoneLoginActivity.class);
    // For example, nanoTime ending in 12345678 gives 01012345678; substring(1) drops the leading
    // 0, so the server account uses the shown calling code followed by 1012345678.
    String number = String.format("010%08d", System.nanoTime() % 100_000_000L);
    String code = ((TextView) phone.findViewById(R.id.tv_country_code)).getText().toString();
    LoginScreens.phoneAccount(code + number.substring(1), "oldpass123");

    phone.findViewById(R.id.tv_password_reset).performClick();
    SignUpActivity reset = LoginScreens.follow(phone, SignUpActivity.class);
    pin(reset, code, number, true);
    LoginScreens.await(() -> StartRunner.fragments(reset).equals(List.of("passwordentry.PasswordFragment")));
    LoginScreens.inWindow(reset, "password-reset", R.id.et_password, R.id.tv_password_rule, R.id.btn_next_password);
    LoginScreens.type(reset, R.id.et_password, "newpass123");
    reset.findViewById(R.id.btn_next_password).performClick();
    // The completion dialog is looked up by its fragment tag before waiting for the screen to
    // finish, so finishing without showing it fails the test.
    LoginScreens.await(() -> reset.getSupportFragmentManager().findFragmentByTag("FullWindowCompleteShowDialog") != null);
    LoginScreens.await(reset::isFinishing);

    // The login screen gets the national number with its leading 0, as typed, not the
    // code-prefixed number the account was made with.
    LoginScreens.type(phone, R.id.et_mobile_number_login, number);
    LoginScreens.type(phone, R.id.et_password_login, "newpass123");
    phone.findViewById(R.id.btn_mobile_phone_login).performClick();
    LoginScreens.await(phone::isFinishing);
    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    assertTrue(auth.isLoggedIn());
    LoginManager.INSTANCE.logout(); // the next test starts signed out
  }

  @Test
  public void foundAccountFillsTheNumber() throws Exception {
    Activity main = LoginScreens.chooser();
    main.findViewById(R.id.btn_mobile_login).performClick();
    Activity phone = LoginScreens.follow(main, MobilePhoneLoginActivity.class);
    String number = String.format("010%08d", System.nanoTime() % 100_000_000L);
    String code = ((TextView) phone.findViewById(R.id.tv_country_code)).getText().toString();
    LoginScreens.phoneAccount(code + number.substring(1), "findme123");

    phone.findViewById(R.id.tv_find_phone_number).performClick();
    // The intent is peeked so follow can still consume it and receiveResult can use it afterwards.
    Intent findIntent = Shadows.shadowOf(phone).peekNextStartedActivity();
    SignUpActivity find = LoginScreens.follow(phone, SignUpActivity.class);
    pin(find, code, number, false);
    LoginScreens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog found = ShadowDialog.getLatestDialog();
    assertTrue(StartRunner.texts(found.getWindow().getDecorView()).contains(find.getString(R.string.login_signup_info_found)));
    // Clicking OK on the found dialog finishes the find screen at once, which the next assertion
    // checks.
    found.findViewById(R.id.tv_ok).performClick();
    assertTrue(find.isFinishing());

    Shadows.shadowOf(phone).receiveResult(findIntent, Shadows.shadowOf(find).getResultCode(),
        Shadows.shadowOf(find).getResultIntent());
    // Settling gives the login screen time to handle the delivered result and fill its number
    // field.
    StartRunner.settle(500);
    // The field must hold the national number exactly as generated, leading 0 included.
    assertEquals(number, ((TextView) phone.findViewById(R.id.et_mobile_number_login)).getText().toString());
  }

  /** The number step, then (after a wrong code, if asked) the PIN the SMS brought. */
  private static void pin(Activity flow, String code, String number, boolean wrongFirst) throws Exception {
    LoginScreens.type(flow, R.id.et_mobile_number, number);
    flow.findViewById(R.id.btn_next).performClick();
    LoginScreens.await(() -> StartRunner.fragments(flow).equals(List.of("login.pin.PinVerifyFragment")));
    LoginScreens.inWindow(flow, "pin-verify-again", R.id.tv_pin_code_enter_guide, R.id.et_pin_code, R.id.btn_next_verify);
    // The PIN is read for the full number (calling code plus the national number without its
    // leading 0), which is the same number phoneAccount registered.
    String sms = LoginScreens.sms(code + number.substring(1));
    if (wrongFirst) { // a wrong code is refused and the remaining time counts on
      // The wrong code always differs from the real one: 0000, or 1111 when the real PIN happens
      // to be 0000.
      LoginScreens.type(flow, R.id.et_pin_code, sms.equals("0000") ? "1111" : "0000");
      flow.findViewById(R.id.btn_next_verify).performClick();
      // The pause lets the refusal arrive; the countdown text is then read, and read again 4000 ms
      // later, so a changed value shows the timer kept running after the wrong code.
      StartRunner.settle(1500);
      TextView time = flow.findViewById(R.id.tv_certification_time);
      String shown = time.getText().toString();
      StartRunner.settle(4000);
      assertNotEquals(shown, time.getText().toString());
      // The latest dialog, the one the refusal brought up, is closed with OK before the right PIN
      // goes in.
      ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }
    LoginScreens.type(flow, R.id.et_pin_code, sms);
    flow.findViewById(R.id.btn_next_verify).performClick();
  }
}
