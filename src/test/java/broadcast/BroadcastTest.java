/*
 * Holds the shared steps the other broadcast tests build on: a polling wait, a fresh signed-up
 * account, and opening the create chooser from the main screen. startSignedUp must run before
 * openChooser, because openChooser clicks the button on the activity that startSignedUp returns.
 * The e-mail of the last sign-up is kept in a static field so a later step can log in again with
 * it. The test itself checks the LIVE form's layout and that Done refuses an empty title.
 */
package broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.core.model.account.ServiceAgreement;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.login.LoginManager;
import co.elvovik.model.AgreementSignUpItem;
import com.google.firebase.provider.FirebaseInitProvider;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** A new user opens the create chooser from the main screen's create button; its LIVE form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class BroadcastTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * Polls a condition while letting the app run, and fails the test if the condition never holds.
   */
  public static void await(BooleanSupplier done) throws InterruptedException {
    // The condition is checked once before any settling, so a condition that already holds costs
    // no wait.
    boolean ok = done.getAsBoolean();
    // At most 300 rounds of settle(100), about 30 seconds of settling, before the "timed out"
    // failure.
    for (int i = 0; i < 300 && !ok; i++) {
      StartRunner.settle(100);
      ok = done.getAsBoolean();
    }
    assertTrue("timed out", ok);
  }

  /** The e-mail of the last account startSignedUp made (its password: secret1). */
  static String email;

  /** The launcher, then a new e-mail account signed up as EmailSignUpTest does. */
  static Activity startSignedUp(String nickname) throws Exception {
    // Registers Firebase's init provider under its authority before the launcher starts, so
    // Firebase is set up before app code uses it.
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    Activity main = StartRunner.launch();
    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    // nanoTime makes each address new, so repeated sign-ups in one JVM never reuse an account the
    // server already holds.
    email = "dj" + System.nanoTime() + "@mail.example";
    LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, email, "secret1",
        new LoginManager.LoginListener() {
          @Override public void onStart() {}
          @Override public void onFinished(boolean success) {}
        });
    StartRunner.settle(1000);
    // The nickname and birth date go into the draft before the sign-up item is built from that
    // draft.
    LoginManager.INSTANCE.getProfileDraft().setNickname(nickname);
    LoginManager.INSTANCE.getProfileDraft().setDateOfBirth("1990-01-01");
    LoginManager.INSTANCE.setSignUpItem(
        new AgreementSignUpItem(LoginType.EMAIL.getTitle(), LoginManager.INSTANCE.getProfileDraft(), ""));
    ServiceAgreement agreement = new ServiceAgreement();
    agreement.setServiceTerms(true);
    agreement.setPersonalInfoCol(true);
    LoginManager.INSTANCE.setServiceAgreement(agreement);
    // Both conditions are needed: being logged in is not enough, because callers read the user
    // item and user id right after this.
    await(() -> auth.isLoggedIn() && auth.getUserItem() != null);
    StartRunner.settle(2000);
    return main;
  }

  /** The create button of the main screen opens the chooser on its LIVE tab. */
  static Activity openChooser(Activity main) throws Exception {
    // the onboarding that a new user is shown first is left aside
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    // The onboarding intents were cleared just before, so the next started intent is the one this
    // click sends.
    main.findViewById(R.id.btn_add).performClick();
    // A one-slot array lets the lambda store the intent, since a lambda may only capture
    // effectively final locals.
    Intent[] next = new Intent[1];
    await(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    Activity chooser = Robolectric.buildActivity(
        Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
    StartRunner.settle(1000);
    return chooser;
  }

  @Test
  public void chooserOpensLiveFormThatRefusesAnEmptyTitle() throws Exception {
    Activity main = startSignedUp("Chooser DJ");
    Activity chooser = openChooser(main);
    assertEquals("co.elvovik.home.create.AddContentsActivity", chooser.getClass().getName());
    EditText title = chooser.findViewById(R.id.et_live_title);
    // the live mode shows its choice from the start: solo, not a live call
    assertTrue(chooser.findViewById(R.id.btn_broadcast_normal).isSelected());
    assertFalse(chooser.findViewById(R.id.btn_broadcast_live_call).isSelected());
    // the form's fields stand on the screen, one under another; its options are scrolled to
    for (int id : new int[] {R.id.btn_close, R.id.et_live_title, R.id.btn_keyword, R.id.btn_broadcast_live,
        R.id.btn_broadcast_fan, R.id.btn_broadcast_normal, R.id.btn_broadcast_live_call, R.id.cl_live_tag,
        R.id.et_live_notice, R.id.btn_age_limit, R.id.btn_enable_donation_message, R.id.btn_send_cast,
        R.id.btn_picture, R.id.btn_done}) {
      android.view.View field = chooser.findViewById(id);
      // With immediate set to true, the request scrolls the field fully into view before its
      // visibility is measured.
      field.requestRectangleOnScreen(new android.graphics.Rect(0, 0, field.getWidth(), field.getHeight()), true);
      StartRunner.settle(100);
      android.graphics.Rect shown = new android.graphics.Rect();
      // The visible rect must equal the field's full size, so a clipped field fails; the message
      // names the field by its resource entry.
      assertTrue(chooser.getResources().getResourceEntryName(id), field.isShown() && field.getGlobalVisibleRect(shown)
          && shown.width() == field.getWidth() && shown.height() == field.getHeight() && field.getHeight() > 0);
    }
    chooser.findViewById(R.id.btn_done).performClick();
    StartRunner.settle(500);
    // An empty title gives the "input title" toast, and no activity is started.
    assertEquals(chooser.getString(R.string.common_input_title), ShadowToast.getTextOfLatestToast());
    assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }
}
