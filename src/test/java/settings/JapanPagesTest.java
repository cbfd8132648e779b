/*
 * Runs with the stub country set to jp, and checks two things on Settings' terms screen. It must
 * list the special law and fund settlement law rows, and each of its three rows must open a page
 * with the right title and a URL under /jp/. The helper opens taps one row, settles, takes the
 * next started activity, and checks its title, its close button and the web view's last loaded
 * URL. After each test the user is signed out.
 */
package settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import co.elvovik.R;
import co.elvovik.login.LoginManager;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** Settings' terms row in Japan, which adds the special law notice and the fund settlement law. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class JapanPagesTest {
  static {
    // Set before the server starts on the next line, so the country is in place for everything the
    // class starts.
    System.setProperty("stub.country", "jp");
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @After
  public void reset() {
    LoginManager.INSTANCE.logout();
  }

  /** Taps the row [row] of the terms screen: the page it opens shows [title] and loads Japan's [page]. */
  private static void opens(Activity rules, int row, int title, String page) throws Exception {
    View tap = rules.findViewById(row);
    // The row must be shown and laid out with a nonzero size, not only present in the tree, so a
    // collapsed or hidden row fails here instead of being clicked.
    assertTrue(tap.isShown() && tap.getWidth() > 0 && tap.getHeight() > 0);
    tap.performClick();
    StartRunner.settle(300);
    Activity web = Start.next(rules);
    Start.onScreen(web.getWindow().getDecorView(), web.getString(title));
    Start.inScreen(web.findViewById(R.id.close_button));
    String url = Shadows.shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    // The URL is the assertion message, so a failure shows what was loaded; for "terms.html" the
    // URL must end with "/jp/terms.html".
    assertTrue(url, url.endsWith("/jp/" + page));
  }

  @Test
  public void termsRowOpensJapansThreePages() throws Exception {
    Activity rules = Start.settingsRow(R.string.menu_service_rule);
    List<String> texts = StartRunner.texts(rules.getWindow().getDecorView());
    // Both Japan-only rows must be among the screen's texts before any row is tapped.
    assertTrue(texts.toString(), texts.containsAll(List.of(rules.getString(R.string.settings_special_law),
        rules.getString(R.string.settings_fund_law))));
    opens(rules, R.id.tv_term, R.string.settings_terms_of_service, "terms.html");
    opens(rules, R.id.cl_ebizrules, R.string.settings_special_law, "ebizrules.html");
    opens(rules, R.id.cl_settlement, R.string.settings_fund_law, "settlement.html");
  }
}
