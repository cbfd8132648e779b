/*
 * Redeems two operator-made codes from the gift code screen and checks each received dialog and
 * the 80-spoon balance. It then checks the caution texts for an unknown code and a reused code,
 * and that the balance does not change. Finally it reopens the screen and checks that the history
 * tab lists both codes. redeem() types a code, taps confirm, settles for 1.5 s and returns the
 * caution text. receivedDialog() reads the latest dialog's texts and closes it.
 */
package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import co.elvovik.R;
import co.elvovik.giftcode.view.GiftCodeActivity;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** Gift codes from the side menu: redeem, wrong code, used code, history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GiftCodeTest {
  static {
    Seed.startServer();
  }

  /**
   * Returns the caution text under the field; after a successful redeem, callers read the dialog
   * instead. The confirm button must be enabled and visible once text is entered.
   */
  private static String redeem(Activity screen, String code) throws Exception {
    EditText input = screen.findViewById(R.id.tv_field_text);
    input.setText(code);
    View submit = screen.findViewById(R.id.btn_confirm);
    assertTrue(submit.isEnabled() && submit.isShown());
    submit.performClick();
    // A fixed 1.5 s settle gives the server round trip and the screen update time to finish before
    // the caution text is read.
    StartRunner.settle(1500);
    return ((TextView) screen.findViewById(R.id.tv_caution_text)).getText().toString();
  }

  /** The spoon amount the received-gift dialog shows; its button closes it. */
  private static List<String> receivedDialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    List<String> texts = StartRunner.texts(dialog.getWindow().getDecorView());
    // The texts are read before the tap, because the button closes the dialog.
    dialog.findViewById(R.id.btn_submit).performClick();
    return texts;
  }

  @Test
  public void redeemWrongUsedAndHistory() throws Exception {
    Seed.operator("addGiftCode", "SPRINGGIFT000050", 50);
    Seed.operator("addGiftCode", "SPRINGGIFT000030", 30);
    Activity main = NotificationsTest.start();
    long n = System.nanoTime();
    Seed erin = Seed.user("erin" + n + "@mail.example", "secret1", "Erin");
    NotificationsTest.login("erin" + n + "@mail.example", "secret1");

    Activity screen = NotificationsTest.tapSideMenu(main, R.id.nav_gift_code);
    assertTrue(screen instanceof GiftCodeActivity);
    StartRunner.settle(500);

    redeem(screen, "SPRINGGIFT000050");
    assertTrue(receivedDialog().contains("50 spoons"));
    // The lowercase form of the second code must still redeem, so code matching is expected to
    // ignore case.
    redeem(screen, "springgift000030");
    assertTrue(receivedDialog().contains("30 spoons"));
    // 50 plus 30 gives the expected 80 usable spoons.
    assertEquals(80, erin.call("GET", "v1/billing/" + erin.id + "/balance", null).get("usableTotalCount").getAsInt());

    assertTrue(redeem(screen, "WRONGCODE0000000").startsWith("This code does not exist."));
    // The first code, already redeemed above, must give the used-code message, and the balance
    // must stay at 80.
    assertEquals("This code has already been used.", redeem(screen, "SPRINGGIFT000050"));
    assertEquals(80, erin.call("GET", "v1/billing/" + erin.id + "/balance", null).get("usableTotalCount").getAsInt());

    screen.finish();
    Activity again = NotificationsTest.tapSideMenu(main, R.id.nav_gift_code); // the history loads as its page opens
    ((TabLayout) again.findViewById(R.id.tabs)).getTabAt(1).select();
    // Waits for one code to appear, then checks the other code and the amount in the same
    // snapshot.
    NotificationsTest.await(() -> StartRunner.texts(again.getWindow().getDecorView()).contains("SPRINGGIFT000030"));
    List<String> shown = StartRunner.texts(again.getWindow().getDecorView());
    assertTrue(shown.toString(), shown.contains("SPRINGGIFT000050") && shown.contains("30 spoons"));
  }
}
