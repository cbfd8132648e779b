package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import co.elvovik.R;
import co.elvovik.live.guide.ActionGuideViewModel;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/**
 * The live room's action guide (ActionGuideViewModel's timer, started as a listener enters): the chat
 * guide shows 90 s in and hides after 5 s; 120 s in, a listener who does not follow the DJ gets the follow guide,
 * whose button follows the DJ.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveActionGuideTest {
  static {
    LiveJoinTest.server.length(); // the server starts before the application reads app.server
  }

  /** The guide's timers run on this clock; the rest of the app keeps the real one. */
  private static final TestScheduler clock = new TestScheduler();

  private static Scheduler guideClock(Scheduler real) {
    for (StackTraceElement f : new Throwable().getStackTrace()) {
      if (f.getClassName().startsWith(ActionGuideViewModel.class.getName())) return clock;
    }
    return real;
  }

  LiveRoom room;

  @After
  public void leave() throws Exception {
    RxJavaPlugins.setComputationSchedulerHandler(null);
    if (room != null) room.close();
  }

  private static void at(long second) throws Exception {
    clock.advanceTimeTo(second, TimeUnit.SECONDS);
    StartRunner.settle(1500);
  }

  private static void inScreen(View view) {
    int[] at = new int[2];
    view.getLocationOnScreen(at);
    assertTrue(view + " at " + at[0] + "," + at[1], view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
        && at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= view.getResources().getDisplayMetrics().widthPixels
        && at[1] + view.getHeight() <= view.getResources().getDisplayMetrics().heightPixels);
  }

  @Test
  public void chatGuideThenFollowGuideWhoseButtonFollowsTheDj() throws Exception {
    RxJavaPlugins.setComputationSchedulerHandler(LiveActionGuideTest::guideClock);
    room = LiveRoom.join("Guide live");
    TextView message = room.live.findViewById(R.id.tv_message);
    at(80);
    assertFalse(message.isShown());

    at(90); // the chat guide
    assertEquals("Hello, Listener!", message.getText().toString());
    inScreen(message);
    inScreen(room.live.findViewById(R.id.btn_guide_arrow));
    at(96);
    assertFalse(message.isShown());

    at(120); // the follow guide, once the server says the listener does not follow the DJ
    TextView follow = room.live.findViewById(R.id.btn_guide_rect);
    assertTrue(message.isShown() && "Follow".equals(follow.getText().toString()));
    StartRunner.screenshot(room.live.getWindow().getDecorView(), new File("target/live-action-guide.png"));
    inScreen(follow);
    room.live.findViewById(R.id.cl_btn).performClick();
    StartRunner.settle(2000);
    assertFalse(message.isShown());
    int djId = LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/", null).getAsJsonArray("results")
        .get(0).getAsJsonObject().getAsJsonObject("author").get("id").getAsInt();
    assertTrue(LiveJoinTest.call(room.dj, "GET", "/users/" + djId + "/followers/", null).toString().contains("Listener"));
  }
}
