package settings;

import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.AnnotatedString;
import co.elvovik.SpoonApplication;
import co.elvovik.core.model.account.ServiceAgreement;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.login.LoginManager;
import co.elvovik.model.AgreementSignUpItem;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import start.StartRunner;

/** The app from its launcher intent, a new e-mail user signed up as login/EmailSignUpTest does. */
public final class Start {
  private Start() {}

  /** The e-mail address of the user the last launch signed up (password secret1). */
  static String email;

  static Activity launch(boolean signedIn) throws Exception {
    StartRunner.startServer();
    // Robolectric starts no content provider: Firebase's init provider is started as the system would
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    Activity main = StartRunner.launch();
    StartRunner.settle(3000);
    if (signedIn) {
      AuthManager auth = SpoonApplication.Companion.getAuthManager();
      email = "u" + System.nanoTime() + "@mail.example";
      LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, email, "secret1", null);
      StartRunner.settle(1500);
      LoginManager.INSTANCE.getProfileDraft().setNickname("Setter");
      LoginManager.INSTANCE.setSignUpItem(
          new AgreementSignUpItem(LoginType.EMAIL.getTitle(), LoginManager.INSTANCE.getProfileDraft(), ""));
      ServiceAgreement agreement = new ServiceAgreement();
      agreement.setServiceTerms(true);
      agreement.setPersonalInfoCol(true);
      LoginManager.INSTANCE.setServiceAgreement(agreement);
      for (int i = 0; i < 300 && !(auth.isLoggedIn() && auth.getUserItem() != null); i++) StartRunner.settle(100);
      assertTrue(auth.isLoggedIn());
    }
    StartRunner.settle(5000); // the splash ends
    return main;
  }

  /** Taps a side-menu row; the screen it starts, built from the started intent. */
  public static Activity menu(Activity main, int itemId) throws Exception {
    NavigationView nav = main.findViewById(co.elvovik.R.id.navi_view);
    nav.getMenu().performIdentifierAction(itemId, 0);
    StartRunner.settle(500);
    return next(main);
  }

  /** Signs a new user up, opens Settings from the side menu, taps the row titled [title]; the screen it opens. */
  static Activity settingsRow(int title) throws Exception {
    Activity main = launch(true);
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    return row(menu(main, co.elvovik.R.id.nav_settings), title);
  }

  /** Taps the Settings row titled [title]; the screen it opens. */
  public static Activity row(Activity settings, int title) throws Exception {
    androidx.recyclerview.widget.RecyclerView rows = settings.findViewById(co.elvovik.R.id.rv_options);
    String text = settings.getString(title);
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (StartRunner.texts(rows.getChildAt(i)).contains(text)) {
        rows.getChildAt(i).performClick();
        StartRunner.settle(300);
        return next(settings);
      }
    }
    throw new AssertionError(text + " not in " + StartRunner.texts(rows));
  }

  /** A call to the replacement server; bearer null for none. */
  static JsonObject call(String method, String path, Map<String, ?> body, String bearer) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(StartRunner.startServer() + path).openConnection();
    c.setRequestMethod(method);
    c.setRequestProperty("Content-Type", "application/json");
    if (bearer != null) c.setRequestProperty("Authorization", bearer);
    if (body != null) {
      c.setDoOutput(true);
      try (OutputStream out = c.getOutputStream()) {
        out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
      }
    }
    if (c.getResponseCode() != 200) throw new AssertionError(path + " " + c.getResponseCode());
    return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
  }

  /** The bearer of the user otherUser signed up last, for seeding their content. */
  static String other;

  /** Another user, signed up through the server's own endpoints; its id. */
  static int otherUser(String nickname) throws Exception {
    String jwt = call("POST", "/tokens/", Map.of("auth_data", Map.of("act_type", "google", "id_token",
        "o" + System.nanoTime()), "device_unique_id", "dev"), null).getAsJsonObject("data").get("jwt").getAsString();
    other = "Bearer " + jwt;
    return call("POST", "/signup/", Map.of("nickname", nickname, "date_of_birth", "1990-01-01"), other)
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
  }

  /** The operator's side of the server (StubServer's addNotice, addFaq, setServiceStatus), by name. */
  static void operator(String method, Object... args) throws Exception {
    Object server = System.getProperties().get("stubserver@" + StartRunner.startServer());
    for (java.lang.reflect.Method m : server.getClass().getMethods()) {
      if (m.getName().equals(method) && m.getParameterCount() == args.length) m.invoke(server, args);
    }
  }

  /** The Compose semantics nodes under view, in the order they show. */
  static List<SemanticsNode> nodes(View view) {
    List<SemanticsNode> out = new ArrayList<>();
    if (view instanceof ViewRootForTest) add(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(nodes(((ViewGroup) view).getChildAt(i)));
    }
    return out;
  }

  private static void add(SemanticsNode node, List<SemanticsNode> out) {
    out.add(node);
    for (SemanticsNode child : node.getChildren()) add(child, out);
  }

  private static int indexOf(List<SemanticsNode> nodes, String text) {
    for (int i = 0; i < nodes.size(); i++) {
      List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(nodes.get(i).getConfig(), SemanticsProperties.INSTANCE.getText());
      if (shown != null) for (AnnotatedString s : shown) if (s.getText().equals(text)) return i;
    }
    throw new AssertionError(text + " not shown");
  }

  /** Taps what a user taps: the click of the node, or of the nearest clickable node holding it. */
  static void click(SemanticsNode node) {
    while (node != null && SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
      node = node.getParent();
    }
    assertTrue("not clickable", node != null);
    SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
  }

  /** Taps the Compose row showing [text]. */
  public static void tapCompose(View view, String text) {
    List<SemanticsNode> all = nodes(view);
    click(all.get(indexOf(all, text)));
  }

  /** The switch of the Compose row showing [text]: the first one after it. */
  static SemanticsNode switchAfter(View view, String text) {
    List<SemanticsNode> all = nodes(view);
    for (int i = indexOf(all, text) + 1; i < all.size(); i++) {
      if (SemanticsConfigurationKt.getOrNull(all.get(i).getConfig(), SemanticsProperties.INSTANCE.getToggleableState()) != null) {
        return all.get(i);
      }
    }
    throw new AssertionError("no switch after " + text);
  }

  static boolean isOn(SemanticsNode toggle) {
    return SemanticsConfigurationKt.getOrNull(toggle.getConfig(), SemanticsProperties.INSTANCE.getToggleableState())
        == ToggleableState.On;
  }

  /** The TextView showing [text]: shown, not 0x0 and inside the 411x891dp screen. */
  static android.widget.TextView onScreen(View root, String text) {
    android.widget.TextView view = find(root, text);
    assertTrue(text + " not in " + StartRunner.texts(root), view != null);
    inScreen(view);
    return view;
  }

  public static void inScreen(View view) {
    int[] at = new int[2];
    view.getLocationOnScreen(at);
    android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
    assertTrue(view + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight(), view.isShown()
        && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
        && at[0] + view.getWidth() <= screen.widthPixels && at[1] + view.getHeight() <= screen.heightPixels);
  }

  private static android.widget.TextView find(View view, String text) {
    if (!view.isShown()) return null;
    if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) {
      return (android.widget.TextView) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      android.widget.TextView found = find(((ViewGroup) view).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }

  static Activity next(Activity from) throws Exception {
    Intent next = Shadows.shadowOf(from).getNextStartedActivity();
    assertTrue("nothing started", next != null);
    Activity a = Robolectric.buildActivity(
        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    StartRunner.settle(1500);
    return a;
  }
}
