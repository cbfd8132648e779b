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
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.StartRunner;
import sticker.StickerGiftDialog;

/**
 * A DJ's signature sticker, which the operator made for the DJ: the cast player of the DJ's cast fetches
 * the DJ's signature catalogue and its image, and the gift popup shows it before the country's stickers, at its price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SignatureStickerTest {
  static {
    Seed.startServer();
  }

  @Test
  public void theDjsSignatureStickerShowsInTheGiftPopup() throws Exception {
    long n = System.nanoTime();
    Seed rio = Seed.user("rio" + n + "@mail.example", "secret1", "Rio");
    Bitmap wave = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
    wave.eraseColor(Color.BLUE);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    wave.compress(Bitmap.CompressFormat.PNG, 100, png);
    Seed.operator("addSticker", "us", "Love", "heart" + n, "Heart", 1, 30, png.toByteArray()); // the country's catalogue
    Seed.operator("addSignatureSticker", "us", rio.id, "wave" + n, "Rio's wave", 70, png.toByteArray());
    String title = "Signature radio " + n % 10000;
    rio.cast(title, "cast/wave.m4a");
    Seed.user("uma" + n + "@mail.example", "secret1", "Uma");

    // the system names the app's process after its package, as the package manager fills in (WorkManager runs work only there)
    RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
    Activity main = NotificationsTest.start();
    NotificationsTest.login("uma" + n + "@mail.example", "secret1");
    FragmentActivity player = Seed.openCast(main, title);

    player.findViewById(R.id.btn_gift).performClick();
    StartRunner.settle(1000);
    StickerGiftDialog popup = (StickerGiftDialog) player.getSupportFragmentManager().findFragmentByTag("sticker_fragment");
    assertNotNull("the gift popup", popup);
    NotificationsTest.await(() -> popup.requireView().findViewById(R.id.rvStickers) != null
        && ((RecyclerView) popup.requireView().findViewById(R.id.rvStickers)).getChildCount() > 0);
    // the DJ's signature category comes first
    View item = ((RecyclerView) popup.requireView().findViewById(R.id.rvStickers)).getChildAt(0);
    assertEquals("70", ((TextView) item.findViewById(R.id.tv_pay)).getText().toString());
    assertNotNull(((ImageView) item.findViewById(R.id.iv_icon)).getDrawable());
  }
}
