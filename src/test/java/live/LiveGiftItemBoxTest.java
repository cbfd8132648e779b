package live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import co.elvovik.R;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.StartRunner;

/**
 * Issue 20: once the sticker workers have downloaded the operator's catalogue, the room's gift button opens the gift
 * sheet with its item box, which lists the reward sticker the listener holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LiveGiftItemBoxTest {
  static {
    LiveJoinTest.server.length(); // the server starts before the application reads app.server
  }

  LiveRoom room;

  @After
  public void leave() throws Exception {
    if (room != null) room.close();
  }

  @Test
  public void giftButtonShowsTheItemBox() throws Exception {
    long n = System.nanoTime();
    Bitmap art = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
    art.eraseColor(Color.BLUE);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    art.compress(Bitmap.CompressFormat.PNG, 100, png);
    int star = (Integer) LiveGiftTest.operator("addRewardSticker", "reward_star" + n, "Star", "Shining star",
        png.toByteArray());
    LiveGiftTest.operator("addSticker", "us", "Love", "kiss" + n, "Kiss", 1, 30, png.toByteArray());
    room = LiveRoom.users("Item box live");
    int me = com.google.gson.JsonParser.parseString(new String(Base64.getUrlDecoder().decode(room.listener.split("\\.")[1])))
        .getAsJsonObject().get("sub").getAsInt(); // the listener's id, as its sign-in token says
    LiveGiftTest.operator("giveItem", me, star, 2);

    // the system names the app's process after its package (WorkManager runs work only there)
    RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
    room.signIn();
    List<WorkInfo> chain = null;
    for (int i = 0; i < 300 && (chain == null || chain.isEmpty() || !chain.stream().allMatch(w -> w.getState().isFinished())); i++) {
      chain = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("updateStickerWorkRequest").get();
      StartRunner.settle(100);
    }
    assertTrue(String.valueOf(chain), chain.stream().allMatch(w -> w.getState() == WorkInfo.State.SUCCEEDED));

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
    Fragment items = popup.getChildFragmentManager().findFragmentByTag("item_fragment");
    assertNotNull(items);
    View held = null;
    for (int i = 0; i < 100 && (held = LiveJoinTest.find(items.requireView(), "2")) == null; i++) StartRunner.settle(100);
    assertNotNull(StartRunner.texts(items.requireView()).toString(), held);
    assertTrue(held.isShown() && held.getWidth() > 0);
  }
}
