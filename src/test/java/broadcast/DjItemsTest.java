/*
 * Checks that the DJ screen's item box lists an item the DJ holds, and that Use spends one. The
 * stub server is reached by reflection through a system property keyed by app.server. operator
 * calls its public methods to make a reward sticker and give it to the DJ. heldCount reads its
 * private data to check the count afterwards. The test waits for the sticker download work to
 * finish, opens the panel from the options, polls until its list fills, taps the held item, then
 * checks the count, the chat line and that the panel has closed.
 */
package broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import java.io.ByteArrayOutputStream;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The DJ screen's options open the item box (the DJ's items panel), which lists an item the DJ holds; Use spends one in the live. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjItemsTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /** A call on the operator's side of the server. */
  static Object operator(String name, Object... args) throws Exception {
    // The stub server registers itself in the system properties under "stubserver@" plus its
    // address.
    Object server = System.getProperties().get("stubserver@" + System.getProperty("app.server"));
    // The first public method matching both the name and the argument count is invoked.
    for (java.lang.reflect.Method m : server.getClass().getMethods()) {
      if (m.getName().equals(name) && m.getParameterCount() == args.length) return m.invoke(server, args);
    }
    throw new AssertionError("no operator call " + name);
  }

  /**
   * Depth-first search that returns the first RecyclerView in the tree, or null if there is none.
   */
  static RecyclerView recycler(View view) {
    if (view instanceof RecyclerView) return (RecyclerView) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void djUsesAnItemFromTheItemBox() throws Exception {
    // A 48x48 solid-colour PNG serves as the sticker's art; the returned Integer is the new item's
    // id.
    Bitmap art = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
    art.eraseColor(Color.MAGENTA);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    art.compress(Bitmap.CompressFormat.PNG, 100, png);
    int star = (Integer) operator("addRewardSticker", "dj_star" + System.nanoTime(), "Star", "A star", png.toByteArray());
    // the system names the app's process after its package (WorkManager runs work only there)
    RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
    OnAirTest.Dj dj = OnAirTest.goOnAir("Items DJ");
    // the main screen's worker downloads the reward sticker, which the chat line shows
    WorkInfo rewardWork = null;
    // Polls up to 300 times, 100 ms each, until the unique work carrying the worker's tag has
    // finished.
    for (int i = 0; i < 300 && (rewardWork == null || !rewardWork.getState().isFinished()); i++) {
      rewardWork = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("updateStickerWorkRequest")
          .get().stream().filter(w -> w.getTags().contains("co.elvovik.work.workers.UpdateRewardStickerWorker")).findFirst().orElse(null);
      StartRunner.settle(100);
    }
    assertEquals(WorkInfo.State.SUCCEEDED, rewardWork.getState());
    int me = SpoonApplication.Companion.getAuthManager().getUserId();
    // The DJ is given 2 of the item, so after one use the server should hold 1.
    operator("giveItem", me, star, 2);
    FragmentActivity live = (FragmentActivity) dj.live;

    DjRoomTest.option(live, R.string.common_item_storage);
    // The panel sits inside whichever top fragment holds "item_fragment" in its child manager.
    Fragment call = live.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f.getChildFragmentManager().findFragmentByTag("item_fragment") != null).findFirst().orElse(null);
    assertNotNull(call);
    Fragment items = call.getChildFragmentManager().findFragmentByTag("item_fragment");
    RecyclerView list = null;
    // Up to 100 polls, until the list exists and has at least one row.
    for (int i = 0; i < 100 && ((list = recycler(items.requireView())) == null || list.getChildCount() == 0); i++) {
      StartRunner.settle(100);
    }
    assertNotNull(list);
    // Only the one given item is held, so the list shows exactly one row.
    assertEquals(1, list.getChildCount());
    View held = DjRoomTest.find(list.getChildAt(0), "2"); // the count the DJ holds
    StartRunner.screenshot(live.getWindow().getDecorView(), new File("target/dj-items.png"));
    android.graphics.Rect at = new android.graphics.Rect();
    // The rect is filled only when the view was found, so a failure message shows where the count
    // sat.
    if (held != null) held.getGlobalVisibleRect(at);
    assertTrue(StartRunner.texts(list) + " " + at, held != null && DjRoomTest.onScreen(held));
    while (!held.hasOnClickListeners()) held = (View) held.getParent();
    // The click goes to the nearest ancestor of the count that has a click listener, which is the
    // row.
    held.performClick();
    StartRunner.settle(500);
    View use = items.requireView().findViewById(R.id.btn_send_spoon);
    assertTrue(DjRoomTest.onScreen(use) && use.isEnabled());
    use.performClick();
    StartRunner.settle(3000);

    // the server counts one fewer held; the DJ screen's chat shows the item used, the panel closed
    assertEquals(1, heldCount(me, star));
    View line = null;
    for (int i = 0; i < 50 && (line = DjRoomTest.find(live.getWindow().getDecorView(), "1 likes")) == null; i++) {
      StartRunner.settle(100);
    }
    assertTrue(StartRunner.texts(live.getWindow().getDecorView()).toString(), line != null && DjRoomTest.onScreen(line));
    // The fragment is gone from the child manager once the panel closes.
    assertTrue(call.getChildFragmentManager().findFragmentByTag("item_fragment") == null);
    OnAirTest.end(dj);
  }

  /** How many of the item the user holds, as the server keeps it. */
  static int heldCount(int user, int item) throws Exception {
    // Reads the stub's private "data" field and calls its private user(int) to reach that user's
    // record.
    Object data = field(System.getProperties().get("stubserver@" + System.getProperty("app.server")), "data");
    java.lang.reflect.Method find = data.getClass().getDeclaredMethod("user", int.class);
    find.setAccessible(true);
    Object held = ((java.util.Map<?, ?>) field(find.invoke(data, user), "items")).get(item);
    // An item missing from the user's map counts as 0 held.
    return held == null ? 0 : (Integer) held;
  }

  /**
   * getDeclaredField sees only fields of the object's own class, not inherited ones.
   */
  static Object field(Object o, String name) throws Exception {
    java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }
}
