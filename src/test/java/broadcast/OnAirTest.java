package broadcast;

import static broadcast.BroadcastTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import co.elvovik.domain.models.LiveItem;
import co.elvovik.live.LiveActivity;
import co.elvovik.live.service.BroadcastService;
import co.elvovik.live.service.SingBroadcastService;
import co.elvovik.live.service.SoriBroadcastService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import start.StartRunner;

/** A signed-up adult creates a live through the create chooser's LIVE form, goes on air as its DJ and ends it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class OnAirTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /** The DJ's screen on air, its live and the broadcast service. */
  static class Dj {
    Activity main;
    org.robolectric.android.controller.ActivityController<LiveActivity> screen;
    Activity live;
    BroadcastService service;
    String title;
    int liveId;
  }

  /** The form's other options, set by the user before start. */
  interface Options {
    void set(FragmentActivity form) throws Exception;
  }

  /** Title, a category from the category dialog, the microphone granted at the system prompt, start. */
  static Dj goOnAir(String nickname) throws Exception {
    return goOnAir(nickname, form -> {});
  }

  /** The same, with the form's other options set by the user before start. */
  static Dj goOnAir(String nickname, Options options) throws Exception {
    return goOnAir(BroadcastTest.startSignedUp(nickname), options);
  }

  /** The same from the main screen of a signed-in user. */
  static Dj goOnAir(Activity main, Options options) throws Exception {
    Dj dj = new Dj();
    FragmentActivity chooser = (FragmentActivity) BroadcastTest.openChooser(main);
    String title = "Form live " + System.nanoTime();
    ((EditText) chooser.findViewById(R.id.et_live_title)).setText(title);
    chooser.findViewById(R.id.btn_keyword).performClick();
    StartRunner.settle(500);
    DialogFragment categories = (DialogFragment) chooser.getSupportFragmentManager().findFragmentByTag("keyword_fragment");
    RecyclerView list = categories.requireView().findViewById(R.id.rv_keywords);
    TextView first = list.getChildAt(0).findViewById(R.id.tv_keyword_title);
    first.performClick();
    categories.requireView().findViewById(R.id.bt_confirm).performClick();
    StartRunner.settle(500);
    assertEquals(first.getText().toString(), ((TextView) chooser.findViewById(R.id.tv_selected_keyword)).getText().toString());

    options.set(chooser);
    chooser.findViewById(R.id.btn_done).performClick();
    // the user grants the microphone at the system prompt, then starts again
    ShadowActivity.PermissionsRequest req = Shadows.shadowOf(chooser).getLastRequestedPermission();
    assertEquals(Manifest.permission.RECORD_AUDIO, req.requestedPermissions[0]);
    Shadows.shadowOf(chooser.getApplication()).grantPermissions(req.requestedPermissions);
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the system prompt
    StartRunner.settle(1000);
    chooser.findViewById(R.id.btn_done).performClick();
    Intent[] next = new Intent[1];
    await(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    assertEquals("co.elvovik.live.LiveActivity", next[0].getComponent().getClassName());

    // on air: the DJ screen binds the broadcast service (a live call's: Sing), which the system creates and hands over
    Application app = RuntimeEnvironment.getApplication();
    boolean call = ((LiveItem) next[0].getParcelableExtra("live_item")).isSing();
    Class<? extends BroadcastService> type = call ? SingBroadcastService.class : SoriBroadcastService.class;
    BroadcastService service = Robolectric.buildService(type).create().get();
    Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, type), service.onBind(new Intent(app, type)));
    // the microphone: the system hands its samples over in real time (a read waits for them)
    ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
      @Override public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
        try {
          Thread.sleep(size * 1000L / Math.max(1, record.getSampleRate() * record.getChannelCount() * 2));
        } catch (InterruptedException e) {
          return 0;
        }
        return size;
      }
    });
    dj.main = main;
    dj.screen = Robolectric.buildActivity(LiveActivity.class, next[0]).setup();
    Activity live = dj.screen.get();
    // the user grants what the system prompt asks for
    ShadowActivity.PermissionsRequest storage = Shadows.shadowOf(live).getLastRequestedPermission();
    Shadows.shadowOf(app).grantPermissions(storage.requestedPermissions);
    live.onRequestPermissionsResult(storage.requestCode, storage.requestedPermissions, new int[storage.requestedPermissions.length]);
    // the audio session is open on the media server and running (a live call's audio needs WebRTC, which the JVM lacks)
    if (!call) await(service::isConnected);
    StartRunner.settle(1000);
    dj.live = live;
    dj.service = service;
    dj.title = title;
    dj.liveId = ((LiveItem) next[0].getParcelableExtra("live_item")).getId();
    return dj;
  }

  @Test
  public void formCreatesLiveAndGoesOnAir() throws Exception {
    Dj dj = goOnAir("Form DJ");
    Activity live = dj.live;
    String title = dj.title;
    View screen = live.getWindow().getDecorView();
    // the room's background behind the DJ's white texts (chat, likes) is not white
    android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
    screen.draw(new android.graphics.Canvas(shot));
    assertNotEquals(android.graphics.Color.WHITE, shot.getPixel(screen.getWidth() / 2, screen.getHeight() / 2));
    assertTrue(StartRunner.texts(screen).contains(title));
    // the DJ's mic button with its art in the bottom bar, clear of the DJ's picture; the close button with its art
    android.graphics.Rect bar = new android.graphics.Rect(), mic = new android.graphics.Rect();
    live.findViewById(R.id.cl_bottom_option_container).getGlobalVisibleRect(bar);
    android.widget.ImageView micButton = live.findViewById(R.id.btn_mute);
    assertTrue(mic + " in " + bar, micButton.getGlobalVisibleRect(mic) && bar.contains(mic) && micButton.getDrawable() != null
        && ((android.widget.ImageView) live.findViewById(R.id.btn_close)).getDrawable() != null);
    int liveId = dj.liveId;
    JsonObject onServer = server("/lives/" + liveId + "/");
    assertEquals(title, onServer.get("title").getAsString());
    assertEquals(1, onServer.get("status").getAsInt());
    // another user's LIVE tab lists it (the list the home's LIVE tab asks for)
    String other = signUp("listener" + System.nanoTime());
    assertTrue(liveTab(other).contains(liveId));

    end(dj);
    // the end summary: the best and last ranks, not the title, in the window
    View summary = ((FragmentActivity) live).getSupportFragmentManager().findFragmentByTag("live_popup").requireView();
    StartRunner.screenshot(live.getWindow().getDecorView(), new java.io.File("target/dj-live-end.png"));
    for (int id : new int[] {R.id.tv_top_highest_rank_count, R.id.tv_top_rank_current_count}) {
      TextView rank = summary.findViewById(id);
      settings.Start.inScreen(rank);
      assertTrue(rank.getText().toString(), rank.getText().toString().matches("\\d+%?"));
    }
    assertEquals(2, server("/lives/" + liveId + "/").get("status").getAsInt());
    assertFalse(liveTab(other).contains(liveId)); // and it is gone from the other user's LIVE tab
  }

  /** Back asks through the end popup; its OK ends the live and the broadcast. */
  static void end(Dj dj) throws Exception {
    androidx.fragment.app.FragmentManager fm = ((FragmentActivity) dj.live).getSupportFragmentManager();
    for (int i = 0; i < 3 && fm.findFragmentByTag("live_popup") == null; i++) { // an open option panel closes first
      dj.live.onBackPressed();
      StartRunner.settle(1000);
    }
    View popup = fm.findFragmentByTag("live_popup").requireView();
    popup.findViewById(R.id.btn_ok).performClick();
    StartRunner.settle(2000);
    await(() -> !dj.service.isConnected());
  }

  /** A listener's chat socket in the live, once the server has answered its join; what it hears goes to heard. */
  static okhttp3.WebSocket listen(int liveId, String jwt, java.util.List<String> heard) throws Exception {
    okhttp3.WebSocket socket = new okhttp3.OkHttpClient().newWebSocket(
        new okhttp3.Request.Builder().url(System.getProperty("app.server").replace("http", "ws") + "/" + liveId).build(),
        new okhttp3.WebSocketListener() {
          @Override public void onMessage(okhttp3.WebSocket s, String text) { heard.add(text); }
        });
    socket.send("{\"event\":\"live_join\",\"token\":\"" + jwt + "\"}");
    await(() -> heard.stream().anyMatch(m -> m.contains("\"live_join\"") && m.contains("\"live_rsp\"")));
    return socket;
  }

  /** A user signed up through the server by another device; its sign-in token. */
  static String signUp(String id) throws Exception {
    String jwt = call(null, "POST", "/tokens/", "{\"auth_data\":{\"act_type\":\"google\",\"id_token\":\"" + id
        + "\"},\"device_unique_id\":\"" + id + "\"}").getAsJsonObject("data").get("jwt").getAsString();
    call(jwt, "POST", "/signup/", "{\"nickname\":\"" + id + "\",\"date_of_birth\":\"1990-01-01\"}");
    return jwt;
  }

  /** The ids of the lives on this user's LIVE tab. */
  static java.util.List<Integer> liveTab(String jwt) throws Exception {
    java.util.List<Integer> ids = new java.util.ArrayList<>();
    call(jwt, "GET", "/lives/popular/?is_adult=1&sort=4&page_size=20", null).getAsJsonArray("results")
        .forEach(l -> ids.add(l.getAsJsonObject().get("id").getAsInt()));
    return ids;
  }

  static JsonObject call(String jwt, String method, String path, String body) throws Exception {
    java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("app.server") + path).openConnection();
    c.setRequestMethod(method);
    c.setRequestProperty("Content-Type", "application/json");
    if (jwt != null) c.setRequestProperty("Authorization", "Bearer " + jwt);
    if (body != null) {
      c.setDoOutput(true);
      c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
    assertEquals(path, 200, c.getResponseCode());
    return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
  }

  /** The live as the server answers it. */
  static JsonObject server(String path) throws Exception {
    try (java.io.InputStream in = new java.net.URL(System.getProperty("app.server") + path).openStream()) {
      return JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
          .getAsJsonObject().getAsJsonArray("results").get(0).getAsJsonObject();
    }
  }
}
