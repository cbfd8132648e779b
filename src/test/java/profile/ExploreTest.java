/*
 * Robolectric tests of the explore tab before any search. exploreTab signs in, drops whatever
 * activities the start launched, selects the bottom navigation item home_add and waits. One test
 * searches a unique word several times so it shows among the popular keywords. It then taps it,
 * taps the DJ it finds and checks that DJ's screen. The other test creates a live and checks that
 * the discovery entry opens DiscoveryActivity listing that live's title.
 */
package profile;

import static org.junit.Assert.assertTrue;
import static profile.ProfileTest.account;
import static profile.ProfileTest.call;
import static profile.ProfileTest.next;
import static profile.ProfileTest.onScreen;
import static profile.ProfileTest.png;
import static profile.ProfileTest.startSignedIn;
import static profile.ProfileTest.tap;
import static profile.ProfileTest.unique;

import android.app.Activity;
import co.elvovik.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The explore tab before a search: its popular keywords (the server's most searched) and its discovery entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreTest {
  static {
    ProfileTest.SERVER.length(); // the server starts before the application reads app.server
  }

  @After
  public void signOut() throws Exception {
    co.elvovik.login.LoginManager.INSTANCE.logout();
    StartRunner.settle(500);
  }

  static Activity exploreTab(String email) throws Exception {
    Activity main = startSignedIn(email);
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_add);
    StartRunner.settle(3000);
    return main;
  }

  @Test
  public void popularKeywordTappedIsSearched() throws Exception {
    // A unique word keeps both the keyword and the nickname word + " DJ" specific to this run.
    String word = unique("Walrus");
    String dj = account(unique("pkdj") + "@mail.example", word + " DJ");
    for (int i = 0; i < 3; i++) call(dj, "GET", "/search/user/?keyword=" + word, null); // others search it
    String email = unique("pkme") + "@mail.example";
    account(email, unique("Looker"));

    Activity main = exploreTab(email);
    png(main, "explore-popular");
    // Tapping the keyword runs a search for it; the next tap needs the DJ it found on screen.
    tap(main, word);
    StartRunner.settle(3000);
    png(main, "explore-popular-searched");
    tap(main, word + " DJ");
    onScreen(next(main), word + " DJ");
  }

  @Test
  public void discoveryEntryOpensTheLivesPager() throws Exception {
    String title = unique("Found live");
    String dj = account(unique("dsdj") + "@mail.example", unique("Finder"));
    // A live with a unique title gives the discovery screen something only this test made.
    call(dj, "POST", "/lives/", Map.of("title", title));
    String email = unique("dsme") + "@mail.example";
    account(email, unique("Roamer"));

    Activity main = exploreTab(email);
    tap(main, main.getString(R.string.live_discovery_title));
    Activity discovery = next(main);
    png(discovery, "explore-discovery");
    assertTrue(discovery instanceof co.elvovik.discovery.contents.DiscoveryActivity);
    // On failure the message lists every text found on the discovery screen.
    assertTrue(StartRunner.texts(discovery.getWindow().getDecorView()).toString(),
        StartRunner.texts(discovery.getWindow().getDecorView()).contains(title));
  }
}
