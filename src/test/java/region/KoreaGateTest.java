package region;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import co.elvovik.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** Issue 22: with the server set to kr, the app takes the Korean rules: the gift code row asks for payment rights. */
@RunWith(RobolectricTestRunner.class)
public class KoreaGateTest {
  static {
    System.setProperty("stub.country", "kr");
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void koreaAsksForPaymentRights() throws Exception {
    Activity activity = RegionGateTest.tapGiftCode();
    assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertTrue(StartRunner.texts(dialog.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(
        activity.getString(R.string.popup_live_no_permission_q))));
  }
}
