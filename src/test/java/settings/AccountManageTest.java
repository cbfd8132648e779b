package settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import co.elvovik.R;
import co.elvovik.login.LoginManager;
import co.elvovik.login.accountlink.AccountLinkedActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** Issue 21: Settings' account management opens the linked accounts with their rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AccountManageTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @After
  public void reset() {
    LoginManager.INSTANCE.logout();
  }

  @Test
  public void linkedAccountsRowOpensTheLinkedAccounts() throws Exception {
    Activity account = Start.settingsRow(R.string.common_account_manage);
    Start.tapCompose(account.getWindow().getDecorView(), account.getString(R.string.menu_account_linked));
    StartRunner.settle(500);
    Activity linked = Start.next(account);
    assertTrue(linked.toString(), linked instanceof AccountLinkedActivity);
    for (int label : new int[] {R.string.login_account_link_google, R.string.login_account_link_apple}) {
      Start.onScreen(linked.getWindow().getDecorView(), linked.getString(label));
    }
  }
}
