package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import co.elvovik.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/**
 * Two popup notices of the operator page through one popup at a start; "Don't show again" on one
 * keeps it (in the app's database) out of the next start's popup, which shows the other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NoticePopupTest {
  static {
    Seed.startServer();
  }

  /** The texts of the page the popup's pager shows. */
  private static List<String> page(Dialog popup) {
    ViewPager pager = popup.findViewById(R.id.vp_notice);
    for (int i = 0; i < pager.getChildCount(); i++) {
      View child = pager.getChildAt(i);
      if (child.getLeft() == pager.getScrollX()) return StartRunner.texts(child);
    }
    throw new AssertionError("no page shown");
  }

  @Test
  public void notAgainKeepsOneOfTwoPopupsAway() throws Exception {
    Activity first = NotificationsTest.start();
    StartRunner.settle(9000); // the first run shows no popup
    first.finish();
    Seed.operator("addNotice", "Maintenance", "Back at noon", true, 0);
    Seed.operator("addNotice", "Festival", "Gifts all week", true, 0);

    StartRunner.launch();
    StartRunner.settle(4000);
    Dialog popup = ShadowDialog.getLatestDialog();
    assertTrue(popup.isShowing());
    ViewPager pager = popup.findViewById(R.id.vp_notice);
    assertEquals(2, pager.getAdapter().getCount());
    List<String> shown = page(popup);
    String kept = shown.contains("Back at noon") ? "Gifts all week" : "Back at noon";
    popup.findViewById(R.id.btn_notice).performClick(); // "Don't show again" on the page shown
    StartRunner.settle(1000);
    assertEquals(1, pager.getAdapter().getCount());
    assertTrue(page(popup).toString(), page(popup).contains(kept));
    popup.findViewById(R.id.btn_ok).performClick();
    assertFalse(popup.isShowing());

    StartRunner.launch();
    StartRunner.settle(4000);
    Dialog again = ShadowDialog.getLatestDialog();
    assertNotSame(popup, again);
    assertEquals(1, ((ViewPager) again.findViewById(R.id.vp_notice)).getAdapter().getCount());
    assertTrue(page(again).toString(), page(again).contains(kept));
  }
}
