package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;
import sticker.StickerGiftDialog;

/**
 * The sticker workers that the main screen starts fetch the operator's sticker catalogue and its images,
 * the cast player's gift popup shows the sticker on sale, and a listener with spoons (from a gift code) gives it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StickersTest {
  static {
    Seed.startServer();
  }

  @Test
  public void theOperatorsStickerIsDownloadedShownAndGiven() throws Exception {
    long n = System.nanoTime();
    Bitmap heart = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
    heart.eraseColor(Color.RED);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    heart.compress(Bitmap.CompressFormat.PNG, 100, png);
    Seed.operator("addSticker", "us", "Love", "heart" + n, "Heart", 1, 30, png.toByteArray());
    Seed dj = Seed.user("kai" + n + "@mail.example", "secret1", "Kai");
    String title = "Gift radio " + n % 10000;
    int cast = dj.cast(title, "cast/gift.m4a").get("id").getAsInt();
    // the listener redeemed a gift code of 50 spoons
    Seed lea = Seed.user("lea" + n + "@mail.example", "secret1", "Lea");
    Seed.operator("addGiftCode", "STICKERS" + n % 100000000L, 50);
    JsonObject code = new JsonObject();
    code.addProperty("code", "STICKERS" + n % 100000000L);
    lea.call("POST", "billings/giftcode/redeem/", code);

    // the system names the app's process after its package, as the package manager fills in (WorkManager runs work only there)
    RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
    Activity main = NotificationsTest.start();
    NotificationsTest.login("lea" + n + "@mail.example", "secret1");
    FragmentActivity player = Seed.openCast(main, title);

    player.findViewById(R.id.btn_gift).performClick();
    StartRunner.settle(1000);
    StickerGiftDialog popup = (StickerGiftDialog) player.getSupportFragmentManager().findFragmentByTag("sticker_fragment");
    assertNotNull("the gift popup with the downloaded stickers", popup);
    NotificationsTest.await(() -> popup.requireView().findViewById(R.id.rvStickers) != null
        && ((RecyclerView) popup.requireView().findViewById(R.id.rvStickers)).getChildCount() > 0);
    View item = ((RecyclerView) popup.requireView().findViewById(R.id.rvStickers)).getChildAt(0);
    assertEquals("30", ((TextView) item.findViewById(R.id.tv_pay)).getText().toString());
    assertNotNull(((ImageView) item.findViewById(R.id.iv_icon)).getDrawable());

    // the listener picks the sticker and sends it: 30 of its 50 spoons go to the cast
    item.performClick();
    popup.requireView().findViewById(R.id.btn_send_spoon).performClick();
    NotificationsTest.await(() -> player.findViewById(R.id.tv_gift_count).isShown());
    assertEquals("30", ((TextView) player.findViewById(R.id.tv_gift_count)).getText().toString());
    assertEquals(20, lea.call("GET", "v1/billing/" + lea.id + "/balance", null).get("usableTotalCount").getAsInt());
    assertEquals(30, dj.call("GET", "casts/" + cast + "/", null).getAsJsonArray("results").get(0).getAsJsonObject()
        .get("spoon_count").getAsInt());
  }
}
