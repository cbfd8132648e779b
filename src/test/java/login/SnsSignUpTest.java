package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.login.LoginActivity;
import co.elvovik.login.LoginManager;
import co.elvovik.login.apple.AppleCertificationWebActivity;
import co.elvovik.signup.profile.SignUpProfileActivity;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/**
 * The SNS sign-up. Apple's sign-in runs in the service's own page, which can't be had here: the
 * test plays the page, which after Apple's sign-in asks the auth server for the tokens of that Apple
 * account and hands them to the app through its bridge. The account is new to the server, so the app
 * opens the sign-up profile step; its nickname, birthday and the terms make the account on the server.
 * Signed out, the same Apple account signs in again. The profile step's fields and worded Next, and the
 * terms sheet's boxes and worded Confirm, lie inside the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class SnsSignUpTest {
  static {
    System.setProperty("stub.country", "us");
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void appleAccountSignsUpThenSignsInAgain() throws Exception {
    Activity main = LoginScreens.chooser();
    StartRunner.settle(2500); // the first run's splash lasts 6 s; what its end starts is the start's own job
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
      // drained
    }
    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    String apple = "apple" + System.nanoTime();
    signInWithApple(main, apple);

    // not yet a user: the sign-up profile step
    LoginScreens.await(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
    Activity profile = LoginScreens.follow(main, SignUpProfileActivity.class);
    StartRunner.settle(500);
    LoginScreens.inWindow(profile, "sns-profile", R.id.et_nickname, R.id.layout_birthday_option, R.id.btn_profile_next);
    LoginScreens.type(profile, R.id.et_nickname, "Orchard");
    profile.findViewById(R.id.layout_birthday_option).performClick();
    StartRunner.settle(300);
    DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
    birthday.updateDate(1992, 2, 3);
    birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    StartRunner.settle(300);
    profile.findViewById(R.id.btn_profile_next).performClick();
    StartRunner.settle(1500);
    assertTrue(profile.findViewById(R.id.chk_all).isShown()); // the terms sheet
    profile.findViewById(R.id.chk_all).performClick();
    LoginScreens.inWindow(profile, "sns-terms", R.id.chk_all, R.id.chk_service, R.id.chk_p_info, R.id.btn_confirm);
    profile.findViewById(R.id.btn_confirm).performClick();

    LoginScreens.await(() -> auth.isLoggedIn() && auth.getUserItem() != null);
    StartRunner.settle(1000);
    assertEquals("Orchard", auth.getUserItem().getNickname());
    assertTrue(profile.isFinishing());
    assertEquals(main.getString(R.string.login_signup_complete), ShadowToast.getTextOfLatestToast());
    assertEquals(List.of("app.home.live.HomeFragment"), StartRunner.fragments(main)); // the chooser gave way to the main tabs
    Object user = LoginScreens.serverUser(auth.getUserId());
    Field sns = user.getClass().getDeclaredField("snsType");
    sns.setAccessible(true);
    assertEquals("apple", sns.get(user));

    // signed out, the same Apple account signs in again from the chooser a guest gets
    int id = auth.getUserId();
    LoginManager.INSTANCE.logout();
    Activity chooser = Robolectric.buildActivity(LoginActivity.class, new Intent(main, LoginActivity.class)).setup().get();
    signInWithApple(chooser, apple);
    LoginScreens.await(auth::isLoggedIn);
    assertEquals(id, auth.getUserId());
    LoginScreens.await(chooser::isFinishing);
  }

  /**
   * Taps the chooser's Apple button; plays its page: Apple signed [account] in, and the page hands the
   * auth server's tokens for that Apple account to the app through its bridge.
   */
  private static void signInWithApple(Activity chooser, String account) throws Exception {
    chooser.findViewById(R.id.btn_apple_login).performClick();
    Intent pageIntent = Shadows.shadowOf(chooser).peekNextStartedActivity();
    Activity page = LoginScreens.follow(chooser, AppleCertificationWebActivity.class);
    WebView web = page.findViewById(R.id.web_view);
    String url = Shadows.shadowOf(web).getLastLoadedUrl();
    assertTrue(url, url.contains("oauth/authorize?sns_type=apple&is_jwt=true"));
    JsonObject tokens = LoginScreens.post("/tokens/", null, "{\"auth_data\":{\"act_type\":\"apple\",\"jwt\":\"" + account
        + "\"}}").getAsJsonObject("data");
    Object bridge = Shadows.shadowOf(web).getJavascriptInterface("android");
    Method setMessage = bridge.getClass().getMethod("setMessage", String.class, String.class);
    setMessage.setAccessible(true);
    setMessage.invoke(bridge, "0", "{\"token\":\"Bearer " + tokens.get("jwt").getAsString() + "\",\"refresh_token\":\""
        + tokens.get("refresh_token").getAsString() + "\",\"result_code\":\"0\"}");
    assertTrue(page.isFinishing());
    Shadows.shadowOf(chooser).receiveResult(pageIntent, Shadows.shadowOf(page).getResultCode(),
        Shadows.shadowOf(page).getResultIntent());
  }
}
