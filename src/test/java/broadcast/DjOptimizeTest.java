package broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import co.elvovik.live.view.optimize.OptimizeSettingsActivity;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** The DJ turns on an optimisation in the live's settings (its own class: one login a test JVM). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjOptimizeTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /** The settings screen that the DJ's "Settings" option opens, its list shown. */
  private static Activity openSettings(OnAirTest.Dj dj) throws Exception {
    // the options panel opens from its button (or is still open from before)
    View root = dj.live.getWindow().getDecorView();
    String word = dj.live.getString(R.string.live_settings);
    for (int i = 0; i < 2 && DjRoomTest.find(root, word) == null; i++) {
      dj.live.findViewById(R.id.btn_show_sub_option_start).performClick();
      StartRunner.settle(1000);
    }
    View item = DjRoomTest.find(root, word);
    assertTrue(StartRunner.texts(root).toString(), item != null && DjRoomTest.onScreen(item));
    while (!item.hasOnClickListeners()) item = (View) item.getParent();
    item.performClick();
    StartRunner.settle(1000);
    ShadowActivity.IntentForResult open = Shadows.shadowOf(dj.live).getNextStartedActivityForResult();
    assertEquals(OptimizeSettingsActivity.class.getName(), open.intent.getComponent().getClassName());
    Activity settings = Robolectric.buildActivity(OptimizeSettingsActivity.class, open.intent).setup().get();
    RecyclerView list = settings.findViewById(R.id.rv_optimize_settings);
    BroadcastTest.await(() -> list.getChildCount() > 0);
    StartRunner.settle(300);
    return settings;
  }

  /** The switch on the row titled title. */
  private static SwitchCompat switchOf(Activity settings, int title) {
    RecyclerView list = settings.findViewById(R.id.rv_optimize_settings);
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      TextView shown = row.findViewById(R.id.tv_title);
      if (shown != null && settings.getString(title).contentEquals(shown.getText())) return row.findViewById(R.id.switch_compat);
    }
    throw new AssertionError(StartRunner.texts(list).toString());
  }

  private static boolean joinShown(View screen, String name) {
    return StartRunner.texts(screen).stream().anyMatch(t -> t.contains(name));
  }

  /** Hiding join messages: the switch turns on with its notice, the DJ's chat shows no later join, and it stays on. */
  @Test
  public void djHidesJoinMessages() throws Exception {
    OnAirTest.Dj dj = OnAirTest.goOnAir("Optimize DJ");
    View screen = dj.live.getWindow().getDecorView();
    String before = "before" + System.nanoTime();
    OnAirTest.listen(dj.liveId, OnAirTest.signUp(before), new CopyOnWriteArrayList<>());
    BroadcastTest.await(() -> joinShown(screen, before)); // a join shows in the DJ's chat

    Activity settings = openSettings(dj);
    SwitchCompat join = switchOf(settings, R.string.live_optimize_join_info);
    assertTrue(DjRoomTest.onScreen(join));
    assertFalse(join.isChecked());
    join.performClick();
    StartRunner.settle(300);
    assertTrue(switchOf(settings, R.string.live_optimize_join_info).isChecked());
    assertEquals(settings.getString(R.string.live_optimize_join_info_enabled_desc), ShadowToast.getTextOfLatestToast());
    assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("elvovik_config", 0).getBoolean("entry_message", false));
    settings.findViewById(R.id.iv_close).performClick();
    assertTrue(settings.isFinishing());
    Shadows.shadowOf(dj.live).receiveResult(settings.getIntent(),
        Shadows.shadowOf(settings).getResultCode(), Shadows.shadowOf(settings).getResultIntent());
    StartRunner.settle(500);

    String after = "after" + System.nanoTime();
    OnAirTest.listen(dj.liveId, OnAirTest.signUp(after), new CopyOnWriteArrayList<>());
    StartRunner.settle(3000);
    assertFalse(StartRunner.texts(screen).toString(), joinShown(screen, after));
    assertTrue(joinShown(screen, before));

    // the DJ's screen keeps the choice: the settings open with it on
    assertTrue(switchOf(openSettings(dj), R.string.live_optimize_join_info).isChecked());
    OnAirTest.end(dj);
  }
}
