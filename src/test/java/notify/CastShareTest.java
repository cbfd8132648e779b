/*
 * Seeds a cast by one user, signs in as another, opens the cast's player and taps share. It then
 * checks that the chooser's wrapped text ends with the cast's link and campaign parameters, both
 * built from the cast id.
 */
package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import co.elvovik.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A cast's share link from the player (no short link here: the app's own link with its campaign). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CastShareTest {
  static {
    Seed.startServer();
  }

  @Test
  public void thePlayersShareOffersTheCastsLink() throws Exception {
    long n = System.nanoTime();
    Seed dj = Seed.user("max" + n + "@mail.example", "secret1", "Max");
    // n % 10000 keeps the title run-specific, so openCast finds this run's cast; for n = 123456789
    // the title is "Shared radio 6789".
    String title = "Shared radio " + n % 10000;
    int cast = dj.cast(title, "cast/shared.m4a").get("id").getAsInt();

    Activity main = NotificationsTest.start();
    Seed.user("noa" + n + "@mail.example", "secret1", "Noa");
    NotificationsTest.login("noa" + n + "@mail.example", "secret1");
    Activity player = Seed.openCast(main, title);

    // Drains the starts queued when the player opened, so the next one is the share chooser.
    while (Shadows.shadowOf(player).getNextStartedActivity() != null) {} // the player's permission request at its start
    player.findViewById(R.id.btn_share).performClick();
    NotificationsTest.await(() -> Shadows.shadowOf(player).peekNextStartedActivity() != null);
    Intent chooser = Shadows.shadowOf(player).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the real share intent in EXTRA_INTENT, and the link sits in that intent's
    // EXTRA_TEXT.
    String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    // For cast id 42, the text must end with
    // "/cast/42?utm_source=spoonshare&utm_campaign=42&utm_medium=cast".
    assertTrue(text, text.endsWith("/cast/" + cast + "?utm_source=spoonshare&utm_campaign=" + cast + "&utm_medium=cast"));
  }
}
