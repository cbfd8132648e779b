package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import co.elvovik.store.ui.purchase.PurchaseActivity;
import co.elvovik.view.SponsorLayout;
import com.google.firebase.provider.FirebaseInitProvider;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/**
 * A listener with spoons from a gift code gives a cast a sticker from the player's gift popup (the
 * sticker combo goes through once the wallet holds its price; with too few spoons left it opens the spoon store and
 * nothing is given); the player's sponsor row shows the givers and its cover opens the sponsors sheet, which lists
 * each giver with the spoons they gave.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CastGiftTest extends Jobs.Made {
  /** The operator's side of the server that the process started. */
  private static void operator(String name, Object... args) throws Exception {
    Object server = System.getProperties().get("stubserver@" + Jobs.server());
    for (java.lang.reflect.Method m : server.getClass().getMethods()) {
      if (m.getName().equals(name) && m.getParameterCount() == args.length) m.invoke(server, args);
    }
  }

  /** Spoons from a gift code of the operator, redeemed by the user of jwt. */
  private static void redeem(String jwt, int spoons) throws Exception {
    String code = "CAST" + System.nanoTime() % 100000000L;
    operator("addGiftCode", code, spoons);
    Jobs.call(jwt, "POST", "/billings/giftcode/redeem/", Map.of("code", code));
  }

  private static boolean inside(View root, View v) {
    int[] at = new int[2];
    v.getLocationOnScreen(at);
    return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
        && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight();
  }

  @Test
  public void stickerGivenAndGiversListed() throws Exception {
    long n = System.nanoTime();
    Bitmap heart = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
    heart.eraseColor(Color.RED);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    heart.compress(Bitmap.CompressFormat.PNG, 100, png);
    operator("addSticker", "us", "Love", "heart" + n, "Heart", 1, 30, png.toByteArray());
    String dj = Jobs.user("Cast DJ", null, null);
    String title = "Gift cast " + n % 10000;
    int castId = Jobs.make(dj, "casts", Map.of("title", title, "voice_key", "v.m4a", "img_key", "c.png"));
    // an earlier giver, through the server
    String mia = Jobs.user("Mia", null, null);
    redeem(mia, 10);
    Jobs.call(mia, "POST", "/casts/" + castId + "/present/", Map.of("amount", 10, "sticker", "heart" + n));
    // the listener, with 50 spoons from a gift code
    String email = "gift" + n + "@mail.example";
    String me = Jobs.user("Listener", email, "secret1");
    redeem(me, 50);
    int myId = com.google.gson.JsonParser.parseString(new String(Base64.getUrlDecoder().decode(me.split("\\.")[1])))
        .getAsJsonObject().get("sub").getAsInt();

    // the system names the app's process after its package (WorkManager runs the sticker workers only there)
    RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    Activity main = StartRunner.launch();
    StartRunner.settle(1000);
    Jobs.signIn(email);
    FragmentActivity player = Jobs.openCast(main, title);
    View root = player.getWindow().getDecorView();

    // the gift popup: the operator's sticker picked and sent
    giveSticker(player);
    Jobs.await(() -> "40".contentEquals(((TextView) player.findViewById(R.id.tv_gift_count)).getText()));
    assertTrue(inside(root, player.findViewById(R.id.tv_gift_count)));
    assertEquals(20, Jobs.call(me, "GET", "/v1/billing/" + myId + "/balance", null).get("usableTotalCount").getAsInt());
    assertEquals(40, Jobs.first(Jobs.call(dj, "GET", "/casts/" + castId + "/", null)).get("spoon_count").getAsInt());

    // the sponsor row: both givers' pictures and the cover that opens the list
    SponsorLayout row = player.findViewById(R.id.sponsor);
    Jobs.await(() -> shownIcons(row) == 2);
    View cover = shown(row, R.id.iv_sponsor_cover);
    StartRunner.screenshot(root, new File("target/cast-gift.png"));
    assertNotNull(cover);
    assertTrue(inside(root, cover));
    cover.performClick();
    StartRunner.settle(2000);
    DialogFragment sheet = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("SponsorsBottomSheet");
    assertNotNull(StartRunner.fragments(player).toString(), sheet);
    View list = sheet.requireDialog().getWindow().getDecorView();
    Jobs.settleDrawn(player, 1000);
    StartRunner.screenshot(list, new File("target/cast-sponsors.png"));
    List<String> texts = StartRunner.texts(list);
    for (String giver : new String[] {"Mia", "Listener"}) {
      View name = Jobs.find(list, giver);
      assertNotNull(texts.toString(), name);
      assertTrue(giver, inside(list, name));
    }
    assertTrue(texts.toString(), texts.contains("30") && texts.contains("10"));
    sheet.dismiss();
    StartRunner.settle(500);

    // 20 spoons left: the same sticker opens the spoon store and nothing more is given
    while (Shadows.shadowOf(player).getNextStartedActivity() != null) { }
    giveSticker(player);
    StartRunner.settle(2000);
    Intent store = Shadows.shadowOf(player).getNextStartedActivity();
    assertNotNull(store);
    assertEquals(PurchaseActivity.class.getName(), store.getComponent().getClassName());
    assertEquals(20, Jobs.call(me, "GET", "/v1/billing/" + myId + "/balance", null).get("usableTotalCount").getAsInt());
    assertEquals(40, Jobs.first(Jobs.call(dj, "GET", "/casts/" + castId + "/", null)).get("spoon_count").getAsInt());

  }

  /** Opens the player's gift popup, picks its first sticker (the operator's, priced 30) and sends it. */
  private static void giveSticker(FragmentActivity player) throws Exception {
    player.findViewById(R.id.btn_gift).performClick();
    StartRunner.settle(1000);
    DialogFragment popup = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("sticker_fragment");
    assertNotNull(StartRunner.fragments(player).toString(), popup);
    Jobs.await(() -> popup.requireView().findViewById(R.id.rvStickers) != null
        && ((RecyclerView) popup.requireView().findViewById(R.id.rvStickers)).getChildCount() > 0);
    View cell = ((RecyclerView) popup.requireView().findViewById(R.id.rvStickers)).getChildAt(0);
    for (int id : new int[] {R.id.iv_icon, R.id.tv_pay}) settings.Start.inScreen(cell.findViewById(id)); // its art and price
    cell.performClick();
    StartRunner.settle(500);
    StartRunner.screenshot(popup.requireDialog().getWindow().getDecorView(), new java.io.File("target/cast-gift-popup.png"));
    View send = popup.requireView().findViewById(R.id.btn_send_spoon);
    for (View v : new View[] {send, popup.requireView().findViewById(R.id.tv_spoon_count)}) settings.Start.inScreen(v); // Send, the wallet
    send.performClick();
  }

  /** The shown sponsor pictures of the row. */
  private static int shownIcons(View row) {
    int count = 0;
    for (int id : new int[] {R.id.iv_sponsor_1, R.id.iv_sponsor_2, R.id.iv_sponsor_3}) {
      if (shown(row, id) != null) count++;
    }
    return count;
  }

  /** The shown view of id under view (the row holds a gone copy of each), or null. */
  private static View shown(View view, int id) {
    if (!view.isShown()) return null;
    if (view.getId() == id && view.getWidth() > 0) return view;
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        View found = shown(((android.view.ViewGroup) view).getChildAt(i), id);
        if (found != null) return found;
      }
    }
    return null;
  }
}
