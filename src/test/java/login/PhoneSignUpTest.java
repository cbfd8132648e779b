package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
 * The phone sign-up wizard (number, PIN, profile, password) makes an account on the
 * server, and the phone login screen signs it in again and closes. The chooser's other ways are the US's
 * (no e-mail, no Twitter); each step's fields and worded buttons, and the picked birthday, lie inside the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PhoneSignUpTest {
  static {
    System.setProperty("stub.country", "us"); // the wizard is the sign-up outside Korea
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void wizardAccountSignsInAgain() throws Exception {
    Activity main = LoginScreens.chooser();
    StartRunner.settle(2500); // the first run's splash lasts 6 s
    main.findViewById(R.id.btn_other_login).performClick();
    StartRunner.settle(500);
    LoginScreens.inWindow(main, "chooser-us", R.id.btn_google_login, R.id.btn_apple_login, R.id.btn_mobile_login);
    assertFalse(main.findViewById(R.id.btn_email_login).isShown() || main.findViewById(R.id.btn_twitter_login).isShown());
    main.findViewById(R.id.btn_mobile_login).performClick();
    Activity phone = LoginScreens.follow(main, MobilePhoneLoginActivity.class);
    Shadows.shadowOf(phone).clickMenuItem(R.id.action_sign_up);
    Activity wizard = LoginScreens.follow(phone, SignUpActivity.class);

    // a US number: no leading 0, an inner 0 (its PIN must go to the whole number, and it signs in again with it)
    String number = String.format("20%08d", System.nanoTime() % 100_000_000L);
    LoginScreens.wizardToProfile(wizard, number, () -> LoginScreens.inWindow(wizard, "pin-verify",
        R.id.tv_pin_code_enter_guide, R.id.et_pin_code, R.id.btn_pin_code_request, R.id.btn_next_verify));
    LoginScreens.inWindow(wizard, "profile", R.id.et_nickname, R.id.layout_birthday_option, R.id.layout_gender);
    LoginScreens.type(wizard, R.id.et_nickname, "Wizard");
    wizard.findViewById(R.id.layout_birthday_option).performClick();
    StartRunner.settle(300);
    DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
    birthday.updateDate(1990, 4, 17);
    birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    StartRunner.settle(300);
    LoginScreens.inWindow(wizard, "profile-birthday", R.id.tv_birthday_option, R.id.btn_profile_next);
    wizard.findViewById(R.id.btn_profile_next).performClick();
    StartRunner.settle(1000);
    assertEquals(List.of("passwordentry.PasswordFragment"), StartRunner.fragments(wizard));

    LoginScreens.inWindow(wizard, "password", R.id.et_password, R.id.tv_password_rule, R.id.btn_next_password);
    LoginScreens.type(wizard, R.id.et_password, "secret123");
    wizard.findViewById(R.id.btn_next_password).performClick();
    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    LoginScreens.await(() -> auth.isLoggedIn() && auth.getUserItem() != null);
    int id = auth.getUserId();
    assertEquals("Wizard", auth.getUserItem().getNickname());
    StartRunner.settle(1000);
    assertTrue(wizard.isFinishing() && phone.isFinishing());

    // signed out, the same number and password sign in again through the phone login screen
    LoginManager.INSTANCE.logout();
    assertFalse(auth.isLoggedIn());
    Activity again = LoginScreens.follow(startPhoneLogin(main), MobilePhoneLoginActivity.class);
    LoginScreens.type(again, R.id.et_mobile_number_login, number);
    LoginScreens.type(again, R.id.et_password_login, "secret123");
    again.findViewById(R.id.btn_mobile_phone_login).performClick();
    LoginScreens.await(again::isFinishing);
    assertTrue(auth.isLoggedIn());
    assertEquals(id, auth.getUserId());
  }

  /** What LoginManager.login does for the phone choice: the phone login screen, for a result. */
  private static Activity startPhoneLogin(Activity main) {
    main.startActivityForResult(new Intent(main, MobilePhoneLoginActivity.class), 2000);
    return main;
  }
}
