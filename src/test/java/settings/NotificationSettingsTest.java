/*
 * Drives Settings' notification screens against the test server. Covered are marketing push
 * consent and its dialog, and reply-alarm and night-push choices surviving a sign-out and cleared
 * preferences. Also covered are night pushes shown at night only when agreed, a followed DJ's push
 * level, and the switch that covers the followed-DJ list. Server state is read back with the
 * signed-in user's bearer token from the application's AuthManager, so the tests check what the
 * server stored, not only what the screen shows. switchIn finds the first CompoundButton in a
 * subtree, because the switch ids may sit on a container rather than the button. Each test signs
 * out afterwards.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.login.LoginManager;
import co.elvovik.push.SpoonFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** Settings → notification settings and the screens behind its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NotificationSettingsTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * Read once per test instance; token, user id and user item lookups all go through this object
   * during the test.
   */
  private final AuthManager auth = SpoonApplication.Companion.getAuthManager();

  @After
  public void reset() {
    LoginManager.INSTANCE.logout();
  }

  private static CompoundButton switchIn(View view) {
    // The view itself is returned if it is already a switch; otherwise children are searched
    // depth-first in order, the first match wins, and null means none.
    if (view instanceof CompoundButton) return (CompoundButton) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        CompoundButton found = switchIn(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void marketingPushConsentIsKept() throws Exception {
    Activity alarms = Start.settingsRow(R.string.notification_settings_title);
    alarms.findViewById(R.id.tm_marketing).performClick();
    Activity marketing = Start.next(alarms);
    Start.onScreen(marketing.getWindow().getDecorView(), marketing.getString(R.string.settings_push_marketing_title));

    CompoundButton push = switchIn(marketing.findViewById(R.id.switch_push));
    // The switch must start off; a switch already on would make the click below a refusal and not
    // a consent.
    assertTrue(push.isShown() && !push.isChecked());
    push.performClick();
    StartRunner.settle(1000);
    String notice = marketing.getString(R.string.agreement_push_yes); // the consent notice with its date
    View consent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // The dialog's text is matched with contains, not equality, because the consent notice carries
    // its date beside the string.
    assertTrue(StartRunner.texts(consent).stream().anyMatch(t -> t.contains(notice)));
    Start.inScreen(consent.findViewById(R.id.tv_comment));
    Start.onScreen(consent, marketing.getString(R.string.common_ok)); // its button, with its word
    // The first result of the agreements list must have its marketing flag true, so the consent
    // reached the server and not only the screen.
    JsonObject agreement = Start.call("GET", "/agreements/", null, auth.getBearerToken())
        .getAsJsonArray("results").get(0).getAsJsonObject();
    assertTrue(agreement.toString(), agreement.get("marketing").getAsBoolean());
  }

  @Test
  public void replyAlarmAndNightPushComeBackFromTheServer() throws Exception {
    Activity main = Start.launch(true);
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    String email = auth.getUserItem().getEmail();
    Activity alarms = Start.row(Start.menu(main, R.id.nav_settings), R.string.notification_settings_title);
    alarms.findViewById(R.id.cl_alarm_reply).performClick();
    CompoundButton cast = Start.next(alarms).findViewById(R.id.btn_alarm_cast);
    // The reply screen's cast alarm starts on and is switched off, and night push starts off and
    // is switched on; after signing in again the test expects exactly these changed values back.
    assertTrue(cast.isShown() && cast.isChecked());
    cast.performClick();
    alarms.findViewById(R.id.tm_marketing).performClick();
    CompoundButton night = switchIn(Start.next(alarms).findViewById(R.id.switch_night));
    assertFalse(night.isChecked());
    night.performClick();
    StartRunner.settle(1000);

    // signed out, the device's settings gone (a new install); the same user signs in again
    LoginManager.INSTANCE.logout();
    // Clearing the elvovik_config preferences with commit, which writes synchronously, removes any
    // locally kept choices. What the screens show after sign-in must then come from the server.
    RuntimeEnvironment.getApplication().getSharedPreferences("elvovik_config", 0).edit().clear().commit();
    // The listener is an anonymous class, so it writes the outcome into this holder; null means
    // the sign-in has not finished yet.
    AtomicReference<Boolean> signedIn = new AtomicReference<>();
    LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, email, "secret1", new LoginManager.LoginListener() {
      @Override public void onStart() {}
      @Override public void onFinished(boolean success) { signedIn.set(success); }
    });
    // Up to 100 rounds of a 100 ms settle, about 10 seconds; the loop ends when the listener
    // reports either outcome, and the next line checks that it succeeded.
    for (int i = 0; i < 100 && signedIn.get() == null; i++) StartRunner.settle(100);
    assertTrue(auth.isLoggedIn());
    StartRunner.settle(2000);

    // The settings screen is opened afresh from the menu, so the values below are read from newly
    // built screens.
    alarms = Start.row(Start.menu(main, R.id.nav_settings), R.string.notification_settings_title);
    alarms.findViewById(R.id.cl_alarm_reply).performClick();
    Activity reply = Start.next(alarms);
    assertFalse(((CompoundButton) reply.findViewById(R.id.btn_alarm_cast)).isChecked());
    // The talk alarm was never touched, so it must come back on, as it started; only cast changes.
    assertTrue(((CompoundButton) reply.findViewById(R.id.btn_alarm_talk)).isChecked());
    alarms.findViewById(R.id.tm_marketing).performClick();
    assertTrue(switchIn(Start.next(alarms).findViewById(R.id.switch_night)).isChecked());
  }

  /** A new follower's push handed to the messaging service (the host's part); the notifications now posted. */
  private static int pushAndCount(SpoonFirebaseMessagingService service) throws Exception {
    Bundle data = new Bundle();
    data.putString("msg_id", "PUSH_USER_NEW_FOLLOWER");
    // The push's id and its arguments go in as bundle data, the form in which the service receives
    // a remote message.
    data.putString("msg_args", "[\"Dan\",\"7\"]");
    service.onMessageReceived(new RemoteMessage(data));
    StartRunner.settle(500);
    // The shadow NotificationManager counts every notification posted so far, so the count is
    // cumulative across calls; the night test compares the second count with the first.
    return Shadows.shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE)).size();
  }

  @Test
  public void nightPushShowsAtNightOnlyWhenAgreed() throws Exception {
    TimeZone zone = TimeZone.getDefault();
    // Finds the zone offset that makes the local hour 2. At 20:00 UTC, floorMod(2 - 20, 24) = 6,
    // giving GMT+06:00. At 10:00 UTC it is 16, which is over 12, so it becomes -8 and gives
    // GMT-08:00; both are 02:00 locally.
    int offset = Math.floorMod(2 - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
    // %+03d gives a sign and two digits, so -8 becomes "-08" and the zone id "GMT-08:00".
    TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
    try { // it is two at night here
      Activity alarms = Start.settingsRow(R.string.notification_settings_title);
      alarms.findViewById(R.id.tm_marketing).performClick();
      CompoundButton night = switchIn(Start.next(alarms).findViewById(R.id.switch_night));
      // One service instance is built and reused, so both pushes go through the same object.
      SpoonFirebaseMessagingService service = Robolectric.buildService(SpoonFirebaseMessagingService.class).create().get();
      night.performClick(); // agreed
      StartRunner.settle(500);
      int shown = pushAndCount(service);
      // With night push agreed at two at night, exactly one notification must be posted.
      assertEquals(1, shown);
      night.performClick(); // declined
      StartRunner.settle(500);
      // After declining, the count must stay as it was, meaning the second push posted nothing.
      assertEquals(shown, pushAndCount(service));
    } finally {
      // The default time zone is JVM-wide, so it is restored even when an assertion fails.
      TimeZone.setDefault(zone);
    }
  }

  @Test
  public void followedDjsPushLevelIsKept() throws Exception {
    String dj = "Followed DJ";
    int djId = Start.otherUser(dj);
    Activity main = Start.launch(true);
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    // The follow is made straight on the server, so the list screen opened next must show the DJ
    // without any follow in the UI.
    Start.call("POST", "/users/" + djId + "/follow/", null, auth.getBearerToken());
    Activity alarms = Start.row(Start.menu(main, R.id.nav_settings), R.string.notification_settings_title);
    alarms.findViewById(R.id.cl_alarm_fan_bj).performClick();
    Activity following = Start.next(alarms);
    RecyclerView rows = following.findViewById(R.id.rv_followings);
    // The first row must carry both the DJ's name and the "all" status before the level is
    // changed.
    assertTrue(StartRunner.texts(rows).toString(), StartRunner.texts(rows.getChildAt(0)).containsAll(
        List.of(dj, following.getString(R.string.settings_notification_status_all))));
    Start.onScreen(rows.getChildAt(0), dj);
    Start.onScreen(rows.getChildAt(0), following.getString(R.string.settings_notification_status_all));
    rows.getChildAt(0).findViewById(R.id.tv_push_type).performClick();
    StartRunner.settle(300);
    Dialog levels = ShadowDialog.getLatestDialog();
    assertTrue(StartRunner.texts(levels.getWindow().getDecorView()).contains(
        following.getString(R.string.settings_notification_status_title, dj)));
    RecyclerView choices = levels.findViewById(R.id.rv_select);
    String none = following.getString(R.string.settings_notification_status_none);
    // Every choice row whose texts include the "none" wording is clicked; the rows are matched by
    // text because their order isn't fixed here.
    for (int i = 0; i < choices.getChildCount(); i++) {
      if (StartRunner.texts(choices.getChildAt(i)).contains(none)) choices.getChildAt(i).performClick();
    }
    StartRunner.settle(500);
    levels.findViewById(R.id.btn_ok).performClick();
    StartRunner.settle(1000);
    assertTrue(StartRunner.texts(rows).toString(), StartRunner.texts(rows.getChildAt(0)).contains(none));
    // After choosing none and confirming, the first push setting on the server must have push
    // level 0.
    assertEquals(0, Start.call("GET", "/push/bj/", null, auth.getBearerToken()).getAsJsonArray("results").get(0)
        .getAsJsonObject().get("push_level").getAsInt());
  }

  @Test
  public void followedDjsSwitchOffCoversTheList() throws Exception {
    int djId = Start.otherUser("Quiet DJ");
    Activity main = Start.launch(true);
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    Start.call("POST", "/users/" + djId + "/follow/", null, auth.getBearerToken());
    Activity alarms = Start.row(Start.menu(main, R.id.nav_settings), R.string.notification_settings_title);
    alarms.findViewById(R.id.cl_alarm_fan_bj).performClick();
    Activity following = Start.next(alarms);
    CompoundButton all = following.findViewById(R.id.btn_alarm_fan_bj);
    View cover = following.findViewById(R.id.view_list_disable);
    assertTrue(all.isChecked());
    assertFalse(cover.isShown());
    all.performClick();
    StartRunner.settle(1000);
    assertFalse(all.isChecked());
    assertTrue(cover.isShown() && cover.getHeight() > 0); // the DJs' rows are under it, out of reach
    // The user's push_settings must have its bj flag false once the switch is off.
    assertFalse(Start.call("GET", "/users/" + auth.getUserId() + "/", null, auth.getBearerToken())
        .getAsJsonArray("results").get(0).getAsJsonObject().getAsJsonObject("push_settings").get("bj").getAsBoolean());
  }
}
