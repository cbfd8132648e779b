/*
 * Funds a fan through a run-unique gift code worth 50, has a DJ post a cast, and has the fan
 * present a 30-spoon sticker on it. The server must then report 30 exchangeable spoons for the DJ
 * and 0 for the fan. Signed in as the DJ, the profile tab must show 30 in the received-spoon row,
 * with the count view lying fully inside the screen's height. Tapping the row must start the
 * exchange page. Native graphics mode lets the screenshot render real pixels.
 */
package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import co.elvovik.R;
import co.elvovik.store.ExchangeWebActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/**
 * The spoons that others gave a DJ with stickers are exchangeable: the billing host's balance counts
 * them, the DJ's PROFILE tab shows the count, and its row opens the exchange page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ExchangeTest {
  static {
    Seed.startServer();
  }

  @Test
  public void giftedSpoonsShowAsExchangeableAndOpenTheExchange() throws Exception {
    long n = System.nanoTime();
    // The code is padded to a fixed 16 characters; when n % 10^12 is 42, the code is
    // "EXCH000000000042".
    String code = String.format("EXCH%012d", n % 1_000_000_000_000L);
    Seed.operator("addGiftCode", code, 50);
    Activity main = NotificationsTest.start();
    Seed dj = Seed.user("exdj" + n + "@mail.example", "secret1", "Exdj");
    Seed fan = Seed.user("exfan" + n + "@mail.example", "secret1", "Exfan");
    JsonObject redeem = new JsonObject();
    redeem.addProperty("code", code);
    fan.call("POST", "billings/giftcode/redeem/", redeem);
    JsonObject cast = new JsonObject();
    cast.addProperty("title", "Exchange tune");
    cast.addProperty("voice_key", "v.m4a");
    // The new cast's id is taken from the first element of the response's results array.
    int castId = dj.call("POST", "casts/", cast).getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    JsonObject sticker = new JsonObject();
    sticker.addProperty("amount", 30);
    fan.call("POST", "casts/" + castId + "/present", sticker);
    assertEquals(30, dj.call("GET", "v1/billing/" + dj.id + "/balance", null).get("exchangeableTotalCount").getAsInt());
    // Gifting does not make the giver's own spoons exchangeable, so the fan's count stays 0.
    assertEquals(0, fan.call("GET", "v1/billing/" + fan.id + "/balance", null).get("exchangeableTotalCount").getAsInt());

    NotificationsTest.login("exdj" + n + "@mail.example", "secret1");
    // Drains starts left from the first launch, so the row tap's start is the next one read.
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // the first start's walkthrough
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_profile);
    // Checks that the row exists before reading its texts, since the row may be missing until the
    // profile tab has loaded.
    NotificationsTest.await(() -> main.findViewById(R.id.ll_receive_spoon) != null
        && StartRunner.texts(main.findViewById(R.id.ll_receive_spoon)).contains("30"));
    View row = main.findViewById(R.id.ll_receive_spoon);
    StartRunner.screenshot(main.getWindow().getDecorView(), new File("target/exchange.png"));
    View count = main.findViewById(R.id.tv_receive_spoon);
    int[] at = new int[2];
    count.getLocationOnScreen(at);
    // The last clause keeps the count's bottom edge, at[1] plus its height, within the display's
    // pixel height.
    assertTrue(count.isShown() && count.getWidth() > 0 && count.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
        && at[1] + count.getHeight() <= main.getResources().getDisplayMetrics().heightPixels);

    row.performClick();
    Intent next = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(ExchangeWebActivity.class.getName(), next.getComponent().getClassName());
  }
}
