/*
 * Drives a joined listener through two sheets: the room's listener count opens a listeners sheet,
 * and the like count opens a sheet of who liked. Both must show the listener's row. The listeners
 * sheet is a child fragment of a top-level fragment, so the test first finds that host by tag and
 * reuses it for the likers sheet. Screenshots of both sheets go under target.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/**
 * After the join, the room's listener count shows the listener and opens the listeners sheet, which lists it;
 * the listener likes the live and the like count opens the sheet of who liked, which shows the listener's row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveListenersTest extends LiveRoom.Listening {
  @Test
  public void listenerCountOpensTheListeners() throws Exception {
    // Setting the inherited room field lets Listening's after-hook close the live even when an
    // assertion fails.
    room = LiveRoom.join("Listeners live");
    TextView count = room.live.findViewById(co.elvovik.R.id.btn_member_list);
    // A shown view with non-zero width was really laid out on screen, not just present in the
    // hierarchy.
    assertTrue(count.isShown() && count.getWidth() > 0);
    // The listener who just joined is the only member the count is expected to show.
    assertEquals("1", count.getText().toString());
    count.performClick();
    StartRunner.settle(3000);
    Fragment live = null;
    // The sheet sits in some top-level fragment's child manager, not the activity's, so each
    // fragment's children are searched by tag; the last match wins.
    for (Fragment f : ((FragmentActivity) room.live).getSupportFragmentManager().getFragments()) {
      if (f.getChildFragmentManager().findFragmentByTag("ListenersBottomSheet") != null) live = f;
    }
    assertNotNull(StartRunner.fragments(room.live).toString(), live);
    DialogFragment sheet = (DialogFragment) live.getChildFragmentManager().findFragmentByTag("ListenersBottomSheet");
    // The sheet's views live in the dialog's own window, so the activity's decor view would not
    // contain them.
    View root = sheet.getDialog().getWindow().getDecorView();
    StartRunner.screenshot(root, new File("target/live-listeners.png"));
    // "Listener" is the display name LiveRoom.users gives the listener's account.
    View row = LiveJoinTest.find(root, "Listener");
    assertNotNull(StartRunner.texts(root).toString(), row);
    assertTrue(row.getWidth() > 0);
    // The member-count string formatted with "1" must also appear in the sheet.
    assertNotNull(StartRunner.texts(root).toString(),
        LiveJoinTest.find(root, room.live.getString(co.elvovik.R.string.common_accumulate_member_count, "1")));
    // The sheet is dismissed so the like button and like count on the room screen can be tapped
    // next.
    sheet.dismiss();
    StartRunner.settle(1000);

    // the heart likes the live; the like count shows it and opens who liked
    ((ViewGroup) room.live.findViewById(co.elvovik.R.id.btn_like)).getChildAt(0).performClick();
    StartRunner.settle(2000);
    TextView likes = room.live.findViewById(co.elvovik.R.id.tv_like_count);
    assertEquals("1", likes.getText().toString());
    likes.performClick();
    StartRunner.settle(3000);
    // The host fragment found above is reused, so the likers sheet must sit in that same child
    // manager.
    DialogFragment likers = (DialogFragment) live.getChildFragmentManager().findFragmentByTag("LikeUsersBottomSheet");
    assertNotNull(StartRunner.fragments(room.live).toString(), likers);
    View likersRoot = likers.getDialog().getWindow().getDecorView();
    StartRunner.screenshot(likersRoot, new File("target/live-likers.png"));
    View liker = LiveJoinTest.find(likersRoot, "Listener");
    assertNotNull(StartRunner.texts(likersRoot).toString(), liker);
    int[] at = new int[2];
    liker.getLocationOnScreen(at);
    // On failure the message gives the row's screen position and size.
    assertTrue(at[0] + "," + at[1] + " " + liker.getWidth() + "x" + liker.getHeight(),
        LiveDiscoveryTest.onTop(likersRoot, liker));
  }
}
