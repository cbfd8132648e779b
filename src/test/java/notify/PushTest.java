package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import co.elvovik.cast.CastSingleActivity;
import co.elvovik.domain.models.Author;
import co.elvovik.domain.models.CastItem;
import co.elvovik.push.SpoonFirebaseMessagingService;
import co.elvovik.user.ProfileActivity;
import co.elvovik.webview.internal.message.DirectMessageWebViewActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import start.StartRunner;

/** Issue 20: a push handed to the messaging service shows its notification, and opening it routes to its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
  static {
    Seed.startServer();
  }

  private ActivityController<? extends Activity> main;
  private SpoonFirebaseMessagingService service;

  /** The messaging service gets the push (the host's part); the user taps the notification it posts. */
  private Intent push(String msgId, String args) throws Exception {
    Bundle data = new Bundle();
    if (msgId != null) data.putString("msg_id", msgId);
    data.putString("msg_args", args);
    NotificationManager manager =
        (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    int before = Shadows.shadowOf(manager).size();
    service.onMessageReceived(new RemoteMessage(data));
    StartRunner.settle(300);
    List<Notification> all = Shadows.shadowOf(manager).getAllNotifications();
    if (msgId == null) {
      assertEquals(before, all.size());
      return null;
    }
    assertEquals(before + 1, all.size());
    Notification shown = all.get(all.size() - 1);
    // the host hands the tapped notification's intent to the running main screen
    main.newIntent(Shadows.shadowOf(shown.contentIntent).getSavedIntent());
    NotificationsTest.await(() -> Shadows.shadowOf(main.get()).peekNextStartedActivity() != null);
    return Shadows.shadowOf(main.get()).getNextStartedActivity();
  }

  @Test
  public void pushesShowAndOpenTheirScreens() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    StartRunner.bindPlayService(app);
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    main = Robolectric.buildActivity(NotificationsTest.classOf(launcher), launcher).setup();
    long n = System.nanoTime();
    Seed.user("carol" + n + "@mail.example", "secret1", "Carol");
    Seed dan = Seed.user("dan" + n + "@mail.example", "secret1", "Dan");
    NotificationsTest.login("carol" + n + "@mail.example", "secret1");
    JsonObject body = new JsonObject();
    body.addProperty("title", "Evening song");
    body.addProperty("voice_key", "cast/evening.m4a");
    int castId = dan.call("POST", "casts/", body).getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    service = Robolectric.buildService(SpoonFirebaseMessagingService.class).create().get();

    push(null, "[\"Dan\",\"" + dan.id + "\"]"); // no message id: dropped

    Intent cast = push("PUSH_CAST_NEW_POST", "[\"Dan\",\"" + castId + "\",\"Evening song\"]");
    assertEquals(CastSingleActivity.class.getName(), cast.getComponent().getClassName());
    assertEquals(castId, ((CastItem) cast.getParcelableExtra("spoon_cast_item")).getId());

    Intent profile = push("PUSH_USER_NEW_FOLLOWER", "[\"Dan\",\"" + dan.id + "\"]");
    assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
    assertEquals(dan.id, ((Author) profile.getParcelableExtra("user")).getId());

    Intent message = push("PUSH_DIRECT_MESSAGE", "[\"Dan\",\"hi\",\"room7\",\"" + dan.id + "\"]");
    assertEquals(DirectMessageWebViewActivity.class.getName(), message.getComponent().getClassName());
    assertTrue(message.getStringExtra("INTENT_EXTRA_URL").endsWith("direct-message"));
    assertTrue(message.getStringExtra("INTENT_EXTRA_URL_QUERY").contains("\"room_id\":\"room7\""));
  }
}
