package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.store.ui.purchase.PurchaseActivity;
import java.io.File;
import java.util.Base64;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/**
 * A listener with spoons from a gift code gives the live a sticker from the room's gift popup: the room's
 * chat shows it, the spoons leave the wallet on the server and count on the live; with too few spoons left the
 * popup opens the spoon store instead and nothing more is given.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveGiftTest extends LiveRoom.Listening {
  static Object operator(String name, Object... args) throws Exception {
    Object server = System.getProperties().get("stubserver@" + LiveJoinTest.server); // the operator's side
    for (java.lang.reflect.Method m : server.getClass().getMethods()) {
      if (m.getName().equals(name) && m.getParameterCount() == args.length) {
        return m.invoke(server, args);
      }
    }
    return null;
  }

  /** Opens the room's gift popup, taps the first built-in sticker priced 30 (the rose), then Send. */
  static void giveSticker(LiveRoom room) throws Exception {
    FragmentActivity live = (FragmentActivity) room.live;
    View gift = live.findViewById(co.elvovik.R.id.lottie_live_call_marker); // the gift button as LiveScreenBinding names it
    assertTrue(gift.isShown() && gift.getWidth() > 0);
    gift.performClick();
    StartRunner.settle(1000);
    Fragment popup = live.getSupportFragmentManager().findFragmentByTag("sticker_fragment");
    assertNotNull(popup);
    View price = null;
    for (int i = 0; i < 50 && (price = LiveJoinTest.find(popup.requireView(), "30")) == null; i++) StartRunner.settle(100);
    assertNotNull(StartRunner.texts(popup.requireView()).toString(), price);
    LiveJoinTest.clickable(price).performClick();
    StartRunner.settle(500);
    // the chosen sticker's cell on the sheet: marked, its art and its price with the spoon beside it
    View cell = LiveJoinTest.clickable(LiveJoinTest.find(popup.requireView(), "30"));
    android.graphics.Rect screen = new android.graphics.Rect(0, 0, live.getWindow().getDecorView().getWidth(),
        live.getWindow().getDecorView().getHeight());
    for (int id : new int[] {co.elvovik.R.id.iv_icon, co.elvovik.R.id.tv_pay, co.elvovik.R.id.iv_spoon}) {
      View part = cell.findViewById(id);
      int[] at = new int[2];
      part.getLocationOnScreen(at);
      assertTrue(id + " at " + at[0] + "," + at[1], part.isShown() && part.getWidth() > 0 && part.getHeight() > 0
          && screen.contains(new android.graphics.Rect(at[0], at[1], at[0] + part.getWidth(), at[1] + part.getHeight())));
    }
    assertTrue(cell.isSelected());
    // the popup is opaque: nothing of the room shows through its grid
    android.graphics.drawable.Drawable back = popup.requireView().findViewById(co.elvovik.R.id.view_background).getBackground();
    assertTrue(String.valueOf(back), back instanceof android.graphics.drawable.ColorDrawable
        && ((android.graphics.drawable.ColorDrawable) back).getAlpha() == 255);
    View send = popup.requireView().findViewById(co.elvovik.R.id.btn_send_spoon);
    assertTrue(send.isShown() && send.isEnabled() && send.getWidth() > 0
        && ((android.widget.TextView) send).getText().length() > 0);
    StartRunner.screenshot(live.getWindow().getDecorView(), new File("target/live-gift-popup.png"));
    send.performClick();
    StartRunner.settle(3000);
  }

  private int balance(int me) throws Exception {
    return LiveJoinTest.call(room.listener, "GET", "/v1/billing/" + me + "/balance", null).get("usableTotalCount").getAsInt();
  }

  private int liveSpoons() throws Exception {
    return LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/", null).getAsJsonArray("results")
        .get(0).getAsJsonObject().get("total_spoon_count").getAsInt();
  }

  @Test
  public void listenerGivesAStickerFromTheWallet() throws Exception {
    long n = System.nanoTime();
    room = LiveRoom.users("Gift live");
    String code = "LIVEGIFT" + n % 100000000L;
    operator("addGiftCode", code, 40);
    LiveJoinTest.call(room.listener, "POST", "/billings/giftcode/redeem/", Map.of("code", code));
    int me = com.google.gson.JsonParser.parseString(new String(Base64.getUrlDecoder().decode(room.listener.split("\\.")[1])))
        .getAsJsonObject().get("sub").getAsInt(); // the listener's id, as its sign-in token says
    room.signIn();
    LiveJoinTest.clickable(room.card()).performClick();
    StartRunner.settle(4000);
    room.enter();

    giveSticker(room);
    View line = LiveJoinTest.find(room.live.getWindow().getDecorView(), "30 spoons");
    StartRunner.screenshot(room.live.getWindow().getDecorView(), new File("target/live-gift.png"));
    assertNotNull(StartRunner.texts(room.live.getWindow().getDecorView()).toString(), line);
    assertTrue(line.isShown() && line.getWidth() > 0);
    assertEquals(10, balance(me));
    assertEquals(30, liveSpoons());

    // 10 spoons left: the same sticker opens the spoon store and nothing more is given
    while (Shadows.shadowOf(room.live).getNextStartedActivity() != null) { }
    giveSticker(room);
    Intent store = Shadows.shadowOf(room.live).getNextStartedActivity();
    assertNotNull(store);
    assertEquals(PurchaseActivity.class.getName(), store.getComponent().getClassName());
    assertEquals(10, balance(me));
    assertEquals(30, liveSpoons());
  }
}
