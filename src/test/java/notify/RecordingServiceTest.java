/*
 * Signs in a new user, opens the voice profile recorder through the deep link router, grants the
 * permissions and taps record. It then acts as the system by creating and starting the service
 * from the recorded intent. It checks the foreground notification's layout and ongoing flag,
 * waits, taps the same button again and checks that a stop of the service was recorded. The queues
 * of started activities and services are emptied before each step, so only intents caused by that
 * step are read.
 */
package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import co.elvovik.R;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import co.elvovik.profile.voice.AddVoiceProfileActivity;
import co.elvovik.voice.RecordingService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** Recording a voice profile runs the recording service in the foreground with its notification; stopping ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = cast.Microphone.class)
public class RecordingServiceTest {
  static {
    Seed.startServer();
  }

  @Test
  public void recordingRunsTheForegroundService() throws Exception {
    // Nanosecond time keeps the e-mail unique across runs on the shared server.
    long n = System.nanoTime();
    Seed.user("rex" + n + "@mail.example", "secret1", "Rex");
    Activity main = NotificationsTest.start();
    NotificationsTest.login("rex" + n + "@mail.example", "secret1");
    Application app = main.getApplication();
    // the voice profile recorder, from its link
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {}
    // The router gets the link directly, and the recorder it starts is recorded on the main
    // activity, which is why the main activity's queue is watched.
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/voice_profile"));
    NotificationsTest.await(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
    Intent open = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(AddVoiceProfileActivity.class.getName(), open.getComponent().getClassName());
    // Built from the captured intent, so the recorder starts exactly as the router asked.
    Activity add = Robolectric.buildActivity(AddVoiceProfileActivity.class, open).setup().get();
    StartRunner.settle(500);

    // the user allows the microphone at the system prompt and taps record
    Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
        android.Manifest.permission.READ_EXTERNAL_STORAGE);
    // Empties services started earlier, so the next read can only be what the record tap starts.
    while (Shadows.shadowOf(app).getNextStartedService() != null) {}
    // performClick returns true only when a click listener ran, so this also checks that the
    // button is wired.
    assertTrue(add.findViewById(R.id.btn_voice_recording).performClick());
    StartRunner.settle(1000);
    Intent started = Shadows.shadowOf(app).getNextStartedService();
    assertNotNull("no service started", started);
    assertEquals(RecordingService.class.getName(), started.getComponent().getClassName());
    // the system runs the started service: it goes to the foreground with the recording notification
    RecordingService service = Robolectric.buildService(RecordingService.class, started).create().startCommand(0, 1).get();
    Notification shown = Shadows.shadowOf(service).getLastForegroundNotification();
    assertNotNull("no foreground notification", shown);
    assertEquals(R.layout.notificatoin_record, shown.contentView.getLayoutId());
    // The ongoing flag keeps the notification in place while the recording runs.
    assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    StartRunner.settle(3000); // the user speaks past the minimum length

    assertTrue(add.findViewById(R.id.btn_voice_recording).performClick()); // stop
    StartRunner.settle(1000);
    // getNextStoppedService reads a recorded stopService call, so this checks that the app asked
    // for the recording service to stop.
    Intent stopped = Shadows.shadowOf(app).getNextStoppedService();
    assertNotNull("the service is not stopped", stopped);
    assertEquals(RecordingService.class.getName(), stopped.getComponent().getClassName());
  }
}
