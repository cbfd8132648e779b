package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import co.elvovik.player.PlayServiceBinder;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.login.LoginManager;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** A signed-in listener taps a live on the LIVE tab, joins it, chats both ways, likes it and leaves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveJoinTest {
  static String server;

  static {
    try {
      server = StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /** A server call as the user with this sign-in token (null: none). */
  static JsonObject call(String jwt, String method, String path, Map<String, ?> body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(server + path).openConnection();
    c.setRequestMethod(method);
    c.setRequestProperty("Content-Type", "application/json");
    if (jwt != null) c.setRequestProperty("Authorization", "Bearer " + jwt);
    if (body != null) {
      c.setDoOutput(true);
      try (OutputStream out = c.getOutputStream()) {
        out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
      }
    }
    assertEquals(path, 200, c.getResponseCode());
    return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
  }

  /** Signs up a user through the server; its sign-in token. */
  static String user(Map<String, ?> auth, String nickname) throws Exception {
    String jwt = call(null, "POST", "/tokens/", Map.of("auth_data", auth, "device_unique_id", "dev"))
        .getAsJsonObject("data").get("jwt").getAsString();
    call(jwt, "POST", "/signup/", Map.of("nickname", nickname, "date_of_birth", "1990-01-01"));
    return jwt;
  }

  /** The first shown text view with this text. */
  static View find(View v, String text) {
    if (!v.isShown()) return null;
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = find(((ViewGroup) v).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The view itself or its nearest ancestor that a tap reaches. */
  static View clickable(View v) {
    while (!v.hasOnClickListeners()) v = (View) v.getParent();
    return v;
  }

  @Test
  public void listenerJoinsChatsLikesAndLeaves() throws Exception {
    long n = System.nanoTime();
    String dj = user(Map.of("act_type", "google", "id_token", "dj" + n), "DJ One");
    int liveId = call(dj, "POST", "/lives/", Map.of("title", "Morning live " + n))
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    String dj2 = user(Map.of("act_type", "google", "id_token", "dj2" + n), "DJ Two");
    int liveId2 = call(dj2, "POST", "/lives/", Map.of("title", "Evening live " + n))
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    String email = "listener" + n + "@mail.example";
    user(Map.of("act_type", "email", "email", email, "password", "secret1"), "Listener");

    // Robolectric starts no content provider: Firebase's init provider is started as the system would
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    Activity activity = StartRunner.launch();
    StartRunner.settle(4000);
    AtomicReference<Boolean> ok = new AtomicReference<>();
    LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, email, "secret1",
        new LoginManager.LoginListener() {
          @Override public void onStart() {}
          @Override public void onFinished(boolean success) { ok.set(success); }
        });
    for (int i = 0; i < 50 && ok.get() == null; i++) StartRunner.settle(100);
    assertEquals(Boolean.TRUE, ok.get());
    StartRunner.settle(3000);
    View root = activity.getWindow().getDecorView();
    // the first of the two lives that the feed shows is tapped
    for (int i = 0; i < 100 && find(root, "Morning live " + n) == null && find(root, "Evening live " + n) == null; i++) {
      StartRunner.settle(100);
    }
    String title = find(root, "Morning live " + n) != null ? "Morning live " + n : "Evening live " + n;
    if (title.startsWith("Evening")) {
      liveId = liveId2;
      dj = dj2;
    }
    clickable(find(root, title)).performClick();
    StartRunner.settle(4000);
    Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
    ActivityController<? extends Activity> screen = Robolectric.buildActivity(
        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
    Activity live = screen.get();
    // the user grants what the system prompt asks for
    ShadowActivity.PermissionsRequest req = Shadows.shadowOf(live).getLastRequestedPermission();
    Shadows.shadowOf(live.getApplication()).grantPermissions(req.requestedPermissions);
    live.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[req.requestedPermissions.length]);
    StartRunner.settle(3000);
    View room = live.getWindow().getDecorView();
    assertTrue(StartRunner.texts(room).contains(title));
    // joined: the server counts the listener, the player plays the live
    assertTrue(call(dj, "GET", "/lives/" + liveId + "/listeners/", null).toString().contains("Listener"));
    assertTrue(PlayServiceBinder.INSTANCE.getService().isCurrentItem(liveId));

    // the DJ, as a second chat client of the server, says hello; the listener's chat shows it
    List<String> heard = new CopyOnWriteArrayList<>();
    WebSocket djSocket = new OkHttpClient().newWebSocket(
        new Request.Builder().url(server.replace("http", "ws") + "/" + liveId).build(),
        new WebSocketListener() {
          @Override public void onMessage(WebSocket socket, String text) { heard.add(text); }
        });
    djSocket.send("{\"event\":\"live_join\",\"token\":\"" + dj + "\"}");
    StartRunner.settle(1000);
    djSocket.send("{\"event\":\"live_message\",\"token\":\"" + dj + "\",\"message\":\"Hello from the DJ\"}");
    StartRunner.settle(2000);
    assertTrue(StartRunner.texts(room).toString(), StartRunner.texts(room).contains("Hello from the DJ"));

    // the listener writes back; the DJ's socket receives it
    EditText input = live.findViewById(co.elvovik.R.id.et_send_text_reply_message);
    input.setText("Hi DJ, listening");
    live.findViewById(co.elvovik.R.id.btn_send_text_reply).performClick();
    StartRunner.settle(2000);
    assertTrue(heard.toString(), heard.toString().contains("Hi DJ, listening"));
    assertTrue(StartRunner.texts(room).contains("Hi DJ, listening"));
    djSocket.send("{\"event\":\"live_message\",\"token\":\"" + dj + "\",\"message\":\"Thanks for coming\"}");
    StartRunner.settle(2000);
    assertTrue(StartRunner.texts(room).contains("Thanks for coming"));

    // the heart, full at the start, likes the live once
    ((ViewGroup) live.findViewById(co.elvovik.R.id.btn_like)).getChildAt(0).performClick();
    StartRunner.settle(2000);
    assertEquals(1, call(dj, "GET", "/lives/" + liveId + "/", null).getAsJsonArray("results").get(0)
        .getAsJsonObject().get("like_count").getAsInt());
    StartRunner.screenshot(room, new File("target/live-room.png"));

    // Back leaves the live: the screen closes and the server no longer counts the listener
    live.onBackPressed();
    assertTrue(live.isFinishing());
    screen.pause().stop().destroy(); // what the system does with a finished activity
    StartRunner.settle(2000);
    assertFalse(call(dj, "GET", "/lives/" + liveId + "/listeners/", null).toString().contains("Listener"));
    djSocket.close(1000, null);
  }
}
