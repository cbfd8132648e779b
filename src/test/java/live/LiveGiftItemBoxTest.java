/*
 * Joins a live as a listener holding a reward sticker, opens the gift sheet from the room's gift
 * button, then its item box, and checks that the held count shows. Each tap is followed by a fixed
 * settle before the next fragment is looked up by tag, so the steps must run in this order.
 */
package live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import start.StartRunner;

/**
 * Once the sticker workers have downloaded the operator's catalogue, the room's gift button opens the gift
 * sheet with its item box, which lists the reward sticker the listener holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LiveGiftItemBoxTest extends LiveRoom.Listening {
  @Test
  public void giftButtonShowsTheItemBox() throws Exception {
    long n = System.nanoTime();
    // The nanoTime suffix gives this run sticker names of its own; the last argument, 2, is the
    // text searched for in the item list below.
    room = LiveRewardStickerTest.signedInHolding("Item box live", Color.BLUE, "reward_star" + n, "kiss" + n, 2);

    LiveJoinTest.clickable(room.card()).performClick();
    StartRunner.settle(4000);
    room.enter();
    FragmentActivity live = (FragmentActivity) room.live;
    View gift = live.findViewById(R.id.lottie_live_call_marker); // the gift button
    assertTrue(gift.isShown() && gift.getWidth() > 0);
    gift.performClick();
    StartRunner.settle(1500);
    Fragment popup = live.getSupportFragmentManager().findFragmentByTag("sticker_fragment");
    assertNotNull(popup);
    View box = popup.requireView().findViewById(R.id.ll_storage);
    assertTrue(String.valueOf(box), box != null && box.isShown() && box.getWidth() > 0 && box.getHeight() > 0);
    box.performClick();
    StartRunner.settle(1000);
    // The item list is a child of the popup, so it is found through the popup's fragment manager,
    // not the activity's.
    Fragment items = popup.getChildFragmentManager().findFragmentByTag("item_fragment");
    assertNotNull(items);
    View held = null;
    // Polls up to 100 times, 100 ms each, stopping as soon as a shown text view reading exactly
    // "2" appears.
    for (int i = 0; i < 100 && (held = LiveJoinTest.find(items.requireView(), "2")) == null; i++) StartRunner.settle(100);
    assertNotNull(StartRunner.texts(items.requireView()).toString(), held);
    assertTrue(held.isShown() && held.getWidth() > 0);
  }
}
