package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.TextView;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.login.new_mobile.MobilePhoneLoginActivity;
import co.elvovik.settings.WebInfoActivity;
import co.elvovik.signup.total.TotalSignUpActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/**
 * Issue 17: in Korea the phone sign-up is one screen (number and PIN, password, birthday, gender,
 * terms); it makes the account on the server and signs it in. Its terms links open the region's
 * terms and privacy pages.
 */
@RunWith(RobolectricTestRunner.class)
public class TotalSignUpTest {
  static {
    System.setProperty("stub.country", "kr");
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void oneScreenSignUpMakesTheAccount() throws Exception {
    Activity main = LoginScreens.chooser();
    main.findViewById(R.id.btn_mobile_login).performClick();
    Activity phone = LoginScreens.follow(main, MobilePhoneLoginActivity.class);
    Shadows.shadowOf(phone).clickMenuItem(R.id.action_sign_up);
    Activity form = LoginScreens.follow(phone, TotalSignUpActivity.class);

    String number = String.format("010%08d", System.nanoTime() % 100_000_000L);
    String code = ((TextView) form.findViewById(R.id.tv_country_code)).getText().toString();
    LoginScreens.type(form, R.id.et_mobile_number_total, number);
    form.findViewById(R.id.btn_pin_code_request_total).performClick();
    StartRunner.settle(1000);
    LoginScreens.type(form, R.id.et_pin_code_total, LoginScreens.sms(code + number.substring(1)));
    form.findViewById(R.id.btn_pin_code_verify_total).performClick();
    LoginScreens.await(() -> form.getString(R.string.login_auth_code_success)
        .contentEquals(((TextView) form.findViewById(R.id.tv_pin_code_result)).getText()));
    LoginScreens.type(form, R.id.et_password_total, "secret123");

    form.findViewById(R.id.layout_birthday).performClick();
    StartRunner.settle(300);
    DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
    birthday.updateDate(1991, 2, 3);
    birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    form.findViewById(R.id.layout_gender).performClick();
    StartRunner.settle(300);
    Dialog gender = ShadowDialog.getLatestDialog();
    LoginScreens.tap(gender.getWindow().getDecorView(), form.getString(R.string.profile_woman));
    StartRunner.settle(300);
    gender.findViewById(R.id.btn_ok).performClick();
    assertEquals(form.getString(R.string.profile_woman), ((TextView) form.findViewById(R.id.tv_gender)).getText().toString());
    form.findViewById(R.id.check_all).performClick();
    form.findViewById(R.id.btn_total_signup_next).performClick();

    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    LoginScreens.await(() -> auth.isLoggedIn() && auth.getUserItem() != null);
    LoginScreens.await(form::isFinishing);
    assertEquals(1, auth.getUserItem().getGender());
    assertEquals("1991-03-03", auth.getUserItem().getDateOfBirth().substring(0, 10));
    assertTrue(auth.getUserItem().getGrants().getPhone() > 0);
  }

  @Test
  public void termsLinksOpenThePages() throws Exception {
    Activity main = LoginScreens.chooser();
    main.findViewById(R.id.btn_mobile_login).performClick();
    Activity phone = LoginScreens.follow(main, MobilePhoneLoginActivity.class);
    Shadows.shadowOf(phone).clickMenuItem(R.id.action_sign_up);
    Activity form = LoginScreens.follow(phone, TotalSignUpActivity.class);

    form.findViewById(R.id.term_link).performClick();
    Activity terms = LoginScreens.follow(form, WebInfoActivity.class);
    assertEquals(terms.getString(R.string.settings_terms_of_service), terms.getTitle().toString());
    assertTrue(Shadows.shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/static/policy/kr/terms.html"));
    form.findViewById(R.id.personal_link).performClick();
    Activity privacy = LoginScreens.follow(form, WebInfoActivity.class);
    assertEquals(privacy.getString(R.string.agreement_case_privacy), privacy.getTitle().toString());
    assertTrue(Shadows.shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/static/policy/kr/personal.html"));
  }
}
