package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import co.elvovik.R;
import co.elvovik.cast.CastActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** Issue 20: a cast's share link from the player (no short link here: the app's own link with its campaign). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CastShareTest {
  static {
    Seed.startServer();
  }

  private static View find(View view, String text) {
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

  @Test
  public void thePlayersShareOffersTheCastsLink() throws Exception {
    long n = System.nanoTime();
    Seed dj = Seed.user("max" + n + "@mail.example", "secret1", "Max");
    String title = "Shared radio " + n % 10000;
    JsonObject body = new JsonObject();
    body.addProperty("title", title);
    body.addProperty("voice_key", "cast/shared.m4a");
    int cast = dj.call("POST", "casts/", body).getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();

    Activity main = NotificationsTest.start();
    Seed.user("noa" + n + "@mail.example", "secret1", "Noa");
    NotificationsTest.login("noa" + n + "@mail.example", "secret1");
    main.findViewById(R.id.home_cast).performClick();
    NotificationsTest.await(() -> find(main.getWindow().getDecorView(), title) != null);
    View cell = find(main.getWindow().getDecorView(), title);
    while (!cell.isClickable()) cell = (View) cell.getParent();
    cell.performClick();
    Intent next = Shadows.shadowOf(main).getNextStartedActivity();
    Activity player = Robolectric.buildActivity(CastActivity.class, next).setup().get();
    StartRunner.settle(2000);

    while (Shadows.shadowOf(player).getNextStartedActivity() != null) {} // the player's permission request at its start
    player.findViewById(R.id.btn_share).performClick();
    NotificationsTest.await(() -> Shadows.shadowOf(player).peekNextStartedActivity() != null);
    Intent chooser = Shadows.shadowOf(player).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(text, text.endsWith("/cast/" + cast + "?utm_source=spoonshare&utm_campaign=" + cast + "&utm_medium=cast"));
  }
}
