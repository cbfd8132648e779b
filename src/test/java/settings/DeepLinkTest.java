package settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import co.elvovik.login.LoginManager;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** Issue 21: a deep link opened while the app runs reaches the page it names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DeepLinkTest {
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
  public void userLinkOpensTheProfile() throws Exception {
    int other = Start.otherUser("Linked user");
    Activity main = Start.launch(true);
    while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    // what DeepLinkActivity does with a link opened while the app runs
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/user?user_id=" + other));
    StartRunner.settle(1500);
    Activity profile = Start.next(main);
    assertTrue(profile.toString(), profile instanceof co.elvovik.user.ProfileActivity);
    StartRunner.settle(2000);
    assertFalse(profile.isFinishing());
    List<String> texts = StartRunner.texts(profile.getWindow().getDecorView());
    assertTrue(texts.toString(), texts.contains("Linked user"));
  }
}
