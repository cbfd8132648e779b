/*
 * Checks what operator-side changes show when the app starts. A popup notice appears on the start
 * after the first one. Notices and the FAQ open from the side menu with their bodies folded until
 * tapped. There is also a service-stop dialog, and a forced-update dialog that sends the user to
 * the store. Each test sets server state through operator calls, and most reset it in a finally
 * block so later starts in the same process are not affected. assertShows checks that a dialog
 * shows a text and is wider than half the display. When the notice.png property is set, both
 * assertShows and shot also save screenshots.
 */
package settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** The operator's popup notice and service stop, shown at a start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class NoticeTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  private static void assertShows(Dialog dialog, String text) throws Exception {
    View root = dialog.getWindow().getDecorView();
    Start.onScreen(root, text);
    if (System.getProperty("notice.png") != null) StartRunner.screenshot(root, new File(System.getProperty("notice.png")));
    // The decor view must be wider than half the display; with a display 1080 pixels wide it must
    // be over 540 pixels.
    assertTrue("width " + root.getWidth(), root.getWidth() > root.getResources().getDisplayMetrics().widthPixels / 2);
  }

  private static void shot(View root, String name) throws Exception {
    // The name and ".png" are appended to the property's path, so the notices and FAQ shots don't
    // overwrite the dialog shot saved under the bare path.
    if (System.getProperty("notice.png") != null) StartRunner.screenshot(root, new File(System.getProperty("notice.png") + "." + name + ".png"));
  }

  @Test
  public void popupNoticeOnTheNextStart() throws Exception {
    Activity first = StartRunner.launch();
    // The notice is added only after this first run is settled and finished, so the popup is
    // looked for on the second launch.
    StartRunner.settle(9000); // the first run shows no popup
    first.finish();
    Start.operator("addNotice", "Maintenance", "Back at noon", true, 0);
    try {
      StartRunner.launch();
      StartRunner.settle(4000);
      // Robolectric's latest dialog is the one most recently shown in the process, here the one
      // from the second start.
      Dialog popup = ShadowDialog.getLatestDialog();
      assertShows(popup, "Back at noon");
      Start.inScreen(popup.findViewById(co.elvovik.R.id.indi_1)); // the one notice's page dot
      Start.onScreen(popup.getWindow().getDecorView(), popup.getContext().getString(co.elvovik.R.string.notice_not_again));
    } finally {
      Start.operator("clearNotices"); // later starts in this process show no popup
    }
  }

  @Test
  public void noticesFromTheSideMenu() throws Exception {
    Start.operator("addNotice", "New season", "Rankings restart on Monday.", false, 0);
    try {
      Activity main = StartRunner.launch();
      StartRunner.settle(9000);
      Activity notices = Start.menu(main, co.elvovik.R.id.nav_notice);
      View root = notices.getWindow().getDecorView();
      Start.onScreen(root, "New season");
      Start.onScreen(root, notices.getString(co.elvovik.R.string.notice_title));
      // The body must be missing before the row is tapped and present after, which shows that the
      // row expands on a tap.
      assertTrue(!StartRunner.texts(root).contains("Rankings restart on Monday."));
      ((View) notices.findViewById(co.elvovik.R.id.ll_notice_title).getParent()).performClick(); // the row
      StartRunner.settle(300);
      Start.onScreen(root, "Rankings restart on Monday.");
      shot(root, "notices");
    } finally {
      Start.operator("clearNotices");
    }
  }

  @Test
  public void faqFromTheSideMenu() throws Exception {
    Start.operator("addFaq", "How do I go live?", "Tap the plus button.");
    Activity main = StartRunner.launch();
    StartRunner.settle(9000);
    Activity faq = Start.menu(main, co.elvovik.R.id.nav_faq);
    View root = faq.getWindow().getDecorView();
    Start.onScreen(root, faq.getString(co.elvovik.R.string.qna_title));
    Start.onScreen(root, "How do I go live?");
    // As with notices, the answer must stay hidden until its question row is tapped.
    assertTrue(!StartRunner.texts(root).contains("Tap the plus button."));
    faq.findViewById(co.elvovik.R.id.ll_ask_title).performClick();
    StartRunner.settle(300);
    Start.onScreen(root, "Tap the plus button.");
    shot(root, "faq");
  }

  @Test
  public void serviceStopAtStart() throws Exception {
    Start.operator("setServiceStatus", 503, "Service stopped", "We are updating the servers.");
    try {
      StartRunner.launch();
      StartRunner.settle(9000);
      assertShows(ShadowDialog.getLatestDialog(), "We are updating the servers.");
    } finally {
      // Status 200 with empty texts is what this test puts back, so later starts in the process
      // see no stop dialog.
      Start.operator("setServiceStatus", 200, "", "");
    }
  }

  @Test
  public void olderBuildIsSentToTheStore() throws Exception {
    // The first value is one more than the running app's version code, so the running build is
    // behind it and the update dialog is expected.
    Start.operator("setBuilds", app.util.AppInfo.INSTANCE.getVersionCode() + 1, 0);
    try {
      Activity main = StartRunner.launch();
      StartRunner.settle(9000);
      Dialog update = ShadowDialog.getLatestDialog();
      assertShows(update, main.getString(co.elvovik.R.string.popup_force_update));
      // Tapping OK must both start an activity whose data points to the store's app page and
      // finish the main screen.
      update.findViewById(co.elvovik.R.id.tv_ok).performClick();
      Intent store = Shadows.shadowOf(main).getNextStartedActivity();
      assertTrue(String.valueOf(store), store.getDataString().contains("play.google.com/store/apps/details"));
      assertTrue(main.isFinishing());
    } finally {
      // Both values go back to 0 so later starts aren't compared against the raised value.
      Start.operator("setBuilds", 0, 0);
    }
  }
}
