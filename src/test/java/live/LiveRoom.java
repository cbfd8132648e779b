package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import broadcast.DjLiveCallTest;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.login.LoginManager;
import com.google.firebase.provider.FirebaseInitProvider;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import start.StartRunner;

/** A listener in a live: a DJ opens a live, the app starts, a new user signs in and taps the live on the LIVE tab. */
class LiveRoom {
  String dj;
  String email;
  String listener;
  int liveId;
  String title;
  Activity main;
  ActivityController<? extends Activity> screen;
  Activity live;

  static LiveRoom join(String name) throws Exception {
    LiveRoom room = start(name);
    LiveJoinTest.clickable(room.card()).performClick();
    StartRunner.settle(4000);
    room.enter();
    return room;
  }

  /** The live's card on the LIVE tab. */
  View card() {
    View card = LiveJoinTest.find(main.getWindow().getDecorView(), title);
    assertNotNull(StartRunner.texts(main.getWindow().getDecorView()).toString(), card);
    return card;
  }

  /** The DJ's live is on air and the listener, signed in, sees it on the LIVE tab. */
  static LiveRoom start(String name) throws Exception {
    return users(name).signIn();
  }

  /** The DJ's live on air and the listener's account (before the app starts). */
  static LiveRoom users(String name) throws Exception {
    return users(name, Map.of());
  }

  /** The same, the live made with these other options of its form. */
  static LiveRoom users(String name, Map<String, ?> options) throws Exception {
    LiveRoom room = new LiveRoom();
    long n = System.nanoTime();
    room.title = name + " " + n;
    room.dj = LiveJoinTest.user(Map.of("act_type", "google", "id_token", "dj" + n), "DJ " + name);
    Map<String, Object> live = new java.util.HashMap<>(options);
    live.put("title", room.title);
    room.liveId = LiveJoinTest.call(room.dj, "POST", "/lives/", live)
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    room.email = "listener" + n + "@mail.example";
    room.listener = LiveJoinTest.user(Map.of("act_type", "email", "email", room.email, "password", "secret1"), "Listener");
    return room;
  }

  /** The app starts; the listener signs in and sees the live on the LIVE tab. */
  LiveRoom signIn() throws Exception {
    LiveRoom room = this;
    String email = room.email;
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    room.main = StartRunner.launch();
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
    for (int i = 0; i < 100 && LiveJoinTest.find(room.main.getWindow().getDecorView(), room.title) == null; i++) {
      StartRunner.settle(100);
    }
    return room;
  }

  /** The live screen that the main screen started, created as the system would; the user grants what it asks. */
  void enter() throws Exception {
    Intent started = Shadows.shadowOf(main).getNextStartedActivity();
    screen = Robolectric.buildActivity(
        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
    live = screen.get();
    ShadowActivity.PermissionsRequest req = Shadows.shadowOf(live).getLastRequestedPermission();
    if (req != null) { // none asked when a live before was granted them
      Shadows.shadowOf(live.getApplication()).grantPermissions(req.requestedPermissions);
      live.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[req.requestedPermissions.length]);
    }
    StartRunner.settle(3000);
  }

  /** Opens the room's "more" menu and taps the option with this word. */
  void option(String word) throws Exception {
    live.findViewById(co.elvovik.R.id.btn_show_sub_option_start).performClick();
    StartRunner.settle(1000);
    View item = LiveJoinTest.find(live.getWindow().getDecorView(), word);
    assertNotNull(StartRunner.texts(live.getWindow().getDecorView()).toString(), item);
    LiveJoinTest.clickable(item).performClick();
    StartRunner.settle(2000);
  }

  /** Taps the Compose text under view as a user does: the click of the nearest clickable node that shows it. */
  static void tapCompose(View view, String text) {
    SemanticsNode node = composeNode(view, text);
    while (node != null && SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
      node = node.getParent();
    }
    assertNotNull(text + " not shown or not clickable", node);
    SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
  }

  private static SemanticsNode composeNode(View view, String text) {
    if (view instanceof ViewRootForTest) {
      SemanticsNode found = composeNode(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
      if (found != null) return found;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      SemanticsNode found = composeNode(((ViewGroup) view).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }

  private static SemanticsNode composeNode(SemanticsNode node, String text) {
    java.util.List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
    if (shown != null) for (AnnotatedString s : shown) if (s.getText().equals(text)) return node;
    for (SemanticsNode child : node.getChildren()) {
      SemanticsNode found = composeNode(child, text);
      if (found != null) return found;
    }
    return null;
  }

  /** The listener leaves (the screen closes as the system closes it) and the DJ ends the live. */
  void close() throws Exception {
    if (screen != null) screen.pause().stop().destroy();
    LiveJoinTest.call(dj, "POST", "/lives/" + liveId + "/close/", null);
    StartRunner.settle(1000);
  }

  /** The DJ's chat socket in the live, joined; what it hears goes to heard. */
  WebSocket djChat(List<String> heard) throws Exception {
    WebSocket chat = new OkHttpClient().newWebSocket(
        new Request.Builder().url(LiveJoinTest.server.replace("http", "ws") + "/" + liveId).build(),
        new WebSocketListener() {
          @Override public void onMessage(WebSocket socket, String text) { heard.add(text); }
        });
    chat.send("{\"event\":\"live_join\",\"token\":\"" + dj + "\"}");
    StartRunner.settle(1000);
    return chat;
  }

  /**
   * The live call's room opened and the DJ's call socket in it (what it hears goes to heard); the app starts, the
   * listener signs in, allows the mic and joins the live. The DJ's call socket.
   */
  WebSocket joinCall(List<String> heard) throws Exception {
    String djId = DjLiveCallTest.id(dj);
    LiveJoinTest.call(dj, "POST", "/v1/room/create", Map.of("liveid", String.valueOf(liveId), "ow", djId));
    WebSocket call = DjLiveCallTest.member(String.valueOf(liveId), djId, heard);
    signIn();
    Shadows.shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    LiveJoinTest.clickable(card()).performClick();
    StartRunner.settle(4000);
    enter();
    return call;
  }

  /** What the listener's test classes share: the server started before the application, the room left after each test. */
  public abstract static class Listening {
    static {
      LiveJoinTest.server.length(); // the server starts before the application reads app.server
    }

    LiveRoom room;

    @After
    public void leave() throws Exception {
      if (room != null) room.close();
    }
  }
}
