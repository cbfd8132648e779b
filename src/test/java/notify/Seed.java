package notify;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import co.elvovik.cast.CastActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import start.StartRunner;
import stubserver.StubServer;

/** Other users' part, played through the replacement server's own endpoints. */
final class Seed {
  /**
   * Starts the replacement server before the application reads app.server. The test class is
   * loaded twice (JUnit's loader starts the server, Robolectric's sandbox runs the test), so the
   * server object is kept in the system properties for its operator's part.
   */
  static void startServer() {
    if (System.getProperty("app.server") == null) {
      StubServer server = StubServer.start(0);
      server.verbose = Boolean.getBoolean("stub.verbose");
      System.getProperties().put("notify.server", server);
      System.setProperty("app.server", server.baseUrl());
    }
  }

  /** What the server's operator does (StubServer's public methods), e.g. ("addGiftCode", code, 50). */
  static void operator(String name, Object... args) throws Exception {
    Object server = System.getProperties().get("notify.server");
    for (java.lang.reflect.Method m : server.getClass().getMethods()) {
      if (m.getName().equals(name) && m.getParameterCount() == args.length) {
        m.invoke(server, args);
        return;
      }
    }
    throw new NoSuchMethodException(name);
  }

  final int id;
  final String jwt;

  private Seed(int id, String jwt) {
    this.id = id;
    this.jwt = jwt;
  }

  /** An e-mail account made and signed up as the sign-up screens would. */
  static Seed user(String email, String password, String nickname) throws Exception {
    JsonObject auth = new JsonObject();
    auth.addProperty("act_type", "email");
    auth.addProperty("email", email);
    auth.addProperty("password", password);
    JsonObject body = new JsonObject();
    body.add("auth_data", auth);
    body.addProperty("device_unique_id", "seed");
    String jwt = call("POST", "tokens/", null, body).getAsJsonObject("data").get("jwt").getAsString();
    JsonObject profile = new JsonObject();
    profile.addProperty("nickname", nickname);
    JsonObject user = call("POST", "signup/", jwt, profile).getAsJsonArray("results").get(0).getAsJsonObject();
    return new Seed(user.get("id").getAsInt(), jwt);
  }

  JsonObject call(String method, String path, JsonObject body) throws Exception {
    return call(method, path, jwt, body);
  }

  static JsonObject call(String method, String path, String jwt, JsonObject body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.server") + "/" + path).openConnection();
    c.setRequestMethod(method);
    c.setRequestProperty("Content-Type", "application/json");
    if (jwt != null) c.setRequestProperty("Authorization", "Bearer " + jwt);
    if (body != null) {
      c.setDoOutput(true);
      c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
    }
    try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
      String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      if (c.getResponseCode() >= 400) throw new IllegalStateException(c.getResponseCode() + " " + path + ": " + text);
      return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }
  }

  /** A cast of this user's, titled title, with the voice file of key; the server's cast. */
  JsonObject cast(String title, String voiceKey) throws Exception {
    JsonObject body = new JsonObject();
    body.addProperty("title", title);
    body.addProperty("voice_key", voiceKey);
    return call("POST", "casts/", body).getAsJsonArray("results").get(0).getAsJsonObject();
  }

  /** The cast titled title, tapped on the CAST tab of main; the player it opens. */
  static FragmentActivity openCast(Activity main, String title) throws Exception {
    main.findViewById(R.id.home_cast).performClick();
    NotificationsTest.await(() -> find(main.getWindow().getDecorView(), title) != null);
    View cell = find(main.getWindow().getDecorView(), title);
    while (!cell.isClickable()) cell = (View) cell.getParent();
    cell.performClick();
    Intent next = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(CastActivity.class.getName(), next.getComponent().getClassName());
    FragmentActivity player = Robolectric.buildActivity(CastActivity.class, next).setup().get();
    StartRunner.settle(2000);
    return player;
  }

  /** The shown view that shows text, or null. */
  static View find(View view, String text) {
    if (!view.isShown()) return null;
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }
}
