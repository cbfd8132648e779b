package live;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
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

/** The LIVE tab's ranking section opens its full list of the lives on air; its filter sheet shows the chosen sort and sorts by it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveListTest extends LiveRoom.Listening {
  @Test
  public void filterSortsTheList() throws Exception {
    room = LiveRoom.start("Older live");
    // a second DJ opens a newer live and likes the older one, which so leads the realtime ranking
    String dj2 = LiveJoinTest.user(java.util.Map.of("act_type", "google", "id_token", "dj2" + System.nanoTime()), "DJ Two");
    String newer = "Newer live " + System.nanoTime();
    int newerId = LiveJoinTest.call(dj2, "POST", "/lives/", java.util.Map.of("title", newer))
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    LiveJoinTest.call(dj2, "POST", "/lives/" + room.liveId + "/like/", null);
    try {
      room.main.findViewById(co.elvovik.R.id.cl_title).performClick();
      StartRunner.settle(3000);
      Fragment list = ((FragmentActivity) room.main).getSupportFragmentManager()
          .findFragmentByTag("LiveMainCategoryListFragment");
      RecyclerView lives = list.requireView().findViewById(co.elvovik.R.id.rv_live);
      assertNotNull(LiveJoinTest.find(lives.getChildAt(0), room.title));
      // the filter sheet: sort by Latest, Done
      list.requireView().findViewById(co.elvovik.R.id.iv_toolbar_filter).performClick();
      StartRunner.settle(2000);
      DialogFragment sheet = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("live_filter");
      View window = sheet.getDialog().getWindow().getDecorView();
      RecyclerView sorts = window.findViewById(co.elvovik.R.id.rv_sort_condition);
      sorts.getChildAt(3).performClick();
      StartRunner.settle(500);
      // the chosen sort stands out from the others
      View chosen = sorts.getChildAt(3).findViewById(co.elvovik.R.id.tv_title);
      View other = sorts.getChildAt(0).findViewById(co.elvovik.R.id.tv_title);
      assertTrue(chosen.isSelected() && !other.isSelected());
      assertNotEquals(((ColorDrawable) chosen.getBackground().getCurrent()).getColor(),
          ((ColorDrawable) other.getBackground().getCurrent()).getColor());
      StartRunner.screenshot(window, new File("target/live-filter.png"));
      // the Gender row and Done, each whole in the window, the row not under Done
      View gender = ((RecyclerView) window.findViewById(co.elvovik.R.id.rv_dj_type_condition)).getChildAt(0);
      View done = window.findViewById(co.elvovik.R.id.btn_apply);
      settings.Start.inScreen(gender);
      settings.Start.inScreen(done);
      int[] g = new int[2], d = new int[2];
      gender.getLocationOnScreen(g);
      done.getLocationOnScreen(d);
      assertTrue(g[1] + " over " + d[1], g[1] + gender.getHeight() <= d[1]);
      window.findViewById(co.elvovik.R.id.btn_apply).performClick();
      StartRunner.settle(3000);
      StartRunner.screenshot(room.main.getWindow().getDecorView(), new File("target/live-list-sorted.png"));
      assertNotNull(LiveJoinTest.find(lives.getChildAt(0), newer));
    } finally {
      LiveJoinTest.call(dj2, "POST", "/lives/" + newerId + "/close/", null);
    }
  }
}
