/*
 * Seeds a user and a cast on the replacement server, then plays a tap on the cast's app link from
 * outside. The link must resolve to DeepLinkActivity, which finishes at once and starts the main
 * screen. The main screen then starts the cast player, and the player must show the cast's title.
 * The test checks each hand-on through the intents that Robolectric records, and builds each next
 * activity from the intent the previous one started.
 */
package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import co.elvovik.MainActivity;
import co.elvovik.analytics.deeplink.DeepLinkActivity;
import co.elvovik.cast.CastActivity;
import com.google.firebase.provider.FirebaseInitProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.StartRunner;

/**
 * A cast's link tapped outside the app (the app's deep link, as the service's pages hand it on) starts the
 * app through DeepLinkActivity: the main screen, without the login chooser, opens the cast in its player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShareLinkTest {
  static {
    // Runs when the class loads, before the application reads app.server. Seed.startServer starts
    // a server only if that property is still unset.
    Seed.startServer();
  }

  @Test
  public void aCastLinkStartsTheAppOnTheCast() throws Exception {
    // nanoTime keeps the e-mail and title unique on the shared server. For example, n = 123456789
    // gives the title "Linked radio 6789".
    long n = System.nanoTime();
    Seed dj = Seed.user("ivy" + n + "@mail.example", "secret1", "Ivy");
    String title = "Linked radio " + n % 10000;
    int cast = dj.cast(title, "cast/linked.m4a").get("id").getAsInt();

    // the system resolves the tapped link to the app's deep link screen
    Application app = RuntimeEnvironment.getApplication();
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    StartRunner.bindPlayService(app);
    // The object_id query parameter carries the id that the server gave the seeded cast.
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("spooncast://deeplink/cast?object_id=" + cast));
    ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
    assertEquals(DeepLinkActivity.class.getName(), target.activityInfo.name);
    Activity entry = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
    // The deep link screen passes the link on and closes itself, so the next started intent is the
    // main screen's.
    assertTrue(entry.isFinishing());
    Intent started = Shadows.shadowOf(entry).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

    Activity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
    Intent[] player = new Intent[1];
    // Drains every intent that main has started, since other starts can come before the player's.
    // An intent with no component is compared as null, so it never matches.
    NotificationsTest.await(() -> {
      for (Intent next; (next = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
        if (CastActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
          player[0] = next;
        }
      }
      return player[0] != null;
    });
    Activity screen = Robolectric.buildActivity(CastActivity.class, player[0]).setup().get();
    NotificationsTest.await(() -> Seed.find(screen.getWindow().getDecorView(), title) != null);
    View shown = Seed.find(screen.getWindow().getDecorView(), title);
    assertNotNull(shown);
    settings.Start.inScreen(shown);
  }
}
