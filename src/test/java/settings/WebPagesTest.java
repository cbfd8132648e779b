/*
 * Runs under Robolectric with the Korean region and the local server set up in the static block,
 * so the application sees both when it is created. Each test opens an authenticated web page,
 * either from a Settings row or from the side menu. It reads the URL last loaded into the page's
 * WebView and checks that the query carries the user id and keys held by AuthManager. Two tests
 * then call the page's JavaScript bridge object by reflection and check how the app reacts. reset
 * logs out after every test.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebView;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.login.LoginManager;
import java.lang.reflect.Method;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** The authenticated web pages behind Settings (Korea shows them), their URL and JS bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WebPagesTest {
  static {
    System.setProperty("stub.country", "kr"); // the region whose Settings list both pages
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      // Wrapping the checked exception lets the static block throw; the class then fails to
      // initialise and its tests error out instead of running with no server.
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * Holds the keys that the page URLs must carry, read from the application's AuthManager.
   */
  private final AuthManager auth = SpoonApplication.Companion.getAuthManager();

  @After
  public void reset() {
    // Ends the session so the next test does not inherit this test's sign-in.
    LoginManager.INSTANCE.logout();
  }

  /** Settings' row titled [title]: the web page it opens, under that title. */
  private static Activity openPage(int title) throws Exception {
    Activity page = Start.settingsRow(title);
    Start.onScreen(page.getWindow().getDecorView(), page.getString(title));
    android.view.View close = page.findViewById(R.id.close_button);
    Start.inScreen(close);
    // Density converts dp to pixels: at density 2.0 the button must be at least 72 px tall.
    assertTrue(close.getHeight() >= 36 * page.getResources().getDisplayMetrics().density); // a finger can hit it
    return page;
  }

  /** What the page's script does: a call through the bridge the app added under [name]. */
  private static void callBridge(WebView web, String name, String method, Object... args) throws Exception {
    // Gives the object the app registered under name with addJavascriptInterface, as the page's
    // script would reach it.
    Object bridge = Shadows.shadowOf(web).getJavascriptInterface(name);
    for (Method m : bridge.getClass().getMethods()) {
      // Matches on the method name only, so args must fit that method's parameters; the tests pass
      // only strings.
      if (m.getName().equals(method)) m.invoke(bridge, args);
    }
    // Runs the main looper for 300 ms so that work the bridge posts to the UI thread is done
    // before the assertions.
    StartRunner.settle(300);
  }

  @Test
  public void careCentreGetsTheTokensAndClosesFromThePage() throws Exception {
    Activity page = openPage(R.string.settings_complaints);
    WebView web = page.findViewById(R.id.web_view);
    Uri url = Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl());
    // The names cross over: "token" must carry the device key and "refresh_token" the access key.
    assertEquals(String.valueOf(auth.getUserId()), url.getQueryParameter("user_id"));
    assertEquals(auth.getDeviceKey(), url.getQueryParameter("token"));
    assertEquals(auth.getAccessKey(), url.getQueryParameter("refresh_token"));

    // The close call from the page must finish the activity that hosts it.
    callBridge(web, "SpoonCommonBridge", "onClose", "done");
    assertTrue(page.isFinishing());
  }

  @Test
  public void musicReportShowsThePagesResult() throws Exception {
    Activity page = openPage(R.string.menu_music_report);
    WebView web = page.findViewById(R.id.web_view);
    Uri url = Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl());
    assertEquals(auth.getBearerToken(), url.getQueryParameter("token"));

    // The page reports a result with two strings; the dialog must show the second one, "3",
    // somewhere in its texts.
    callBridge(web, "android", "setMessage", "200", "3");
    Dialog dialog = ShadowDialog.getLatestDialog();
    List<String> texts = StartRunner.texts(dialog.getWindow().getDecorView());
    assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("3")));
  }

  @Test
  public void customerCentreFromTheSideMenuNamesTheUser() throws Exception {
    Activity main = Start.launch(true);
    // Each call removes one started intent from the shadow's queue; the loop stops once the queue
    // is empty.
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    Activity page = Start.menu(main, R.id.nav_customer);
    Start.onScreen(page.getWindow().getDecorView(), page.getString(R.string.customer_title));
    Start.inScreen(page.findViewById(R.id.btn_close));
    Uri url = Uri.parse(Shadows.shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    assertEquals(String.valueOf(auth.getUserId()), url.getQueryParameter("userId"));
    assertEquals("Setter", url.getQueryParameter("nickname"));
  }
}
