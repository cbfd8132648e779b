package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.auth.twitter.ui.OAuthActivity;
import co.elvovik.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/**
 * Twitter's button shows only in Japan; Twitter can't be reached here, so its sign-in
 * page comes back without an account and the login chooser shows again with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class TwitterLoginTest {
  static {
    System.setProperty("stub.country", "jp");
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void twitterComesBackToTheChooser() throws Exception {
    Activity main = LoginScreens.chooser();
    StartRunner.settle(2500); // the first run's splash lasts 6 s
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
      // drained
    }
    // the chooser a guest gets from a signed-in-only action (LoginManager.openLoginActivity)
    Activity chooser = Robolectric.buildActivity(LoginActivity.class, new Intent(main, LoginActivity.class)).setup().get();
    StartRunner.settle(500);
    assertTrue(chooser.findViewById(R.id.btn_twitter_login).isShown());
    chooser.findViewById(R.id.btn_twitter_login).performClick();
    Intent page = Shadows.shadowOf(chooser).getNextStartedActivity();
    assertEquals(OAuthActivity.class.getName(), page.getComponent().getClassName());
    // Twitter's sign-in page, created and started (its spinner's endless animation never lets a drawn
    // window idle here): it asks Twitter for a token, can't get one and closes with the error
    Activity oauth = Robolectric.buildActivity(OAuthActivity.class, page).create().start().get();
    LoginScreens.await(oauth::isFinishing);
    Shadows.shadowOf(chooser).receiveResult(page, Shadows.shadowOf(oauth).getResultCode(), Shadows.shadowOf(oauth).getResultIntent());
    StartRunner.settle(1500);
    assertTrue(chooser.findViewById(R.id.layout_login_container).isShown());
    assertFalse(chooser.isFinishing());
    assertFalse(SpoonApplication.Companion.getAuthManager().isLoggedIn());
    assertEquals(chooser.getString(R.string.result_failed), ShadowToast.getTextOfLatestToast());
  }
}
