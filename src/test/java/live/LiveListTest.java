package live;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** Issue 15: the LIVE tab's ranking section opens its full list, which shows the lives on air with their rank. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveListTest {
  static {
    LiveJoinTest.server.length(); // the server starts before the application reads app.server
  }

  LiveRoom room;

  @After
  public void leave() throws Exception {
    if (room != null) room.close();
  }

  @Test
  public void rankingTitleOpensTheFullList() throws Exception {
    room = LiveRoom.start("Ranked live");
    // the first section's title row: the realtime ranking
    room.main.findViewById(co.elvovik.R.id.cl_title).performClick();
    StartRunner.settle(3000);
    Fragment list = ((FragmentActivity) room.main).getSupportFragmentManager()
        .findFragmentByTag("LiveMainCategoryListFragment");
    assertNotNull(StartRunner.fragments(room.main).toString(), list);
    StartRunner.screenshot(room.main.getWindow().getDecorView(), new File("target/live-list.png"));
    View row = LiveJoinTest.clickable(LiveJoinTest.find(list.requireView().findViewById(co.elvovik.R.id.rv_live), room.title));
    assertNotNull(LiveJoinTest.find(row, "1")); // its rank
    assertNotNull(LiveJoinTest.find(row, "DJ Ranked live"));
  }
}
