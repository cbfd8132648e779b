package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.login.LoginActivity;
import co.elvovik.walkthrough.WalkthroughActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/**
 * Google, Facebook and Apple can't be reached here: the sign-in screen each one starts
 * comes back without an account, and the login chooser shows again, with no onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class SnsChooserTest {
  static {
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void googleAndFacebookComeBackToTheChooser() throws Exception {
    Activity main = LoginScreens.chooser();
    StartRunner.settle(2500); // the first run's splash lasts 6 s; what its end starts is the start's own job
    // That walkthrough is started before any tap. Robolectric hands the newest started screen first, so one left
    // here comes out after the first cancel, as if the cancel had started it.
    for (Intent started; (started = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
      assertEquals(WalkthroughActivity.class.getName(), started.getComponent().getClassName());
    }
    // the chooser a guest gets from a signed-in-only action (LoginManager.openLoginActivity)
    Activity chooser = Robolectric.buildActivity(LoginActivity.class, new Intent(main, LoginActivity.class)).setup().get();
    StartRunner.settle(500);
    for (int button : new int[] {R.id.btn_google_login, R.id.btn_fb_login, R.id.btn_apple_login}) {
      chooser.findViewById(button).performClick();
      StartRunner.settle(1000);
      Intent provider = Shadows.shadowOf(chooser).getNextStartedActivity();
      assertTrue(provider != null);
      Shadows.shadowOf(chooser).receiveResult(provider, Activity.RESULT_CANCELED, null);
      StartRunner.settle(1500);
      assertNull(Shadows.shadowOf(chooser).getNextStartedActivity());
      assertTrue(chooser.findViewById(R.id.layout_login_container).isShown());
      assertFalse(chooser.isFinishing());
      assertFalse(SpoonApplication.Companion.getAuthManager().isLoggedIn());
    }
    assertEquals(chooser.getString(R.string.result_failed), ShadowToast.getTextOfLatestToast());
  }
}
