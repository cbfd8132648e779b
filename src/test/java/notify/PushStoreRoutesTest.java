/*
 * Starts the app from its launcher through PushTest.start, signs in a new user and hands two store
 * pushes to a newly created messaging service through PushTest.push. Each returned intent is
 * checked for the screen it opens. The membership intent is then used to build the subscriptions
 * screen, and its tabs are checked for the second tab being selected.
 */
package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import co.elvovik.R;
import co.elvovik.push.SpoonFirebaseMessagingService;
import co.elvovik.store.ExchangeWebActivity;
import co.elvovik.subscribe.view.MySubscriptionActivity;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import start.StartRunner;

/**
 * The store's pushes opened from their notifications: an exchange push opens the spoon exchange, a gifted
 * membership's push opens my subscriptions on its subscribed tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PushStoreRoutesTest {
  static {
    Seed.startServer();
  }

  /**
   * Both fields are set in the test before push is called; the wrapper passes them to the shared
   * static helper.
   */
  private ActivityController<? extends Activity> main;
  private SpoonFirebaseMessagingService service;

  private Intent push(String msgId, String args) throws Exception {
    return PushTest.push(main, service, msgId, args);
  }

  @Test
  public void exchangeAndMembershipPushesOpenTheirPages() throws Exception {
    main = PushTest.start();
    long n = System.nanoTime();
    Seed.user("eve" + n + "@mail.example", "secret1", "Eve");
    NotificationsTest.login("eve" + n + "@mail.example", "secret1");
    // Built after login; push hands each message straight to onMessageReceived on this instance.
    service = Robolectric.buildService(SpoonFirebaseMessagingService.class).create().get();

    // The args are a JSON array string, and the exchange push is sent with an empty one.
    Intent exchange = push("PUSH_EXCHANGE_REQUEST", "[]");
    assertEquals(ExchangeWebActivity.class.getName(), exchange.getComponent().getClassName());

    // The gifted membership push carries the giver's name as its only argument.
    Intent membership = push("PUSH_PRESENT_STORE_SUBSCRIPTION_ITEM", "[\"Dan\"]");
    assertEquals(MySubscriptionActivity.class.getName(), membership.getComponent().getClassName());
    Activity page = Robolectric.buildActivity(MySubscriptionActivity.class, membership).setup().get();
    // Gives the screen time to load before its tabs are read.
    StartRunner.settle(1500);
    TabLayout tabs = page.findViewById(R.id.tabs);
    // Index 1 is the second tab, which the push's intent should select.
    assertEquals(1, tabs.getSelectedTabPosition());
    settings.Start.inScreen(tabs.getTabAt(1).view);
    assertTrue(tabs.getTabAt(1).view.isSelected());
  }
}
