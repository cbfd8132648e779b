package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import co.elvovik.SpoonApplication;
import co.elvovik.core.model.account.ServiceAgreement;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.login.LoginManager;
import co.elvovik.model.AgreementSignUpItem;
import com.google.firebase.provider.FirebaseInitProvider;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import start.StartRunner;

/** A new e-mail account signs up, signs out, signs in again, and a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class EmailSignUpTest {
  static {
    System.setProperty("stub.country", "kr"); // the region this test was written for
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) StartRunner.settle(100);
    assertTrue("timed out", done.getAsBoolean());
  }

  /** What the e-mail login screen does (EmailLoginPresenterImpl.login); the listener's outcome. */
  private static boolean login(String email, String password) throws InterruptedException {
    AtomicReference<Boolean> result = new AtomicReference<>();
    LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, email, password,
        new LoginManager.LoginListener() {
          @Override public void onStart() {}
          @Override public void onFinished(boolean success) { result.set(success); }
        });
    await(() -> result.get() != null);
    return result.get();
  }

  @Test
  public void signUpSignOutSignIn() throws Exception {
    // Robolectric starts no content provider: Firebase's init provider is started as the system would
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    StartRunner.launch();
    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    String email = "new" + System.nanoTime() + "@mail.example";

    // an unknown e-mail is not signed in; the sign-up profile and agreement follow
    assertFalse(login(email, "secret1"));
    assertFalse(auth.isLoggedIn());
    LoginManager.INSTANCE.getProfileDraft().setNickname("Newcomer");
    LoginManager.INSTANCE.setSignUpItem(
        new AgreementSignUpItem(LoginType.EMAIL.getTitle(), LoginManager.INSTANCE.getProfileDraft(), ""));
    ServiceAgreement agreement = new ServiceAgreement();
    agreement.setServiceTerms(true);
    agreement.setPersonalInfoCol(true);
    LoginManager.INSTANCE.setServiceAgreement(agreement);
    await(() -> auth.isLoggedIn() && auth.getUserItem() != null);
    int id = auth.getUserId();
    assertEquals("Newcomer", auth.getUserItem().getNickname());
    StartRunner.settle(2000); // the main screen answers the login event first

    LoginManager.INSTANCE.logout();
    assertFalse(auth.isLoggedIn());

    assertTrue(login(email, "secret1"));
    assertTrue(auth.isLoggedIn());
    assertEquals(id, auth.getUserId());

    StartRunner.settle(2000); // the main screen answers the login event first
    LoginManager.INSTANCE.logout();
    assertFalse(login(email, "wrong-password"));
    assertFalse(auth.isLoggedIn());
  }
}
