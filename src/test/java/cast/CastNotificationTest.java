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
import co.elvovik.cast.CastActivity;
import co.elvovik.player.PlayServiceBinder;
import co.elvovik.player.SpoonPlayService;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** Issue 19: a cast keeps playing when its player closes; the play notification shows it, and its next button plays the section's next cast. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CastNotificationTest {
  static {
    Jobs.server(); // before the application reads app.server
  }

  @After
  public void deleteMade() throws Exception {
    Jobs.deleteMade();
  }

  /** The view of id on the pager's page that shows inside the screen. */
  private static View onScreen(View view, int id, int width) {
    if (view.getId() == id && view.isShown()) {
      int[] at = new int[2];
      view.getLocationOnScreen(at);
      if (at[0] >= 0 && at[0] < width) return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = onScreen(((ViewGroup) view).getChildAt(i), id, width);
        if (found != null) return found;
      }
    }
    return null;
  }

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
    String dj = Jobs.user("Shade DJ", null, null);
    int second = Jobs.make(dj, "casts", Map.of("title", "Older shade cast", "voice_key", "v2.m4a", "img_key", "c2.png"));
    int first = Jobs.make(dj, "casts", Map.of("title", "Newer shade cast", "voice_key", "v1.m4a", "img_key", "c1.png"));
    Activity main = Jobs.startSignedIn("Shade listener");
    main.findViewById(R.id.home_cast).performClick();
    StartRunner.settle(3000);
    Jobs.tap(main, "Newer shade cast");
    Activity player = Jobs.next(main, CastActivity.class);
    StartRunner.settle(2000);
    View root = player.getWindow().getDecorView();
    onScreen(root, R.id.btn_voice_play, root.getWidth()).performClick();
    StartRunner.settle(1000);
    player.finish(); // the user leaves the player: the cast plays on in the background
    StartRunner.settle(1000);
    SpoonPlayService service = PlayServiceBinder.INSTANCE.getService();
    assertEquals(first, service.getPlayItem().getPlayItemId());
    View shade = notificationOf(service);
    List<String> texts = texts(shade);
    assertTrue(texts.toString(), texts.contains("Newer shade cast") && texts.contains("Shade DJ"));
    assertTrue(shade.findViewById(R.id.ib_next).performClick());
    StartRunner.settle(2000);
    assertEquals(second, service.getPlayItem().getPlayItemId());
    texts = texts(notificationOf(service));
    assertTrue(texts.toString(), texts.contains("Older shade cast"));
  }
}
