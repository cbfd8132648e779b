package login;

import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.core.model.account.ServiceAgreement;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.login.LoginManager;
import co.elvovik.model.AgreementSignUpItem;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import start.StartRunner;

/** What the login tests share: the app's start up to the chooser, typing, following a started screen, the SMS. */
public final class LoginScreens {
  private LoginScreens() {}

  /** The launcher, then the splash until the login chooser shows. */
  public static Activity chooser() throws Exception {
    // Robolectric starts no content provider: Firebase's init provider is started as the system would
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    Activity main = StartRunner.launch();
    StartRunner.settle(4000);
    return main;
  }

  /** The screen [from] started last, created from its intent as the system would. */
  public static <T extends Activity> T follow(Activity from, Class<T> type) {
    Intent next = Shadows.shadowOf(from).getNextStartedActivity();
    assertTrue("no " + type.getSimpleName() + " started", next != null
        && type.getName().equals(next.getComponent().getClassName()));
    return Robolectric.buildActivity(type, next).setup().get();
  }

  /** A new e-mail account, signed up as the e-mail login screen and the agreement step do it. */
  static AuthManager signUpByEmail(String nickname) throws Exception {
    LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, "new" + System.nanoTime() + "@mail.example", "secret1", null);
    StartRunner.settle(1500);
    LoginManager.INSTANCE.getProfileDraft().setNickname(nickname);
    LoginManager.INSTANCE.setSignUpItem(
        new AgreementSignUpItem(LoginType.EMAIL.getTitle(), LoginManager.INSTANCE.getProfileDraft(), ""));
    ServiceAgreement agreement = new ServiceAgreement();
    agreement.setServiceTerms(true);
    agreement.setPersonalInfoCol(true);
    LoginManager.INSTANCE.setServiceAgreement(agreement);
    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    await(() -> auth.isLoggedIn() && auth.getUserItem() != null);
    StartRunner.settle(1500); // the main screen answers the login event first
    return auth;
  }

  /** Taps the shown text [label]: the clickable view that holds it. */
  static void tap(View root, String label) {
    View view = find(root, label);
    assertTrue(label + " not shown", view != null);
    while (!view.hasOnClickListeners()) view = (View) view.getParent();
    view.performClick();
  }

  private static View find(View view, String label) {
    if (!view.isShown()) return null;
    if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), label);
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * These views of [screen] show inside the 411x891dp window, scrolled to as a user scrolls a long form; each text
   * (a button's, a link's, a result's) reads a word. A screenshot of the screen goes to target/screens/[name].png.
   */
  static void inWindow(Activity screen, String name, int... ids) throws Exception {
    View root = screen.getWindow().getDecorView();
    for (int id : ids) {
      View view = root.findViewById(id);
      view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
      StartRunner.settle(100);
      settings.Start.inScreen(view);
      String word = view instanceof TextView && !(view instanceof EditText) ? ((TextView) view).getText().toString() : "-";
      assertTrue(root.getResources().getResourceEntryName(id) + " reads no word", !word.trim().isEmpty());
    }
    StartRunner.screenshot(root, new java.io.File("target/screens/" + name + ".png"));
  }

  /** A check made at a step of a walk. */
  public interface Step {
    void check() throws Exception;
  }

  /**
   * The phone sign-up wizard from its number step to its profile step: [number] and the PIN that the server texts to
   * it (the national number without a leading 0); [atPin] looks at the PIN step before the PIN goes in.
   */
  public static void wizardToProfile(Activity wizard, String number, Step atPin) throws Exception {
    String code = ((TextView) wizard.findViewById(R.id.tv_country_code)).getText().toString();
    type(wizard, R.id.et_mobile_number, number);
    wizard.findViewById(R.id.btn_next).performClick();
    await(() -> StartRunner.fragments(wizard).equals(List.of("login.pin.PinVerifyFragment")));
    atPin.check();
    type(wizard, R.id.et_pin_code, sms(code + number.replaceFirst("^0", "")));
    wizard.findViewById(R.id.btn_next_verify).performClick();
    await(() -> StartRunner.fragments(wizard).equals(List.of("co.elvovik.signup.profile.ProfileFragment")));
  }

  public static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  public static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) StartRunner.settle(100);
    assertTrue("timed out", done.getAsBoolean());
  }

  /**
   * A phone account made on the server through its own endpoints, as the wizard makes one: the PIN
   * sent and verified, a token for the verified key and password, then the sign-up.
   */
  static void phoneAccount(String msisdn, String password) throws Exception {
    String pinId = post("/tfa/send/", null, "{\"msisdn\":\"" + msisdn + "\"}").get("pin_id").getAsString();
    String key = post("/tfa/verify/", null, "{\"pin_id\":\"" + pinId + "\",\"pin_code\":\"" + sms(msisdn) + "\"}")
        .get("k").getAsString();
    String jwt = post("/tokens/", null, "{\"auth_data\":{\"act_type\":\"phone\",\"profile_key\":\"" + key
        + "\",\"password\":\"" + password + "\"}}").getAsJsonObject("data").get("jwt").getAsString();
    post("/signup/", jwt, "{\"nickname\":\"Phone" + msisdn.substring(msisdn.length() - 4) + "\"}");
  }

  static JsonObject post(String path, String jwt, String body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(StartRunner.startServer() + path).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    if (jwt != null) c.setRequestProperty("Authorization", "Bearer " + jwt);
    c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
    try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
      return new Gson().fromJson(in, JsonObject.class);
    }
  }

  /** The replacement server's record of user [id] (its Data.User), where a test stores what the server's routes would. */
  static Object serverUser(int id) throws Exception {
    Object server = System.getProperties().get("stubserver@" + StartRunner.startServer());
    Field data = server.getClass().getDeclaredField("data");
    data.setAccessible(true);
    Field users = data.getType().getDeclaredField("users");
    users.setAccessible(true);
    return ((Map<?, ?>) users.get(data.get(server))).get(id);
  }

  static void set(Object record, String field, Object value) throws Exception {
    Field f = record.getClass().getDeclaredField(field);
    f.setAccessible(true);
    f.set(record, value);
  }

  /** The PIN the replacement server's SMS sent to a number (calling code and national number). */
  public static String sms(String msisdn) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(StartRunner.startServer() + "/tfa/sms/" + msisdn + "/").openConnection();
    assertTrue("no PIN texted to " + msisdn, c.getResponseCode() == 200);
    try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
      return new Gson().fromJson(in, JsonObject.class).get("pin").getAsString();
    }
  }
}
