/*
 * Tests push handling end to end without Firebase delivery: a RemoteMessage built from a bundle
 * goes straight to the app's messaging service, the new notification is found by comparing the
 * notification manager's lists before and after, and its content intent is handed to the main
 * activity as a new intent. The static push and start helpers are shared with PushStoreRoutesTest;
 * start comes first, and the service is built after login. The single test seeds a cast, a talk, a
 * post with a comment and a live on the server. It checks each push type's target activity and
 * extras, and that a push without a message id posts nothing.
 */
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
import co.elvovik.domain.models.LiveItem;
import co.elvovik.domain.models.TalkItem;
import co.elvovik.live.LiveActivity;
import co.elvovik.profile.board.dj.posts.details.PostDetailsActivity;
import co.elvovik.store.itemstore.ItemStoreActivity;
import co.elvovik.talk.TalkSingleActivity;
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

/**
 * A push handed to the messaging service shows its notification, and opening it routes to its screen
 * (a cast, a profile, direct messages, a talk, a post, the item store's gift box, a live).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
  static {
    Seed.startServer();
  }

  /**
   * Set at the start of the test; the instance push wrapper passes them to the static helper.
   */
  private ActivityController<? extends Activity> main;
  private SpoonFirebaseMessagingService service;

  private Intent push(String msgId, String args) throws Exception {
    return push(main, service, msgId, args);
  }

  /** The messaging service gets the push (the host's part); the user taps the notification it posts. */
  static Intent push(ActivityController<? extends Activity> main, SpoonFirebaseMessagingService service,
      String msgId, String args) throws Exception {
    Bundle data = new Bundle();
    // msg_id is left out when null, to send a push without an id; msg_args is always put, as a
    // JSON array string whose order differs by push type.
    if (msgId != null) data.putString("msg_id", msgId);
    data.putString("msg_args", args);
    NotificationManager manager =
        (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    // Snapshot taken before delivery, so the new notification can be told apart from those posted
    // by earlier pushes.
    List<Notification> before = Shadows.shadowOf(manager).getAllNotifications();
    service.onMessageReceived(new RemoteMessage(data));
    // Gives the service 300 ms of app time to post before the list is read again.
    StartRunner.settle(300);
    List<Notification> all = Shadows.shadowOf(manager).getAllNotifications();
    if (msgId == null) {
      // A push without an id must post nothing: the count stays the same, and no intent is
      // returned.
      assertEquals(before.size(), all.size());
      return null;
    }
    // the new one the user taps (a live push also replaces its group's summary, which opens nothing)
    Notification shown = all.stream().filter(x -> !before.contains(x) && x.contentIntent != null).findFirst().get();
    while (Shadows.shadowOf(main.get()).getNextStartedActivity() != null) {} // what the start opened (the walkthrough)
    // the host hands the tapped notification's intent to the running main screen
    main.newIntent(Shadows.shadowOf(shown.contentIntent).getSavedIntent());
    // peek waits without consuming the intent; get then takes it off the queue, so the next push
    // starts with an empty queue.
    NotificationsTest.await(() -> Shadows.shadowOf(main.get()).peekNextStartedActivity() != null);
    return Shadows.shadowOf(main.get()).getNextStartedActivity();
  }

  /** The app started from its launcher, with the messaging host's provider and the play service. */
  static ActivityController<? extends Activity> start() throws Exception {
    // Unlike NotificationsTest.start, this returns the controller, so push can call newIntent on
    // the same running main activity.
    Application app = RuntimeEnvironment.getApplication();
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    StartRunner.bindPlayService(app);
    // The launch intent comes from the package manager, so the activity the manifest names as the
    // launcher is the one built.
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    return Robolectric.buildActivity(NotificationsTest.classOf(launcher), launcher).setup();
  }

  @Test
  public void pushesShowAndOpenTheirScreens() throws Exception {
    main = start();
    // Nanosecond time keeps each run's e-mails unique on the shared server.
    long n = System.nanoTime();
    Seed carol = Seed.user("carol" + n + "@mail.example", "secret1", "Carol");
    Seed dan = Seed.user("dan" + n + "@mail.example", "secret1", "Dan");
    NotificationsTest.login("carol" + n + "@mail.example", "secret1");
    JsonObject body = new JsonObject();
    body.addProperty("title", "Evening song");
    body.addProperty("voice_key", "cast/evening.m4a");
    // The new cast's id is read from the first item of results; it is sent as a string in the push
    // args and compared with the parceled item's id.
    int castId = dan.call("POST", "casts/", body).getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    service = Robolectric.buildService(SpoonFirebaseMessagingService.class).create().get();

    push(null, "[\"Dan\",\"" + dan.id + "\"]"); // no message id: dropped

    // Args here are the sender's name, the cast id and the title.
    Intent cast = push("PUSH_CAST_NEW_POST", "[\"Dan\",\"" + castId + "\",\"Evening song\"]");
    assertEquals(CastSingleActivity.class.getName(), cast.getComponent().getClassName());
    assertEquals(castId, ((CastItem) cast.getParcelableExtra("spoon_cast_item")).getId());

    Intent profile = push("PUSH_USER_NEW_FOLLOWER", "[\"Dan\",\"" + dan.id + "\"]");
    assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
    assertEquals(dan.id, ((Author) profile.getParcelableExtra("user")).getId());

    // Args are the name, the text, the room id and the sender id; the room id must appear quoted,
    // as a JSON value, in the URL query extra.
    Intent message = push("PUSH_DIRECT_MESSAGE", "[\"Dan\",\"hi\",\"room7\",\"" + dan.id + "\"]");
    assertEquals(DirectMessageWebViewActivity.class.getName(), message.getComponent().getClassName());
    assertTrue(message.getStringExtra("INTENT_EXTRA_URL").endsWith("direct-message"));
    assertTrue(message.getStringExtra("INTENT_EXTRA_URL_QUERY").contains("\"room_id\":\"room7\""));

    body = new JsonObject();
    body.addProperty("title", "Night talk");
    body.addProperty("text", "Who is up?");
    int talkId = dan.call("POST", "talks/", body).getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    Intent talk = push("PUSH_TALK_INVITE_ME", "[\"Dan\",\"" + talkId + "\",\"Night talk\"]");
    assertEquals(TalkSingleActivity.class.getName(), talk.getComponent().getClassName());
    assertEquals(talkId, ((TalkItem) talk.getParcelableExtra("spoon_talk_item")).getId());

    body = new JsonObject();
    body.addProperty("contents", "Tell me your song");
    body.addProperty("visibleOption", "ALL");
    // Creating a post returns the id at the top level, while casts, talks and lives wrap it in
    // results.
    int postId = carol.call("POST", "posts/", body).get("id").getAsInt();
    body = new JsonObject();
    body.addProperty("contents", "Moon river");
    int commentId = dan.call("POST", "posts/" + postId + "/comments/", body).get("commentId").getAsInt();
    // For this push the post id comes first, before the comment id, the commenter's name and the
    // comment.
    Intent post = push("PUSH_POST_NEW_COMMENT", "[\"" + postId + "\",\"" + commentId + "\",\"Dan\",\"Moon river\"]");
    assertEquals(PostDetailsActivity.class.getName(), post.getComponent().getClassName());
    // The details screen is built from the routed intent to check that it loads both the post and
    // the comment.
    Activity details = Robolectric.buildActivity(PostDetailsActivity.class, post).setup().get();
    NotificationsTest.await(() -> StartRunner.texts(details.getWindow().getDecorView()).containsAll(
        List.of("Tell me your song", "Moon river")));
    details.finish();

    Intent store = push("PUSH_PRESENT_STORE_ITEM", "[\"Dan\"]");
    assertEquals(ItemStoreActivity.class.getName(), store.getComponent().getClassName());
    // is_gift defaults to false, so only a true extra set by the route passes.
    assertTrue(store.getBooleanExtra("is_gift", false));

    body = new JsonObject();
    body.addProperty("title", "Late show");
    int liveId = dan.call("POST", "lives/", body).getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    // Four args, the live id sent as a string like the other ids.
    Intent live = push("PUSH_CAST_NEW_LIVE", "[\"Dan\",\"" + liveId + "\",\"Late show\",\"false\"]");
    assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
    assertEquals(liveId, ((LiveItem) live.getParcelableExtra("live_item")).getId());
  }
}
