/*
 * Checks that, with the stub server's default country, the side menu's gift code row starts the
 * gift code activity. tapGiftCode does the shared setup, and KoreaGateTest uses it too. It
 * launches the app, logs a new e-mail user in through LoginManager, and completes sign-up with a
 * nickname, a sign-up item and accepted terms. It then waits for the user, discards recorded
 * activity starts and fires the menu item, leaving each caller to inspect what the tap did.
 */
package region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.core.model.account.ServiceAgreement;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.login.LoginManager;
import co.elvovik.model.AgreementSignUpItem;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.provider.FirebaseInitProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import start.StartRunner;

/** With the server's default country, a signed-up user opens the gift code screen from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class RegionGateTest {
  static {
    try {
      // A failure here is rethrown as ExceptionInInitializerError, so the class fails to
      // initialise instead of running against no server.
      StartRunner.startServer();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /** Starts the app, signs a new e-mail user up through LoginManager, then taps the side menu's gift code row. */
  static Activity tapGiftCode() throws Exception {
    // Registers Firebase's init provider under the given authority before launch, so Firebase is
    // initialised when the app starts.
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    Activity activity = StartRunner.launch();
    StartRunner.settle(3000);
    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    // nanoTime in the address makes a fresh account on every run; the listener ignores the outcome
    // because sign-in is checked by polling below.
    LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, "r" + System.nanoTime() + "@mail.example", "secret1",
        new LoginManager.LoginListener() {
          @Override public void onStart() {}
          @Override public void onFinished(boolean success) {}
        });
    StartRunner.settle(1500);
    LoginManager.INSTANCE.getProfileDraft().setNickname("Grown up");
    // Supplies the sign-up item built from the profile draft, then an agreement with service terms
    // and personal information collection accepted.
    LoginManager.INSTANCE.setSignUpItem(
        new AgreementSignUpItem(LoginType.EMAIL.getTitle(), LoginManager.INSTANCE.getProfileDraft(), ""));
    ServiceAgreement agreement = new ServiceAgreement();
    agreement.setServiceTerms(true);
    agreement.setPersonalInfoCol(true);
    LoginManager.INSTANCE.setServiceAgreement(agreement);
    // Polls in 100 ms steps, up to 300 times (about 30 seconds of settling), until the auth
    // manager holds a user item.
    for (int i = 0; i < 300 && auth.getUserItem() == null; i++) StartRunner.settle(100);
    assertTrue(auth.isLoggedIn());
    StartRunner.settle(2000);
    while (Shadows.shadowOf(activity).getNextStartedActivity() != null) {} // what the sign-up opened
    NavigationView nav = activity.findViewById(R.id.navi_view);
    // performIdentifierAction fires the menu item as a tap would; the start queue is empty at this
    // point, so whatever the tap starts is next in line.
    nav.getMenu().performIdentifierAction(R.id.nav_gift_code, 0);
    StartRunner.settle(500);
    return activity;
  }

  @Test
  public void defaultCountryOpensGiftCode() throws Exception {
    Activity activity = tapGiftCode();
    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    // Only the class name is compared, so intent extras play no part.
    assertEquals("co.elvovik.giftcode.view.GiftCodeActivity", next.getComponent().getClassName());
  }
}
