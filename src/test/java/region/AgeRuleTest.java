package region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;
import app.util.DateTimeUtilsKt;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.login.new_mobile.MobilePhoneLoginActivity;
import co.elvovik.signup.SignUpActivity;
import java.time.LocalDate;
import login.LoginScreens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** The age rule that the under-14 and under-13 gates rest on. */
@RunWith(RobolectricTestRunner.class)
public class AgeRuleTest {
  static {
    System.setProperty("stub.country", "us"); // the region of the under-13 rule
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  private static String bornYearsAgo(int years, int moreDays) {
    return LocalDate.now().minusYears(years).minusDays(moreDays).toString();
  }

  @Test
  public void underAgeAndAdultAgree() {
    // a 36-year-old is not under 14; a 10-year-old is
    assertFalse(DateTimeUtilsKt.isUnderAge("1990-01-01", 14));
    assertTrue(DateTimeUtilsKt.isAdult("1990-01-01", 14));
    assertTrue(DateTimeUtilsKt.isUnderAge(bornYearsAgo(10, 0), 14));
    assertFalse(DateTimeUtilsKt.isAdult(bornYearsAgo(10, 0), 14));
    // the cut-off is 14 years and two days back: a day inside it is still under 14, a day past it is not
    assertTrue(DateTimeUtilsKt.isUnderAge(bornYearsAgo(14, 1), 14));
    assertFalse(DateTimeUtilsKt.isUnderAge(bornYearsAgo(14, 3), 14));
    // a missing or malformed birth date counts as under age, never as adult
    assertTrue(DateTimeUtilsKt.isUnderAge(null, 14));
    assertTrue(DateTimeUtilsKt.isUnderAge("1990-01", 14));
    assertFalse(DateTimeUtilsKt.isAdult("", 14));
  }

  /** Phone sign-up in the US, a birth date ten years back on the profile step is refused with the under-13 dialog. */
  @Test
  public void underThirteenIsRefusedOnScreen() throws Exception {
    Activity main = LoginScreens.chooser();
    main.findViewById(R.id.btn_mobile_login).performClick();
    Activity phone = LoginScreens.follow(main, MobilePhoneLoginActivity.class);
    Shadows.shadowOf(phone).clickMenuItem(R.id.action_sign_up);
    Activity wizard = LoginScreens.follow(phone, SignUpActivity.class);
    LoginScreens.wizardToProfile(wizard, String.format("010%08d", System.nanoTime() % 100_000_000L), () -> { });
    LoginScreens.type(wizard, R.id.et_nickname, "Kid");
    wizard.findViewById(R.id.layout_birthday_option).performClick();
    StartRunner.settle(300);
    DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
    LocalDate tenYearsAgo = LocalDate.now().minusYears(10);
    birthday.updateDate(tenYearsAgo.getYear(), tenYearsAgo.getMonthValue() - 1, tenYearsAgo.getDayOfMonth());
    birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    StartRunner.settle(300);
    wizard.findViewById(R.id.btn_profile_next).performClick();
    StartRunner.settle(1000);
    TextView refusal = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
    assertEquals(wizard.getString(R.string.login_profile_under_13_can_not_signup_message), refusal.getText().toString());
    settings.Start.inScreen(refusal);
    assertFalse(SpoonApplication.Companion.getAuthManager().isLoggedIn());
  }
}
