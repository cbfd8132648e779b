package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import co.elvovik.R;
import co.elvovik.player.PlayServiceBinder;
import co.elvovik.player.SpoonPlayService;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import start.StartRunner;

/** A cast keeps playing when its player closes; the play notification shows it, its next button plays the section's next cast and its previous the one before. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CastNotificationTest extends Jobs.Made {
  /** The texts of a notification's views (laid out by the shade, not in a window here). */
  private static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
    }
    return out;
  }

  /** The play service's notification, expanded as the shade shows it. */
  private static View notificationOf(SpoonPlayService service) {
    Notification shown = Shadows.shadowOf(service).getLastForegroundNotification();
    return shown.bigContentView.apply(service, new FrameLayout(service));
  }

  @Test
  public void notificationShowsThePlayingCastAndItsNextPlaysTheNeighbour() throws Exception {
    int[] casts = Jobs.twoCasts("Shade DJ", "Older shade cast", "Newer shade cast");
    int second = casts[0];
    int first = casts[1];
    // the device's media engine (the host's part) can play both casts' files: a minute of sound each
    for (int id : casts) {
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Jobs.first(Jobs.call(null, "GET", "/casts/" + id + "/", null))
          .get("voice_url").getAsString()), new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }
    Activity player = Jobs.playCast(Jobs.startSignedIn("Shade listener"), "Newer shade cast");
    player.finish(); // the user leaves the player: the cast plays on in the background
    StartRunner.settle(1000);
    SpoonPlayService service = PlayServiceBinder.INSTANCE.getService();
    assertEquals(first, service.getPlayItem().getPlayItemId());
    assertTrue("the cast stopped with its player", service.isCastPlaying());
    View shade = notificationOf(service);
    List<String> texts = texts(shade);
    assertTrue(texts.toString(), texts.contains("Newer shade cast") && texts.contains("Shade DJ"));
    assertTrue(shade.findViewById(R.id.ib_next).performClick());
    StartRunner.settle(2000);
    assertEquals(second, service.getPlayItem().getPlayItemId());
    shade = notificationOf(service);
    texts = texts(shade);
    assertTrue(texts.toString(), texts.contains("Older shade cast"));
    // its previous button plays the first cast again
    assertTrue(shade.findViewById(R.id.ib_previous).performClick());
    StartRunner.settle(2000);
    assertEquals(first, service.getPlayItem().getPlayItemId());
    texts = texts(notificationOf(service));
    assertTrue(texts.toString(), texts.contains("Newer shade cast"));
  }
}
