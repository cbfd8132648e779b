package region;

import static org.junit.Assert.assertFalse;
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
import login.LoginScreens;
import start.StartRunner;

/** With the server set to kr, the app takes the Korean rules: the gift code row asks for payment rights; the start after the first asks for the permissions, then offers the logins. */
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

  @Test
  public void acceptedPermissionsLeadToTheLoginChoices() throws Exception {
    // the first start learns the region, so the next one asks for the permissions first
    LoginScreens.chooser().finish();
    Activity main = StartRunner.launch();
    StartRunner.settle(1000);
    ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
    StartRunner.settle(500);
    assertTrue(main.findViewById(R.id.btn_google_login).isShown());
    assertFalse(main.findViewById(R.id.btn_twitter_login).isShown() || main.findViewById(R.id.btn_mobile_login).isShown());
    main.findViewById(R.id.btn_other_login).performClick();
    StartRunner.settle(1000);
    assertTrue(main.findViewById(R.id.btn_mobile_login).isShown() && main.findViewById(R.id.btn_email_login).isShown());
  }
}
