package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import co.elvovik.R;
import co.elvovik.store.ui.purchase.PurchaseActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/**
 * The donation-message worker that the main screen starts fetches the operator's donation catalogue; in a
 * live that takes donations a listener turns on the donation message, picks the amount in its dialog, writes a
 * message and sends it: the room's donation message view shows the listener and the message, the spoons leave the
 * wallet and count on the live; an amount above the wallet opens the spoon store instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveDonationTest extends LiveRoom.Listening {
  private static Fragment dialog(FragmentManager fm) {
    for (Fragment f : fm.getFragments()) {
      if ("[DonationDialog]".equals(f.getTag())) return f;
      Fragment found = dialog(f.getChildFragmentManager());
      if (found != null) return found;
    }
    return null;
  }

  /** The amount's arrow opens the amount dialog, whose OK takes the amount shown. */
  private void pickAmount(FragmentActivity live) throws Exception {
    View arrow = live.findViewById(R.id.iv_arrow);
    assertTrue(arrow.isShown() && arrow.getWidth() > 0);
    arrow.performClick();
    StartRunner.settle(1000);
    Fragment amount = dialog(live.getSupportFragmentManager());
    assertNotNull(amount);
    LiveRoom.tapCompose(amount.requireView(), "OK");
    StartRunner.settle(1000);
  }

  @Test
  public void listenerSendsADonationMessageShownInTheRoom() throws Exception {
    long n = System.nanoTime();
    Bitmap art = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
    art.eraseColor(Color.YELLOW);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    art.compress(Bitmap.CompressFormat.PNG, 100, png);
    LiveGiftTest.operator("addSticker", "us", "Donation", "sticker_us_donationtts", "Donation", 2, 1, png.toByteArray());
    room = LiveRoom.users("Donation live");
    LiveJoinTest.call(room.dj, "PUT", "/lives/" + room.liveId + "/", Map.of("donation", 1));
    String code = "DONATE" + n % 100000000L;
    LiveGiftTest.operator("addGiftCode", code, 80);
    LiveJoinTest.call(room.listener, "POST", "/billings/giftcode/redeem/", Map.of("code", code));
    int me = com.google.gson.JsonParser.parseString(new String(Base64.getUrlDecoder().decode(room.listener.split("\\.")[1])))
        .getAsJsonObject().get("sub").getAsInt(); // the listener's id, as its sign-in token says

    // the system names the app's process after its package (WorkManager runs work only there)
    RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
    room.signIn();
    WorkInfo donationWork = null;
    for (int i = 0; i < 300 && (donationWork == null || !donationWork.getState().isFinished()); i++) {
      List<WorkInfo> chain = WorkManager.getInstance(RuntimeEnvironment.getApplication())
          .getWorkInfosForUniqueWork("updateStickerWorkRequest").get();
      donationWork = chain.stream().filter(w -> w.getTags().contains("co.elvovik.work.workers.UpdateDonationMessageWorker"))
          .findFirst().orElse(null);
      StartRunner.settle(100);
    }
    assertNotNull(donationWork);
    assertEquals(WorkInfo.State.SUCCEEDED, donationWork.getState());

    LiveJoinTest.clickable(room.card()).performClick();
    StartRunner.settle(4000);
    room.enter();
    FragmentActivity live = (FragmentActivity) room.live;

    View donate = live.findViewById(R.id.btn_donation_msg);
    assertTrue(donate.isShown() && donate.getWidth() > 0);
    donate.performClick();
    StartRunner.settle(500);
    pickAmount(live);
    assertEquals("50", ((TextView) live.findViewById(R.id.tv_donation_spoon_cnt)).getText().toString());
    EditText input = live.findViewById(R.id.et_send_text_reply_message);
    input.setText("Happy birthday DJ");
    live.findViewById(R.id.btn_send_text_reply).performClick();

    View shown = live.findViewById(R.id.layout_donation_message);
    for (int i = 0; i < 50 && LiveJoinTest.find(shown, "Happy birthday DJ") == null; i++) StartRunner.settle(100);
    StartRunner.screenshot(live.getWindow().getDecorView(), new File("target/live-donation.png"));
    View message = LiveJoinTest.find(shown, "Happy birthday DJ");
    assertNotNull(StartRunner.texts(live.getWindow().getDecorView()).toString(), message);
    assertNotNull(LiveJoinTest.find(shown, "Listener"));
    Rect box = new Rect();
    View screen = live.getWindow().getDecorView();
    assertTrue(message.getGlobalVisibleRect(box) && box.width() > 0 && box.right <= screen.getWidth()
        && box.bottom <= screen.getHeight());
    assertEquals(30, LiveJoinTest.call(room.listener, "GET", "/v1/billing/" + me + "/balance", null)
        .get("usableTotalCount").getAsInt());
    assertEquals(50, LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/", null).getAsJsonArray("results")
        .get(0).getAsJsonObject().get("total_spoon_count").getAsInt());

    // 50 again with 30 left: the amount dialog opens the spoon store and nothing is sent
    while (Shadows.shadowOf(live).getNextStartedActivity() != null) { }
    donate.performClick();
    StartRunner.settle(500);
    pickAmount(live);
    Intent store = Shadows.shadowOf(live).getNextStartedActivity();
    assertNotNull(store);
    assertEquals(PurchaseActivity.class.getName(), store.getComponent().getClassName());
  }
}
