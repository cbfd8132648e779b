package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import androidx.test.platform.app.InstrumentationRegistry;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.webview.internal.message.DirectMessageWebViewActivity;
import com.google.android.material.navigation.NavigationView;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.StartRunner;

/**
 * Direct messages from the side menu: the row counts the unread ones, the service's page opens with the
 * user's tokens and reading clears the count; the page's close call closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MessagesTest {
  static {
    Seed.startServer();
  }

  @Test
  public void messagesPageOpensWithTokensAndClosesFromThePage() throws Exception {
    Activity main = NotificationsTest.start();
    long n = System.nanoTime();
    Seed hal = Seed.user("hal" + n + "@mail.example", "secret1", "Hal");
    Seed kim = Seed.user("kim" + n + "@mail.example", "secret1", "Kim");
    Seed.operator("sendDirectMessage", kim.id, hal.id, "Hello Hal");
    Seed.operator("sendDirectMessage", kim.id, hal.id, "Are you there?");
    NotificationsTest.login("hal" + n + "@mail.example", "secret1");
    // the login screen closes and the main screen resumes
    InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
    InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
    StartRunner.settle(500);
    // the side menu's row counts the unread messages; reading them clears the count, on the server too
    MenuItem row = ((NavigationView) main.findViewById(R.id.navi_view)).getMenu().findItem(R.id.nav_messages);
    assertEquals("Messages (2)", row.getTitle().toString());

    Activity page = NotificationsTest.tapSideMenu(main, R.id.nav_messages);
    StartRunner.settle(500);
    assertEquals("Messages", row.getTitle().toString());
    assertEquals(0, hal.call("GET", "push/dm/status/", null).getAsJsonArray("results").get(0).getAsJsonObject().get("count").getAsInt());
    assertTrue(page instanceof DirectMessageWebViewActivity);
    WebView web = page.findViewById(R.id.web_view);
    Uri url = Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl());
    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    assertTrue(url.toString(), url.getPath().endsWith("/direct-message"));
    assertEquals(auth.getDeviceKey(), url.getQueryParameter("token"));
    assertEquals(auth.getAccessKey(), url.getQueryParameter("refresh_token"));

    View closeIcon = page.findViewById(R.id.close_icon); // the screen's own close button, over the page
    assertTrue(closeIcon.isShown() && closeIcon.getWidth() > 0);

    // the page closes itself through the common bridge
    Object bridge = Shadows.shadowOf(web).getJavascriptInterface("SpoonCommonBridge");
    Method close = bridge.getClass().getMethod("onClose", String.class);
    close.invoke(bridge, (String) null);
    StartRunner.settle(200);
    assertTrue(page.isFinishing());
  }
}
