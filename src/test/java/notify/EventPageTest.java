package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.login.LoginActivity;
import co.elvovik.webview.internal.SpoonWebViewActivity;
import account.manager.AuthManager;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import start.StartRunner;

/** The main screen's event button, shown while the operator runs an event, opens the event page as the user;
 * the page's sign-in call opens the login screen and, signed in, loads the page again with the user's tokens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EventPageTest {
  static {
    Seed.startServer();
  }

  @Test
  public void theEventButtonOpensTheEventPage() throws Exception {
    Seed.operator("setSetting", "ENABLE_EVENT_FAB", "1"); // the operator runs an event
    long n = System.nanoTime();
    Seed.user("ida" + n + "@mail.example", "secret1", "Ida");
    Activity main = NotificationsTest.start();
    NotificationsTest.login("ida" + n + "@mail.example", "secret1");
    View fab = main.findViewById(R.id.fab_event);
    assertTrue(fab.isShown() && fab.getWidth() > 0);
    fab.performClick();

    Intent next = Shadows.shadowOf(main).getNextStartedActivity();
    Activity page = Robolectric.buildActivity(NotificationsTest.classOf(next), next).setup().get();
    assertTrue(page instanceof SpoonWebViewActivity);
    StartRunner.settle(500);
    assertTrue(StartRunner.texts(page.getWindow().getDecorView()).contains("Event"));
    WebView web = page.findViewById(R.id.web_view);
    Uri url = Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl());
    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    assertTrue(url.toString(), url.getPath().endsWith("/event"));
    assertEquals(auth.getDeviceKey(), url.getQueryParameter("token"));
    assertEquals(auth.getAccessKey(), url.getQueryParameter("refresh_token"));

    // the page's sign-in call: the login screen opens for its result; back signed in, the page loads again as the user
    web.loadUrl(url.buildUpon().clearQuery().appendPath("entry").build().toString()); // the page moved on
    Object bridge = Shadows.shadowOf(web).getJavascriptInterface("SpoonLoginBridge");
    Method signIn = bridge.getClass().getMethod("onLoginEvent", boolean.class);
    signIn.setAccessible(true);
    signIn.invoke(bridge, true);
    ShadowActivity.IntentForResult login = Shadows.shadowOf(page).getNextStartedActivityForResult();
    assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
    Shadows.shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, new Intent()); // LoginActivity.finish's result
    StartRunner.settle(200);
    Uri again = Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl());
    assertEquals(url.getPath(), again.getPath());
    assertEquals(auth.getDeviceKey(), again.getQueryParameter("token"));
    assertEquals(auth.getAccessKey(), again.getQueryParameter("refresh_token"));
  }
}
