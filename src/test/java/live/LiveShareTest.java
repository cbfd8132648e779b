/*
 * Drives one listener's room through both share paths and checks that each one starts a chooser
 * whose wrapped send intent carries text containing the live's id. The room comes from
 * LiveRoom.join into the room field inherited from LiveRoom.Listening. Both checks read the
 * Robolectric queue of started activities, so the button's chooser must be taken off that queue
 * before the menu's Share is tapped, or the second read would return the first chooser again.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A listener shares the live from the share button beside the heart, then from the room's "more" menu; the share chooser offers the live's link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveShareTest extends LiveRoom.Listening {
  @Test
  public void shareOffersTheLiveLink() throws Exception {
    room = LiveRoom.join("Shared live");
    android.view.View button = room.live.findViewById(co.elvovik.R.id.btn_share);
    // performClick fires even on a covered view, so the button is first asserted to be
    // LiveDiscoveryTest.onTop in the window.
    assertTrue(LiveDiscoveryTest.onTop(room.live.getWindow().getDecorView(), button));
    button.performClick();
    start.StartRunner.settle(2000);
    Intent first = Shadows.shadowOf(room.live).getNextStartedActivity();
    assertNotNull(first);
    assertEquals(Intent.ACTION_CHOOSER, first.getAction());
    // The chooser itself holds no text; the shared text sits on the inner intent under
    // EXTRA_INTENT.
    assertTrue(((Intent) first.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
        .contains(String.valueOf(room.liveId)));
    // This takes the second path, the room's option named Share.
    room.option("Share");
    Intent chooser = Shadows.shadowOf(room.live).getNextStartedActivity();
    assertNotNull(chooser);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(text, text.contains(String.valueOf(room.liveId)));
  }
}
