package live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import start.StartRunner;

/**
 * Issue 20 (local database): a live the user joined is kept in the app's database (SpoonPlayService's listen
 * record) and, back on the LIVE tab and refreshed, shows under "Recently listened".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RecentListenedTest extends LiveRoom.Listening {
  @Test
  public void aJoinedLiveShowsUnderRecentlyListened() throws Exception {
    room = LiveRoom.join("Listened");
    room.screen.pause().stop().destroy(); // the user leaves the live for the main screen
    room.screen = null;
    StartRunner.settle(1000);
    // the user pulls the LIVE tab down: the refresh its SwipeRefreshLayout hands the listener at the pull's end
    SwipeRefreshLayout pull = room.main.findViewById(co.elvovik.R.id.sl_refresh_home);
    java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
    String recent = room.main.getString(co.elvovik.R.string.live_main_group_recent);
    ViewGroup list = room.main.findViewById(co.elvovik.R.id.rv_home);
    View cell = null;
    for (int i = 0; i < 100 && cell == null; i++) {
      StartRunner.settle(100);
      for (int c = 0; c < list.getChildCount(); c++) {
        List<String> texts = StartRunner.texts(list.getChildAt(c));
        if (texts.contains(recent) && texts.contains(room.title)) cell = list.getChildAt(c);
      }
    }
    assertNotNull(StartRunner.texts(list).toString(), cell);
    View title = LiveJoinTest.find(cell, room.title);
    android.graphics.Rect at = new android.graphics.Rect();
    assertTrue(at.toString(), title.getGlobalVisibleRect(at) && at.width() > 0 && at.height() > 0);
  }
}
