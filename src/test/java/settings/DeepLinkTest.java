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

  @Test
  public void deviceLinkOpensTheAppsNotificationSettings() throws Exception {
    Activity main = Start.launch(false);
    while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/setting_device"));
    StartRunner.settle(1500);
    android.content.Intent device = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
    assertTrue(String.valueOf(device), device != null
        && android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(device.getAction())
        && main.getPackageName().equals(device.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE)));
  }

  @Test
  public void settingLinksOpenTheNotificationSettings() throws Exception {
    Activity main = Start.launch(true);
    while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/setting_notification"));
    StartRunner.settle(1500);
    Activity alarms = Start.next(main);
    assertTrue(alarms.toString(), alarms instanceof co.elvovik.settings.alarm.AlarmSettingsActivity);
    Start.onScreen(alarms.getWindow().getDecorView(), alarms.getString(co.elvovik.R.string.notification_settings_title));
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/setting_marketing"));
    StartRunner.settle(1500);
    Activity marketing = Start.next(main);
    assertTrue(marketing.toString(), marketing instanceof co.elvovik.settings.alarm.marketing.MarketingAlarmActivity);
    Start.onScreen(marketing.getWindow().getDecorView(), marketing.getString(co.elvovik.R.string.settings_push_marketing_title));
  }
}
