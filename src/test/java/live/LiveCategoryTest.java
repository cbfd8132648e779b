/*
 * Checks under Robolectric that the category picker in the ranking section's full list narrows the
 * list to lives of the picked category. The room's live is tagged listener_discretion on the
 * server, and a second DJ opens an untagged live. Both lives show before the pick, and only the
 * tagged one shows after it. The second live is closed in a finally block whatever the outcome.
 */
package live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The ranking section's full list: its category picker leaves the lives of the picked category. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveCategoryTest extends LiveRoom.Listening {
  @Test
  public void categoryPickerFiltersTheList() throws Exception {
    room = LiveRoom.users("Category live");
    LiveJoinTest.call(room.dj, "PUT", "/lives/" + room.liveId + "/", java.util.Map.of("categories", java.util.List.of("listener_discretion")));
    // The nanoTime suffix makes a new DJ account and a unique title on each run, so text lookups
    // cannot match a live left over from an earlier run.
    String dj2 = LiveJoinTest.user(java.util.Map.of("act_type", "google", "id_token", "dj2" + System.nanoTime()), "DJ Two");
    String other = "Other live " + System.nanoTime();
    // The new live's id is read from the first result; the finally block needs it to close the
    // live.
    int otherId = LiveJoinTest.call(dj2, "POST", "/lives/", java.util.Map.of("title", other))
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    try {
      room.signIn();
      room.main.findViewById(co.elvovik.R.id.cl_title).performClick();
      StartRunner.settle(3000);
      Fragment list = ((FragmentActivity) room.main).getSupportFragmentManager()
          .findFragmentByTag("LiveMainCategoryListFragment");
      RecyclerView lives = list.requireView().findViewById(co.elvovik.R.id.rv_live);
      // The other live must be listed before filtering, or the assertNull at the end would prove
      // nothing.
      assertNotNull(LiveJoinTest.find(lives, other));
      // the toolbar's category (the ranking) opens the picker; the user picks the listener-discretion category
      co.elvovik.live.model.Keyword ranking = co.elvovik.live.model.Keyword.RANKING;
      co.elvovik.live.model.Keyword picked = co.elvovik.live.model.Keyword.LISTENER_DISCRETION;
      LiveJoinTest.clickable(LiveJoinTest.find(list.requireView(), ranking.getTitleWithEmoji(room.main))).performClick();
      StartRunner.settle(2000);
      // The picker sheet is registered on the list fragment's child manager, not on the
      // activity's.
      DialogFragment sheet = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("live_category_bottom_sheet");
      // A dialog draws in its own window, so its rows are searched under that window's decor view.
      View window = sheet.getDialog().getWindow().getDecorView();
      View row = LiveJoinTest.find(window, picked.getTitleWithEmoji(room.main));
      assertNotNull(StartRunner.texts(window).toString(), row);
      LiveJoinTest.clickable(row).performClick();
      StartRunner.settle(3000);
      StartRunner.screenshot(room.main.getWindow().getDecorView(), new File("target/live-list-category.png"));
      // After the pick, the toolbar shows the picked category's title.
      assertNotNull(LiveJoinTest.find(list.requireView(), picked.getTitleWithEmoji(room.main)));
      assertNotNull(StartRunner.texts(lives).toString(), LiveJoinTest.find(lives, room.title));
      assertNull(StartRunner.texts(lives).toString(), LiveJoinTest.find(lives, other));
    } finally {
      LiveJoinTest.call(dj2, "POST", "/lives/" + otherId + "/close/", null);
    }
  }
}
