package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import co.elvovik.R;
import co.elvovik.login.LoginManager;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** Issue 21: the first start opens no walkthrough; the next start of a guest shows it. */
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

  /** The settings object outlives a test in this process: the start is a fresh install's first run. */
  @Before
  public void freshInstall() {
    co.elvovik.settings.SettingsPrefs.Companion.getInstance().remove2("first_run");
  }

  @After
  public void reset() {
    LoginManager.INSTANCE.logout();
  }

  @Test
  public void walkthroughOnTheSecondStart() throws Exception {
    Activity first = StartRunner.launch();
    StartRunner.settle(9000); // the first run's long splash, then the wait for a deferred deep link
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
