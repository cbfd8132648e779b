/*
 * Checks that deep links handed to DeepLinkRouter while the main activity runs open what they
 * name. Every test launches the main activity, drains the started-activity queue, sends a scheme
 * URI, waits, and takes the next started activity or intent to assert its class and texts. The
 * device-settings link leads to a system intent, so that test inspects the intent's action and
 * package extra instead of an activity. linksOpenTheirPages walks a table of links and gathers
 * every failure into one message.
 */
package settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** A deep link opened while the app runs reaches the page it names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DeepLinkTest extends LinkTests {
  /**
   * The user link with the other user's id must open ProfileActivity, keep it open after settling,
   * and show that user's name.
   */
  @Test
  public void userLinkOpensTheProfile() throws Exception {
    int other = Start.otherUser("Linked user");
    Activity main = Start.launch(true);
    while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    // what DeepLinkActivity does with a link opened while the app runs
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/user?user_id=" + other));
    // A fixed settle, not a poll; Start.next then expects the start already queued.
    StartRunner.settle(1500);
    Activity profile = Start.next(main);
    assertTrue(profile.toString(), profile instanceof co.elvovik.user.ProfileActivity);
    StartRunner.settle(2000);
    assertFalse(profile.isFinishing());
    // contains needs an exact entry among the collected texts, not a substring.
    List<String> texts = StartRunner.texts(profile.getWindow().getDecorView());
    assertTrue(texts.toString(), texts.contains("Linked user"));
  }

  /**
   * setting_device leads to the system's app notification settings, so the intent itself is
   * checked; the launch here passes false.
   */
  @Test
  public void deviceLinkOpensTheAppsNotificationSettings() throws Exception {
    Activity main = Start.launch(false);
    while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/setting_device"));
    StartRunner.settle(1500);
    android.content.Intent device = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
    // The intent must carry ACTION_APP_NOTIFICATION_SETTINGS and name this app's package in
    // EXTRA_APP_PACKAGE.
    assertTrue(String.valueOf(device), device != null
        && android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(device.getAction())
        && main.getPackageName().equals(device.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE)));
  }

  /**
   * Both links are taken with Start.next(main), so each page must be started from the main
   * activity, the alarm page left open beneath the second.
   */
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

  /** Links to a cast, a talk, a search, the notifications and the linked accounts open their pages on what they name. */
  @Test
  public void linksOpenTheirPages() throws Exception {
    // The other user's cast and talk supply ids and titles the pages must show.
    int other = Start.otherUser("Link DJ");
    int cast = Start.call("POST", "/casts/", java.util.Map.of("title", "Evening song", "voice_key", "cast/evening.m4a"),
        Start.other).getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    int talk = Start.call("POST", "/talks/", java.util.Map.of("title", "Night talk", "text", "Who is up?"),
        Start.other).getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    Activity main = Start.launch(true);
    // A positive id confirms the other user was created.
    assertTrue(other > 0);
    // Row: link path, expected class, text the page must contain, and whether that text must also
    // be on screen; the last two rows pass false and are checked only among the texts.
    Object[][] links = {
        {"cast?object_id=" + cast, co.elvovik.cast.CastActivity.class, "Evening song", true},
        {"talk?object_id=" + talk, co.elvovik.talk.TalkSingleActivity.class, "Night talk", true},
        {"search_page?keyword=Moon", co.elvovik.search.SearchActivity.class, "Moon", true},
        {"activity_page", co.elvovik.home.noti.NotificationsActivity.class,
            main.getString(co.elvovik.R.string.notification_title), false}, // its collapsing title
        {"connect_account", co.elvovik.login.accountlink.AccountLinkedActivity.class,
            main.getString(co.elvovik.R.string.menu_account_linked), false},
    };
    StringBuilder failed = new StringBuilder();
    for (Object[] link : links) {
      // Drains per link so an earlier page's start is not taken for this one.
      while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what came before
      DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/" + link[0]));
      // Up to 100 polls with settle(100) until a start is queued.
      for (int i = 0; i < 100 && org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() == null; i++) {
        StartRunner.settle(100);
      }
      Activity page = Start.next(main);
      List<String> texts = StartRunner.texts(page.getWindow().getDecorView());
      // Class and text come first; the on-screen check runs only when both hold and the row asks
      // for it.
      if (!((Class<?>) link[1]).isInstance(page) || !texts.contains(link[2])) {
        failed.append(link[0]).append(": ").append(page).append(' ').append(texts).append('\n');
      } else if ((Boolean) link[3]) {
        try {
          // An onScreen failure is caught so the remaining links still run.
          Start.onScreen(page.getWindow().getDecorView(), (String) link[2]);
        } catch (AssertionError e) {
          failed.append(link[0]).append(": ").append(e.getMessage()).append('\n');
        }
      }
      // Each page is finished before the next link.
      page.finish();
    }
    assertTrue(failed.toString(), failed.length() == 0);
  }
}
