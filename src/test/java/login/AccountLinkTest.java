package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import co.elvovik.R;
import co.elvovik.login.accountlink.AccountLinkedActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/**
 * The linked-accounts screen, reached from the side menu's Settings and Manage account, lists each
 * login with its label and link button; Google, which can't be reached here, comes back unlinked with a message.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AccountLinkTest {
  static {
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void rowsShowAndGoogleComesBackUnlinked() throws Exception {
    Activity main = LoginScreens.chooser();
    LoginScreens.signUpByEmail("Linker");
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened

    // as a user reaches it: the side menu's Settings, its Manage account row, then Linked accounts
    Activity account = settings.Start.row(settings.Start.menu(main, R.id.nav_settings), R.string.common_account_manage);
    settings.Start.tapCompose(account.getWindow().getDecorView(), account.getString(R.string.menu_account_linked));
    StartRunner.settle(500);
    Activity link = LoginScreens.follow(account, AccountLinkedActivity.class);
    StartRunner.settle(1500);
    List<String> texts = StartRunner.texts(link.getWindow().getDecorView());
    for (int label : new int[] {R.string.login_account_link_phone, R.string.login_account_link_google,
        R.string.login_account_link_facebook, R.string.login_account_link_apple}) {
      assertTrue(texts.contains(link.getString(label)));
    }
    assertTrue(texts.contains(link.getString(R.string.login_account_link)));
    int y = -1; // each row's label and link button laid out inside the screen, the rows one under the other
    for (int id : new int[] {R.id.tv_phone, R.id.tv_phone_link, R.id.tv_google, R.id.tv_google_link,
        R.id.tv_facebook, R.id.tv_facebook_link, R.id.tv_apple}) {
      View v = link.findViewById(id);
      settings.Start.inScreen(v);
      int[] at = new int[2];
      v.getLocationOnScreen(at);
      assertTrue(id + " at " + at[1], at[1] >= y);
      y = at[1] - v.getHeight();
    }

    link.findViewById(R.id.tv_google_link).performClick();
    StartRunner.settle(500);
    Intent google = Shadows.shadowOf(link).getNextStartedActivity();
    Shadows.shadowOf(link).receiveResult(google, Activity.RESULT_CANCELED, null);
    StartRunner.settle(1000);
    assertEquals(link.getString(R.string.result_failed), ShadowToast.getTextOfLatestToast());
    assertEquals(link.getString(R.string.login_account_link),
        ((android.widget.TextView) link.findViewById(R.id.tv_google_link)).getText().toString());
  }
}
