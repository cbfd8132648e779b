package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import co.elvovik.R;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/**
 * The reward-sticker worker that the main screen starts (after the sticker and donation workers) downloads
 * the operator's reward stickers into the app's files and local database; the room's gift popup then shows the item
 * box, whose reward sticker the listener holds (given by the operator) and uses: the room's chat shows it with its
 * downloaded image, and the server counts one fewer held.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveRewardStickerTest extends LiveRoom.Listening {
  @Test
  public void rewardStickerDownloadedByTheWorkerIsUsedInTheRoom() throws Exception {
    long n = System.nanoTime();
    room = signedInHolding("Reward live", Color.GREEN, "reward_clover" + n, "heart" + n, 3);
    String fan = LiveJoinTest.user(Map.of("act_type", "google", "id_token", "fan" + n), "Fan");
    LiveGiftTest.operator("addGiftCode", "REWARD" + n % 100000000L, 30);
    LiveJoinTest.call(fan, "POST", "/billings/giftcode/redeem/", Map.of("code", "REWARD" + n % 100000000L));

    LiveJoinTest.clickable(room.card()).performClick();
    StartRunner.settle(4000);
    room.enter();
    FragmentActivity live = (FragmentActivity) room.live;

    // a fan gives the live a sticker; its line in the chat opens the gift popup, whose item box lists the held
    // reward sticker; one tap picks one, Use sends it
    LiveJoinTest.call(fan, "POST", "/lives/" + room.liveId + "/present", Map.of("sticker", "heart" + n, "amount", 30, "combo", 1));
    View given = null;
    for (int i = 0; i < 50 && (given = LiveJoinTest.find(live.getWindow().getDecorView(), "30 spoons")) == null; i++) {
      StartRunner.settle(100);
    }
    assertNotNull(StartRunner.texts(live.getWindow().getDecorView()).toString(), given);
    while (given.findViewById(R.id.cardview) == null) given = (View) given.getParent(); // the line's row
    given.findViewById(R.id.cardview).performClick();
    StartRunner.settle(1000);
    Fragment popup = live.getSupportFragmentManager().findFragmentByTag("sticker_fragment");
    assertNotNull(popup);
    View box = popup.requireView().findViewById(R.id.ll_storage);
    assertTrue(box.isShown() && box.getWidth() > 0 && box.getHeight() > 0);
    box.performClick();
    StartRunner.settle(1000);
    Fragment items = popup.getChildFragmentManager().findFragmentByTag("item_fragment");
    assertNotNull(items);
    RecyclerView list = null;
    for (int i = 0; i < 100 && ((list = recycler(items.requireView())) == null || list.getChildCount() == 0); i++) {
      StartRunner.settle(100);
    }
    assertNotNull(list);
    assertEquals(1, list.getChildCount());
    View cell = list.getChildAt(0);
    assertNotNull(LiveJoinTest.find(cell, "3"));
    assertTrue(cell.isShown() && cell.getWidth() > 0);
    LiveJoinTest.clickable(LiveJoinTest.find(cell, "3")).performClick();
    StartRunner.settle(500);
    View use = items.requireView().findViewById(R.id.btn_send_spoon);
    assertTrue(use.isShown() && use.isEnabled() && use.getWidth() > 0 && "Use".equals(((android.widget.TextView) use).getText().toString()));
    use.performClick();
    StartRunner.settle(3000);

    View line = null;
    for (int i = 0; i < 50 && (line = LiveJoinTest.find(live.getWindow().getDecorView(), "1 likes")) == null; i++) {
      StartRunner.settle(100);
    }
    StartRunner.screenshot(live.getWindow().getDecorView(), new File("target/live-reward-sticker.png"));
    assertNotNull(StartRunner.texts(live.getWindow().getDecorView()).toString(), line);
    Rect seen = new Rect();
    assertTrue(line.getGlobalVisibleRect(seen) && seen.width() > 0);
    // the row's image is the downloaded one
    View row = line;
    while (row.findViewById(R.id.iv_sticker_image) == null) row = (View) row.getParent();
    ImageView sticker = row.findViewById(R.id.iv_sticker_image);
    for (int i = 0; i < 50 && !(sticker.getDrawable() instanceof BitmapDrawable); i++) StartRunner.settle(100);
    Drawable image = sticker.getDrawable();
    assertTrue(String.valueOf(image), image instanceof BitmapDrawable);
    Bitmap shown = ((BitmapDrawable) image).getBitmap();
    assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

    // the server: two left
    assertEquals(2, LiveJoinTest.call(room.listener, "GET", "/v1/store/inventory-items", null).getAsJsonArray("results")
        .get(0).getAsJsonObject().get("remaining_use_count").getAsInt());
  }

  /**
   * The operator's reward sticker [reward] and the country's sticker [sticker], drawn in [color]; the DJ's live on
   * air; its listener holds [count] of the reward sticker, signs in and sees the sticker workers download them.
   */
  static LiveRoom signedInHolding(String name, int color, String reward, String sticker, int count) throws Exception {
    Bitmap art = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
    art.eraseColor(color);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    art.compress(Bitmap.CompressFormat.PNG, 100, png);
    int held = (Integer) LiveGiftTest.operator("addRewardSticker", reward, "Star", "Shining star", png.toByteArray());
    LiveGiftTest.operator("addSticker", "us", "Love", sticker, "Heart", 1, 30, png.toByteArray());
    LiveRoom room = LiveRoom.users(name);
    int me = com.google.gson.JsonParser.parseString(new String(Base64.getUrlDecoder().decode(room.listener.split("\\.")[1])))
        .getAsJsonObject().get("sub").getAsInt(); // the listener's id, as its sign-in token says
    LiveGiftTest.operator("giveItem", me, held, count);

    // the system names the app's process after its package (WorkManager runs work only there)
    RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
    room.signIn();
    List<WorkInfo> chain = null;
    for (int i = 0; i < 300 && (chain == null || chain.isEmpty() || !chain.stream().allMatch(w -> w.getState().isFinished())); i++) {
      chain = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("updateStickerWorkRequest").get();
      StartRunner.settle(100);
    }
    assertTrue(String.valueOf(chain), chain.stream().allMatch(w -> w.getState() == WorkInfo.State.SUCCEEDED));
    assertTrue(String.valueOf(chain), chain.stream().anyMatch(w -> w.getTags().contains("co.elvovik.work.workers.UpdateRewardStickerWorker")));
    return room;
  }

  private static RecyclerView recycler(View view) {
    if (view instanceof RecyclerView) return (RecyclerView) view;
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        RecyclerView found = recycler(((android.view.ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }
}
