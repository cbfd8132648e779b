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
import co.elvovik.R;
import co.elvovik.push.SpoonFirebaseMessagingService;
import co.elvovik.store.ExchangeWebActivity;
import co.elvovik.subscribe.view.MySubscriptionActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import start.StartRunner;

/**
 * Issue 20: the store's pushes opened from their notifications: an exchange push opens the spoon exchange, a gifted
 * membership's push opens my subscriptions on its subscribed tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PushStoreRoutesTest {
  static {
    Seed.startServer();
  }

  private ActivityController<? extends Activity> main;
  private SpoonFirebaseMessagingService service;

  /** The messaging service gets the push (the host's part); the user taps the notification it posts. */
  private Intent push(String msgId, String args) throws Exception {
    Bundle data = new Bundle();
    data.putString("msg_id", msgId);
    data.putString("msg_args", args);
    NotificationManager manager =
        (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    List<Notification> before = Shadows.shadowOf(manager).getAllNotifications();
    service.onMessageReceived(new RemoteMessage(data));
    StartRunner.settle(300);
    Notification shown = Shadows.shadowOf(manager).getAllNotifications().stream()
        .filter(x -> !before.contains(x) && x.contentIntent != null).findFirst().get();
    while (Shadows.shadowOf(main.get()).getNextStartedActivity() != null) {} // what came before
    main.newIntent(Shadows.shadowOf(shown.contentIntent).getSavedIntent());
    NotificationsTest.await(() -> Shadows.shadowOf(main.get()).peekNextStartedActivity() != null);
    return Shadows.shadowOf(main.get()).getNextStartedActivity();
  }

  @Test
  public void exchangeAndMembershipPushesOpenTheirPages() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    StartRunner.bindPlayService(app);
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    main = Robolectric.buildActivity(NotificationsTest.classOf(launcher), launcher).setup();
    long n = System.nanoTime();
    Seed.user("eve" + n + "@mail.example", "secret1", "Eve");
    NotificationsTest.login("eve" + n + "@mail.example", "secret1");
    service = Robolectric.buildService(SpoonFirebaseMessagingService.class).create().get();

    Intent exchange = push("PUSH_EXCHANGE_REQUEST", "[]");
    assertEquals(ExchangeWebActivity.class.getName(), exchange.getComponent().getClassName());

    Intent membership = push("PUSH_PRESENT_STORE_SUBSCRIPTION_ITEM", "[\"Dan\"]");
    assertEquals(MySubscriptionActivity.class.getName(), membership.getComponent().getClassName());
    Activity page = Robolectric.buildActivity(MySubscriptionActivity.class, membership).setup().get();
    StartRunner.settle(1500);
    TabLayout tabs = page.findViewById(R.id.tabs);
    assertEquals(1, tabs.getSelectedTabPosition());
    settings.Start.inScreen(tabs.getTabAt(1).view);
    assertTrue(tabs.getTabAt(1).view.isSelected());
  }
}
