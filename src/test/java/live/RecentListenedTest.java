package live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import start.StartRunner;

/**
 * A live the user joined is kept in the app's database (SpoonPlayService's listen
 * record) and, back on the LIVE tab and refreshed, shows under "Recently listened".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RecentListenedTest extends LiveRoom.Listening {
  @Test
  public void aJoinedLiveShowsUnderRecentlyListened() throws Exception {
    long n = System.nanoTime(); // a second live, B, on air beside the listener's first one
    String djB = LiveJoinTest.user(Map.of("act_type", "google", "id_token", "djB" + n), "DJ B");
    String titleB = "Listened B " + n;
    int liveB = LiveJoinTest.call(djB, "POST", "/lives/", Map.of("title", titleB))
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    room = LiveRoom.join("Listened");
    room.screen.pause().stop().destroy(); // the user leaves the live for the main screen
    room.screen = null;
    StartRunner.settle(1000);
    // the live went on air three hours before the user joined: listened just now, it still counts
    co.elvovik.db.SpoonDatabase.Companion.getInstance().getOpenHelper().getWritableDatabase()
        .execSQL("UPDATE listen_live SET create_time = create_time - 10800000");
    View cell = recentCell(room.title);
    View title = LiveJoinTest.find(cell, room.title);
    android.graphics.Rect at = new android.graphics.Rect();
    assertTrue(at.toString(), title.getGlobalVisibleRect(at) && at.width() > 0 && at.height() > 0);

    // joins B, leaves, joins the first live again and leaves: rejoined, it is the one listened last, so it comes
    // first (its record's listen time is renewed; a plain insert failed on the live_id key and kept the old time)
    for (String next : new String[] {titleB, room.title}) {
      LiveJoinTest.clickable(LiveJoinTest.find(room.main.getWindow().getDecorView(), next)).performClick();
      StartRunner.settle(4000);
      room.enter();
      room.screen.pause().stop().destroy();
      room.screen = null;
      StartRunner.settle(1000);
    }
    cell = recentCell(titleB);
    android.graphics.Rect atB = new android.graphics.Rect();
    assertTrue(LiveJoinTest.find(cell, room.title).getGlobalVisibleRect(at) && at.width() > 0);
    LiveJoinTest.find(cell, titleB).getGlobalVisibleRect(atB);
    assertTrue(StartRunner.texts(cell) + " " + at + " " + atB, at.left < atB.left);
    LiveJoinTest.call(djB, "POST", "/lives/" + liveB + "/close/", null);
  }

  /** The user pulls the LIVE tab down; the "Recently listened" cell once it shows the listened live and this title. */
  private View recentCell(String with) throws Exception {
    // the refresh its SwipeRefreshLayout hands the listener at the pull's end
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
        if (texts.contains(recent) && texts.contains(room.title) && texts.contains(with)) cell = list.getChildAt(c);
      }
    }
    assertNotNull(StartRunner.texts(list).toString(), cell);
    return cell;
  }
}
