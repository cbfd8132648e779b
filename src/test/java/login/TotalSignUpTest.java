/*
 * Drives the Korean one-screen phone sign-up under Robolectric. openForm goes from the login
 * chooser to phone login, then to its sign-up menu. fill then enters a fresh number and its SMS
 * PIN, a password, a March 3 birthday in the given year, the woman gender and all terms. The tests
 * tap Next and check the signed-in user, or follow the two terms links to their web pages. For a
 * child's birthday, a test accepts the guardian prompt and drives the consent page's bridge. Both
 * sign-up tests log out at the end, so each test opens the form from a signed-out chooser.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.login.LoginManager;
import co.elvovik.login.new_mobile.MobilePhoneLoginActivity;
import co.elvovik.settings.WebInfoActivity;
import co.elvovik.signup.agreement.ParentAgreementActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import co.elvovik.signup.total.TotalSignUpActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/**
 * In Korea the phone sign-up is one screen (number and PIN, password, birthday, gender,
 * terms); it makes the account on the server and signs it in. Under 14 it first asks a guardian's
 * consent through its page. Its terms links open the region's terms and privacy pages. Each field, worded
 * button and link, and what each step shows (the PIN verified, the birthday, the gender), lie inside the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class TotalSignUpTest {
  static {
    // The country must be set before startServer runs, because this static block runs once, before
    // any test in the class; "kr" is also what the kr policy and certification paths checked below
    // rely on.
    System.setProperty("stub.country", "kr");
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      // Wrapping the failure makes the class fail to initialise, so every test errors instead of
      // running with no server behind it.
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void oneScreenSignUpMakesTheAccount() throws Exception {
    Activity form = openForm();

    // A 1991 birthday is well over 14, so Next goes straight to making the account with no
    // guardian dialog.
    fill(form, 1991);
    form.findViewById(R.id.btn_total_signup_next).performClick();

    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    // Signing in and loading the user item happen asynchronously, so the test waits for both
    // before it waits for the form to close.
    LoginScreens.await(() -> auth.isLoggedIn() && auth.getUserItem() != null);
    LoginScreens.await(form::isFinishing);
    assertEquals(1, auth.getUserItem().getGender());
    // DatePicker months are zero-based, so fill's updateDate(1991, 2, 3) becomes 1991-03-03;
    // substring(0, 10) keeps only the date part of whatever the server returns.
    assertEquals("1991-03-03", auth.getUserItem().getDateOfBirth().substring(0, 10));
    // A positive phone grant shows that the PIN verification in fill was carried into the new
    // account.
    assertTrue(auth.getUserItem().getGrants().getPhone() > 0);
    LoginManager.INSTANCE.logout(); // the next test starts signed out
  }

  @Test
  public void termsLinksOpenThePages() throws Exception {
    Activity form = openForm();

    // The links are checked for on-screen placement first, because performClick below would work
    // even on a view laid out off screen.
    LoginScreens.inWindow(form, "total-links", R.id.term_link, R.id.personal_link);
    form.findViewById(R.id.term_link).performClick();
    // follow takes the activity the form just started and builds it, so each link is checked on
    // its own page.
    Activity terms = LoginScreens.follow(form, WebInfoActivity.class);
    assertEquals(terms.getString(R.string.settings_terms_of_service), terms.getTitle().toString());
    assertTrue(Shadows.shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/static/policy/kr/terms.html"));
    form.findViewById(R.id.personal_link).performClick();
    Activity privacy = LoginScreens.follow(form, WebInfoActivity.class);
    assertEquals(privacy.getString(R.string.agreement_case_privacy), privacy.getTitle().toString());
    assertTrue(Shadows.shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/static/policy/kr/personal.html"));
  }

  @Test
  public void underFourteenSignsUpWithGuardianConsent() throws Exception {
    Activity form = openForm();
    // Ten years back from the current year gives an age of 9 or 10 with a March 3 birthday,
    // whether or not that day has passed, so the user is always under 14.
    int year = java.time.LocalDate.now().getYear() - 10;
    fill(form, year);
    form.findViewById(R.id.btn_total_signup_next).performClick();
    StartRunner.settle(300);
    // In this case Next shows the guardian-consent dialog first; its OK button is what starts the
    // consent page.
    Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue(StartRunner.texts(ask.getWindow().getDecorView()).contains(form.getString(R.string.login_profile_under_14_parent_auth)));
    ask.findViewById(R.id.tv_ok).performClick();

    // Peeking leaves the intent queued for follow, while keeping it to pair with the consent
    // page's result below.
    Intent consentIntent = Shadows.shadowOf(form).peekNextStartedActivity();
    Activity consent = LoginScreens.follow(form, ParentAgreementActivity.class);
    WebView page = consent.findViewById(R.id.web_view);
    String url = Shadows.shadowOf(page).getLastLoadedUrl();
    assertTrue(url, url.contains("/static/certification/kr/"));
    // the guardian's page, done, reports through the app's bridge
    Object bridge = Shadows.shadowOf(page).getJavascriptInterface("android");
    // The bridge is registered as the "android" JavaScript interface and is called reflectively
    // through its public setMessage; this call makes the page finish, which the next line checks.
    bridge.getClass().getMethod("setMessage", String.class, String.class).invoke(bridge, "0", "guardian-key");
    assertTrue(consent.isFinishing());
    // Activities built separately under Robolectric don't pass results to each other, so the
    // consent page's result is handed to the form by hand, and the form then finishes the sign-up.
    Shadows.shadowOf(form).receiveResult(consentIntent, Shadows.shadowOf(consent).getResultCode(),
        Shadows.shadowOf(consent).getResultIntent());

    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    LoginScreens.await(() -> auth.isLoggedIn() && auth.getUserItem() != null);
    assertEquals(year + "-03-03", auth.getUserItem().getDateOfBirth().substring(0, 10));
    // Reading the agreements back with the new user's bearer token confirms that the server
    // recorded the guardian's consent on the account.
    HttpURLConnection c = (HttpURLConnection) new URL(StartRunner.startServer() + "/agreements/").openConnection();
    c.setRequestProperty("Authorization", auth.getBearerToken());
    try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
      assertTrue(new Gson().fromJson(in, JsonObject.class).getAsJsonArray("results").get(0).getAsJsonObject()
          .get("legal_representative_info_col").getAsBoolean());
    }
    // Logs out so the next test starts signed out again.
    LoginManager.INSTANCE.logout();
  }

  /** The chooser's phone login, then its sign-up menu: in Korea the one-screen form. */
  private static Activity openForm() throws Exception {
    Activity main = LoginScreens.chooser();
    main.findViewById(R.id.btn_mobile_login).performClick();
    Activity phone = LoginScreens.follow(main, MobilePhoneLoginActivity.class);
    // The sign-up entry is an options-menu item on the phone login screen, so it is clicked
    // through the shadow rather than found as a view.
    Shadows.shadowOf(phone).clickMenuItem(R.id.action_sign_up);
    Activity form = LoginScreens.follow(phone, TotalSignUpActivity.class);
    return form;
  }

  /** The number and its PIN, a password, a birthday in [year], the gender picked, all terms agreed. */
  private static void fill(Activity form, int year) throws Exception {
    // "010" plus the last eight digits of nanoTime, zero-padded, gives a fresh 11-digit number on
    // each run; for example, nanoTime 98712345678 yields 01012345678.
    String number = String.format("010%08d", System.nanoTime() % 100_000_000L);
    String code = ((TextView) form.findViewById(R.id.tv_country_code)).getText().toString();
    LoginScreens.inWindow(form, "total", R.id.et_mobile_number_total, R.id.btn_pin_code_request_total,
        R.id.et_pin_code_total, R.id.btn_pin_code_verify_total, R.id.et_password_total, R.id.btn_total_signup_next);
    LoginScreens.type(form, R.id.et_mobile_number_total, number);
    form.findViewById(R.id.btn_pin_code_request_total).performClick();
    StartRunner.settle(1000);
    // The PIN is looked up under the form's country-code text followed by the number without its
    // leading 0, e.g. code + "1012345678".
    LoginScreens.type(form, R.id.et_pin_code_total, LoginScreens.sms(code + number.substring(1)));
    form.findViewById(R.id.btn_pin_code_verify_total).performClick();
    // Verification answers asynchronously, so the test waits until the result label shows the
    // success text.
    LoginScreens.await(() -> form.getString(R.string.login_auth_code_success)
        .contentEquals(((TextView) form.findViewById(R.id.tv_pin_code_result)).getText()));
    LoginScreens.type(form, R.id.et_password_total, "secret123");
    LoginScreens.inWindow(form, "total-verified", R.id.tv_pin_code_result, R.id.layout_birthday);

    form.findViewById(R.id.layout_birthday).performClick();
    StartRunner.settle(300);
    DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // Month 2 is March, because the picker is zero-based.
    birthday.updateDate(year, 2, 3);
    birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    LoginScreens.inWindow(form, "total-birthday", R.id.tv_birthday, R.id.layout_gender);
    form.findViewById(R.id.layout_gender).performClick();
    StartRunner.settle(300);
    Dialog gender = ShadowDialog.getLatestDialog();
    TextView ok = gender.findViewById(R.id.btn_ok);
    // The colour is recorded before any pick, so the check after tapping can show that OK both
    // enables and changes its look.
    int disabled = ok.getCurrentTextColor(); // nothing picked yet: OK is off and looks it
    assertFalse(ok.isEnabled());
    LoginScreens.tap(gender.getWindow().getDecorView(), form.getString(R.string.profile_woman));
    StartRunner.settle(300);
    assertTrue(ok.isEnabled() && ok.getCurrentTextColor() != disabled);
    ok.performClick();
    // After OK, the chosen gender's label appears on the form itself.
    assertEquals(form.getString(R.string.profile_woman), ((TextView) form.findViewById(R.id.tv_gender)).getText().toString());
    LoginScreens.inWindow(form, "total-gender", R.id.tv_gender, R.id.check_all);
    // check_all ticks every terms box at once, which makes Next usable.
    form.findViewById(R.id.check_all).performClick();
    LoginScreens.inWindow(form, "total-agreed", R.id.check_all, R.id.btn_total_signup_next);
  }
}
