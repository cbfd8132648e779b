package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import co.elvovik.R;
import co.elvovik.login.LoginManager;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** Issue 21: the first start goes to the main screen; the next start of a guest shows the walkthrough. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OnboardingTest {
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
  public void walkthroughOnTheSecondStart() throws Exception {
    Activity first = StartRunner.launch();
    StartRunner.settle(9000); // the first run's long splash, then the wait for a deferred deep link
    assertEquals(List.of("app.home.live.HomeFragment"), StartRunner.fragments(first));
    for (Intent i; (i = Shadows.shadowOf(first).getNextStartedActivity()) != null; ) {
      assertTrue(i.toString(), i.getComponent() == null
          || !i.getComponent().getClassName().endsWith("WalkthroughActivity"));
    }
    first.finish();

    Activity second = StartRunner.launch();
    StartRunner.settle(4000);
    Activity walkthrough = Start.next(second);
    assertEquals("co.elvovik.walkthrough.WalkthroughActivity", walkthrough.getClass().getName());
    StartRunner.settle(1000);
    List<String> texts = StartRunner.texts(walkthrough.getWindow().getDecorView());
    assertTrue(texts.toString(), texts.contains(walkthrough.getString(R.string.onboarding_guide1_text_b)));
  }
}
