/*
 * Seeds the local server over HTTP as the app would. It signs in a Google identity, signs the user
 * up and posts one live, one cast and one talk. It then boots the app from its launcher intent and
 * walks from the splash through the login chooser's Skip to each bottom-navigation tab. On each
 * tab it checks the visible fragment and that the seeded title or nickname shows. call sends each
 * request as the seeded user once jwt is set.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Splash, login chooser, skip, then each main tab shows what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  static {
    System.setProperty("stub.country", "kr"); // the region whose chooser offers Skip to every user
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * The base URL that call puts in front of each path.
   */
  private String server;
  private String jwt;

  private JsonObject call(String method, String path, Map<String, ?> body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(server + path).openConnection();
    c.setRequestMethod(method);
    c.setRequestProperty("Content-Type", "application/json");
    // The first call, to /tokens/, goes without Authorization because jwt is still null; every
    // later call carries the Bearer token.
    if (jwt != null) c.setRequestProperty("Authorization", "Bearer " + jwt);
    // Every request sends a JSON body, even one built from a map of a single entry.
    c.setDoOutput(true);
    try (OutputStream out = c.getOutputStream()) {
      out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }
    // The path is the failure message, so a failing assertion names the call that failed.
    assertEquals(path, 200, c.getResponseCode());
    return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
  }

  @Test
  public void guestSeesSplashChooserAndTabs() throws Exception {
    // Returns the app.server property set by the static block, so the seed data lands on the
    // server the app reads.
    server = StartRunner.startServer();
    jwt = call("POST", "/tokens/", Map.of("auth_data", Map.of("act_type", "google", "id_token", "dj-1"),
        "device_unique_id", "dev")).getAsJsonObject("data").get("jwt").getAsString();
    // The nickname set here is the text the search tab must show.
    call("POST", "/signup/", Map.of("nickname", "Seed DJ", "username", "seeddj", "date_of_birth", "1990-01-01"));
    call("POST", "/lives/", Map.of("title", "Seed live title"));
    call("POST", "/casts/", Map.of("title", "Seed cast title", "voice_key", "v.m4a"));
    call("POST", "/talks/", Map.of("title", "Seed talk title", "text", "Seed talk text"));

    Activity activity = StartRunner.launch();
    View root = activity.getWindow().getDecorView();
    // fragments lists only the added and visible fragments, by class name.
    assertTrue(StartRunner.fragments(activity).contains("co.elvovik.login.IntroFragment"));
    assertTrue(activity.findViewById(co.elvovik.R.id.cl_splash).isShown());
    StartRunner.settle(7000); // the first start shows the splash for 6 s
    View skip = activity.findViewById(co.elvovik.R.id.tv_skip);
    assertTrue(activity.findViewById(co.elvovik.R.id.layout_login_container).isShown() && skip.isShown());

    skip.performClick();
    StartRunner.settle(3000);
    // After Skip, the home fragment must be the only visible fragment.
    assertEquals(List.of("app.home.live.HomeFragment"), StartRunner.fragments(activity));
    BottomNavigationView nav = activity.findViewById(co.elvovik.R.id.bottom_navigation);
    assertTrue(nav.isShown());
    // Each row holds a menu item id, the one fragment class that must then be visible, and a text
    // that must be on screen.
    Object[][] tabs = {
      {co.elvovik.R.id.home_live, "app.home.live.HomeFragment", "Seed live title"},
      {co.elvovik.R.id.home_cast, "cast.CastFragment", "Seed cast title"},
      {co.elvovik.R.id.home_add, "co.elvovik.home.main.view.SearchFragment", "Seed DJ"},
      {co.elvovik.R.id.home_talk, "app.talk.feed.TalkFeedFragment", "Seed talk title"}};
    for (Object[] tab : tabs) {
      // Selecting the item runs the navigation listener as a tap would.
      nav.setSelectedItemId((Integer) tab[0]);
      StartRunner.settle(3000);
      assertEquals(List.of(tab[1]), StartRunner.fragments(activity));
      List<String> texts = StartRunner.texts(root);
      // contains needs an exact match, so the seeded string must be the whole text of one visible
      // TextView.
      assertTrue(tab[2] + " in " + texts, texts.contains(tab[2]));
    }
  }
}
