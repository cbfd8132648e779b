/*
 * Registers two users through the stub server's HTTP API, a fan and a DJ who follows the fan and
 * then starts a live, and signs the fan in through the app. It then checks the notifications
 * screen: its toolbar, its title, its tabs and the first row carrying the follow message all sit
 * in order inside the screen. Next it opens the live's card from the main screen and grants any
 * permission the live screen asks for. It then checks that the chat button has text and finger
 * height, and that the icon buttons show a drawable inside the screen. The static block starts the
 * server once and keeps its base URL for the HTTP helper.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/**
 * The notifications screen shows its bar with its title, its tabs and its list inside the screen; a live
 * room its chat, more, share and like buttons, each with its word or art.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class MoreScreensTest {
  /**
   * Base URL returned by StartRunner.startServer in the static block; call prefixes every path
   * with it.
   */
  static String server;

  static {
    try {
      server = StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * POSTs the body as JSON to server plus path and parses the reply as a JsonObject; a null jwt
   * sends no Authorization header, and any status other than 200 fails the test with the path as
   * the message.
   */
  static JsonObject call(String jwt, String path, Map<String, ?> body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(server + path).openConnection();
    c.setRequestMethod("POST");
    c.setRequestProperty("Content-Type", "application/json");
    if (jwt != null) c.setRequestProperty("Authorization", "Bearer " + jwt);
    c.setDoOutput(true);
    try (OutputStream out = c.getOutputStream()) {
      out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(path, 200, c.getResponseCode());
    return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
  }

  /** Signs up a user through the server: its sign-in token and id. */
  static String[] user(Map<String, ?> auth, String nickname) throws Exception {
    // The first call fetches a token from data.jwt, and the second signs up with that token and
    // reads the new id from results[0].id.
    String jwt = call(null, "/tokens/", Map.of("auth_data", auth, "device_unique_id", "more"))
        .getAsJsonObject("data").get("jwt").getAsString();
    String id = call(jwt, "/signup/", Map.of("nickname", nickname, "date_of_birth", "1990-01-01"))
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsString();
    return new String[] {jwt, id};
  }

  /**
   * Location plus size, as in the other screen tests; a view that has not been laid out gives a
   * zero-sized rectangle.
   */
  static Rect onScreen(View view) {
    int[] at = new int[2];
    view.getLocationOnScreen(at);
    return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
  }

  /**
   * Depth-first search for the first shown view of the given type; a hidden match is skipped, but
   * its children are still searched.
   */
  static View find(View view, Class<?> type) {
    if (type.isInstance(view) && view.isShown()) return view;
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * Unlike find, this prunes a whole hidden subtree; contentEquals compares the displayed
   * CharSequence, so styled text still matches.
   */
  static View text(View view, String text) {
    if (!view.isShown()) return null;
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        View found = text(((android.view.ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void notificationsAndLiveRoomShowTheirControls() throws Exception {
    // The nanoTime suffix keeps the e-mail address and the Google token id distinct on each run.
    long n = System.nanoTime();
    String email = "more" + n + "@mail.example";
    String[] me = user(Map.of("act_type", "email", "email", email, "password", "secret1"), "More fan");
    String[] dj = user(Map.of("act_type", "google", "id_token", "moredj" + n), "More DJ");
    // The DJ follows the fan, which is the follow message the notifications list is later expected
    // to show.
    call(dj[0], "/users/" + me[1] + "/follow/", Map.of());
    call(dj[0], "/lives/", Map.of("title", "More live " + n));

    Activity main = ScreensTest.startSignedIn(email);
    // Drains every start the launcher queued, so the next getNextStartedActivity returns only the
    // one the menu row starts.
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {}

    // the side menu's Notifications row opens the screen (no banners on the server: its header shrinks to one row)
    ((NavigationView) main.findViewById(R.id.navi_view)).getMenu().performIdentifierAction(R.id.nav_notification, 0);
    Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
    Activity noti = Robolectric.buildActivity(
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    View root = noti.getWindow().getDecorView();
    String message = "More DJ started following you.";
    // Polls up to 100 times for the follow message, then settles once more so that layout
    // finishes; if the message never appears, the row assertion below fails.
    for (int i = 0; i < 100 && !StartRunner.texts(root).contains(message); i++) StartRunner.settle(100);
    StartRunner.settle(500);

    Rect screen = onScreen(root);
    Rect bar = onScreen(noti.findViewById(R.id.toolbar));
    TextView title = noti.findViewById(R.id.toolbar_title);
    Rect titled = onScreen(title);
    Rect tabs = onScreen(noti.findViewById(R.id.tabs));
    // Checks the nesting in order: the bar inside the screen, the title inside the bar with the
    // expected string, and the tabs below the bar.
    assertTrue(bar + " " + titled + " " + tabs, screen.contains(bar) && bar.contains(titled) && !titled.isEmpty()
        && title.isShown() && title.getText().toString().equals(noti.getString(R.string.notification_title))
        && tabs.top >= bar.bottom && tabs.height() > 0 && screen.contains(tabs));
    // The notification list is the first shown RecyclerView inside the view pager.
    RecyclerView list = (RecyclerView) find(noti.findViewById(R.id.viewpager), RecyclerView.class);
    // Adapter position 0 is the newest row; it is null if that position is not laid out.
    View row = list.getLayoutManager().findViewByPosition(0);
    Rect rowAt = onScreen(row);
    assertTrue(rowAt + " under " + tabs + " " + StartRunner.texts(row), row.isShown() && rowAt.top >= tabs.bottom
        && screen.contains(rowAt) && rowAt.height() > 0 && StartRunner.texts(row).contains(message));
    noti.finish();

    // the LIVE tab's card opens the live: the bottom bar's chat button reads its word, the more, gift and share
    // buttons, the like button's heart and the top icon show their art, each inside the screen
    View card = null;
    // Polls up to 100 times for the live's title; if it never shows, card stays null and the climb
    // below throws.
    for (int i = 0; i < 100 && card == null; i++) {
      StartRunner.settle(100);
      card = text(main.getWindow().getDecorView(), "More live " + n);
    }
    while (!card.hasOnClickListeners()) card = (View) card.getParent();
    card.performClick();
    StartRunner.settle(3000);
    intent = Shadows.shadowOf(main).getNextStartedActivity();
    Activity live = Robolectric.buildActivity(
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(live).getLastRequestedPermission();
    if (asked != null) { // the user grants what the system prompt asks for
      Shadows.shadowOf(live.getApplication()).grantPermissions(asked.requestedPermissions);
      // A zeroed grant array means PERMISSION_GRANTED, whose value is 0, for every requested
      // permission.
      live.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }
    StartRunner.settle(3000);
    View room = live.getWindow().getDecorView();
    screen = onScreen(room);
    // 40 dp in pixels; at a density of 2.0 that is 80 px.
    float finger = 40 * room.getResources().getDisplayMetrics().density;
    TextView chat = live.findViewById(R.id.btn_chat);
    Rect chatAt = onScreen(chat);
    assertTrue(chatAt + " " + chat.getText(), chat.isShown() && screen.contains(chatAt) && chatAt.height() >= finger
        && chat.getText().length() > 0);
    // Each id must be a shown ImageView with a drawable and a non-empty rectangle inside the
    // screen.
    for (int id : new int[] {R.id.btn_show_sub_option_start, R.id.btn_share, R.id.iv_heart, R.id.lottie_live_call_marker, R.id.iv_top}) {
      android.widget.ImageView icon = live.findViewById(id);
      Rect at = onScreen(icon);
      assertTrue(room.getResources().getResourceEntryName(id) + " " + at, icon.isShown() && screen.contains(at)
          && !at.isEmpty() && icon.getDrawable() != null);
    }
    // The heart icon must lie inside the like button's bounds.
    assertTrue(onScreen(live.findViewById(R.id.btn_like)).contains(onScreen(live.findViewById(R.id.iv_heart))));
    live.finish();
    StartRunner.settle(1000);
    // Closes playback through the service binder after the live screen finishes, then settles.
    co.elvovik.player.PlayServiceBinder.INSTANCE.getService().actionClose();
    StartRunner.settle(500);
  }
}
