package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import co.elvovik.R;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.login.LoginManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** Issue 18: profiles, follows, search and rankings, each from the launcher to its result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProfileTest {
  static final String SERVER;

  static {
    try {
      SERVER = StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /** A call to the server as another client would make it; the answer's body. */
  static JsonObject call(String jwt, String method, String path, Object body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
    c.setRequestMethod(method);
    c.setRequestProperty("Content-Type", "application/json");
    if (jwt != null) c.setRequestProperty("Authorization", "Bearer " + jwt);
    if (body != null) {
      c.setDoOutput(true);
      try (OutputStream out = c.getOutputStream()) {
        out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
      }
    }
    assertEquals(method + " " + path, 200, c.getResponseCode());
    return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
  }

  static JsonObject first(JsonObject resp) {
    return resp.getAsJsonArray("results").get(0).getAsJsonObject();
  }

  /** An e-mail account signed up through the server; its token. */
  static String account(String email, String nickname) throws Exception {
    String jwt = call(null, "POST", "/tokens/", Map.of("auth_data",
        Map.of("act_type", "email", "email", email, "password", "secret1"), "device_unique_id", "dev"))
        .getAsJsonObject("data").get("jwt").getAsString();
    call(jwt, "POST", "/signup/", Map.of("nickname", nickname, "date_of_birth", "1990-01-01"));
    return jwt;
  }

  static int id(String jwt) throws Exception {
    return call(jwt, "POST", "/signin/", Map.of()).getAsJsonArray("results").get(0).getAsJsonObject()
        .get("id").getAsInt();
  }

  /** The app started from its launcher and signed in as the user does on the e-mail login screen. */
  static Activity startSignedIn(String email) throws Exception {
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    Activity activity = StartRunner.launch();
    StartRunner.settle(4000);
    AtomicReference<Boolean> result = new AtomicReference<>();
    LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, email, "secret1",
        new LoginManager.LoginListener() {
          @Override public void onStart() {}
          @Override public void onFinished(boolean success) { result.set(success); }
        });
    for (int i = 0; i < 100 && result.get() == null; i++) StartRunner.settle(100);
    assertEquals(Boolean.TRUE, result.get());
    StartRunner.settle(3000);
    return activity;
  }

  static String unique(String name) {
    return name + System.nanoTime() % 1_000_000;
  }

  @Test
  public void myProfileTabShowsProfileAndNotice() throws Exception {
    String email = unique("me") + "@mail.example";
    String me = account(email, unique("Mine"));
    String nickname = first(call(me, "GET", "/users/" + id(me) + "/", null)).get("nickname").getAsString();
    call(me, "POST", "/users/fannotice/", Map.of("notice", "Welcome to my fans"));

    Activity activity = startSignedIn(email);
    BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
    nav.setSelectedItemId(R.id.home_profile);
    StartRunner.settle(4000);
    View root = activity.getWindow().getDecorView();
    List<String> texts = StartRunner.texts(root);
    StartRunner.screenshot(root, new java.io.File("target/profile-tab.png"));
    System.out.println(StartRunner.fragments(activity) + " " + texts);
    assertTrue(nickname + " in " + texts, texts.contains(nickname));
    assertTrue(texts.toString(), texts.contains("Welcome to my fans"));
  }
}
