/*
 * Checks the spoon wallet for a user who redeemed a 40-spoon gift code on the server before
 * signing in. It opens the wallet from the side menu and checks the balance, the named packs and
 * the count of six pack rows. It checks that the first-visit tooltip stays on screen and overlaps
 * neither the header controls nor the pack list. With billing unavailable, it checks the error
 * toast, that tapping a pack starts nothing, and that the server balance stays 40. onScreen puts
 * views from different parents into one coordinate space for the overlap checks.
 */
package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import co.elvovik.store.ui.purchase.PurchaseActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** The spoon wallet from the side menu lists the spoon packs; the device's billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StoreTest {
  static {
    // Must run before the application reads app.server, so it sits in the static initializer.
    Seed.startServer();
  }

  /**
   * Builds the view's rectangle in screen coordinates from its on-screen origin and its size. For
   * example, a view at (10, 20) that is 100×50 gives Rect(10, 20, 110, 70).
   */
  static Rect onScreen(View view) {
    int[] at = new int[2];
    view.getLocationOnScreen(at);
    return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
  }

  @Test
  public void walletListsPacksAndBillingRefuses() throws Exception {
    // A fixed code worth 40 spoons. Fay redeems it through the server's own endpoint, so the
    // balance exists on the server before the app signs in.
    Seed.operator("addGiftCode", "STOREGIFT0000040", 40);
    Activity main = NotificationsTest.start();
    long n = System.nanoTime();
    Seed fay = Seed.user("fay" + n + "@mail.example", "secret1", "Fay");
    JsonObject code = new JsonObject();
    code.addProperty("code", "STOREGIFT0000040");
    fay.call("POST", "billings/giftcode/redeem/", code);
    NotificationsTest.login("fay" + n + "@mail.example", "secret1");

    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // the first start's walkthrough
    ((NavigationView) main.findViewById(R.id.navi_view)).getMenu().performIdentifierAction(R.id.nave_wallet, 0);
    // peek leaves the intent queued, so the next line's getNextStartedActivity still returns the
    // wallet's intent.
    NotificationsTest.await(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
    Intent next = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
    Activity store = Robolectric.buildActivity(PurchaseActivity.class, next).setup().get();

    // the balance the billing host holds; the packs that the config's PURCHASE_SPOON and SPOON_PRICE name
    NotificationsTest.await(() -> StartRunner.texts(store.getWindow().getDecorView()).contains("40"));
    List<String> shown = StartRunner.texts(store.getWindow().getDecorView());
    // The failure message lists every text on screen, so a missing label shows what was there
    // instead.
    assertTrue(shown.toString(), shown.contains("Spoon wallet") && shown.contains("100 Spoon") && shown.contains("$ 11.00"));
    RecyclerView packs = store.findViewById(R.id.recycler_purchase);
    // The adapter holds six pack rows. Row 1, the second pack, is tapped later once billing has
    // refused.
    assertEquals(6, packs.getAdapter().getItemCount());
    View row = packs.getLayoutManager().findViewByPosition(1);
    assertTrue(row.getHeight() > 0 && row.isShown());
    // the first visit's tooltip shows beside History and Exchange, and covers neither them nor a pack
    View tooltip = store.findViewById(R.id.cl_tooltip_bg);
    Rect tip = onScreen(tooltip);
    // getLocationOnScreen-based bounds must be non-empty and lie wholly inside the window's decor
    // view.
    assertTrue(tip.toString(), tooltip.isShown() && !tip.isEmpty() && onScreen(store.getWindow().getDecorView()).contains(tip));
    for (int id : new int[] {R.id.iv_info, R.id.tv_wallet_spoon_count, R.id.iv_wallet_history, R.id.tv_wallet_exchange,
        R.id.sc_purchase_list_container}) {
      // The resource entry name becomes the failure message, which names the view the tooltip
      // covers.
      assertTrue(store.getResources().getResourceEntryName(id), !Rect.intersects(tip, onScreen(store.findViewById(id))));
    }

    // no store app on this device: the billing library answers BILLING_UNAVAILABLE (3), which the screen reports
    NotificationsTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("Something went wrong (3).", ShadowToast.getTextOfLatestToast());
    row.performClick();
    StartRunner.settle(500);
    // No activity starts, because the pack tap gets no purchase flow while billing is unavailable.
    assertEquals(null, Shadows.shadowOf(store).getNextStartedActivity());
    // The server balance is still the redeemed 40: the refused purchase added nothing.
    assertEquals(40, fay.call("GET", "v1/billing/" + fay.id + "/balance", null).get("usableTotalCount").getAsInt());
  }
}
