package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ProgressBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/**
 * Like progress. The heart, full on entry, likes the live; then it empties and its ring fills over the
 * seconds the server makes the listener wait (like/me's expired_sec), and a tap on the empty heart likes nothing more.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveLikeProgressTest extends LiveRoom.Listening {
  @Test
  public void likedHeartEmptiesAndRefillsOverTheWait() throws Exception {
    room = LiveRoom.join("Like progress live");
    ViewGroup heart = (ViewGroup) ((ViewGroup) room.live.findViewById(co.elvovik.R.id.btn_like)).getChildAt(0);
    ProgressBar full = heart.findViewById(co.elvovik.R.id.prog_heart);
    assertTrue(heart.isShown() && heart.getWidth() > 0);
    assertTrue(heart.findViewById(co.elvovik.R.id.v_dot).isShown());
    assertEquals(full.getMax(), full.getProgress());

    heart.performClick();
    StartRunner.settle(4000);
    assertEquals(1, likes());
    // the wait (60 s on the server) fills the ring second by second; the heart is empty meanwhile
    ProgressBar ring = heart.findViewById(co.elvovik.R.id.prog_ring);
    assertEquals(60, ring.getMax());
    int before = ring.getProgress();
    assertTrue("ring " + before, before > 0 && before < 10);
    assertFalse(heart.findViewById(co.elvovik.R.id.v_dot).isShown());
    assertTrue(full.getProgress() < full.getMax());
    StartRunner.settle(2000);
    assertTrue(ring.getProgress() + " after " + before, ring.getProgress() > before);

    heart.performClick();
    StartRunner.settle(2000);
    assertEquals(1, likes());
    StartRunner.screenshot(room.live.getWindow().getDecorView(), new java.io.File("target/live-like-progress.png"));
  }

  private int likes() throws Exception {
    return LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/", null).getAsJsonArray("results").get(0)
        .getAsJsonObject().get("like_count").getAsInt();
  }
}
