package settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import co.elvovik.R;
import co.elvovik.settings.notice.NoticeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/**
 * The operator's banner on the LIVE tab (screen 1) shows from the app's start, and a tap opens
 * its link. Its own class: as a second start in HomeBannerTest's JVM the tab showed no banner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveBannerTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void liveTabShowsTheOperatorsBannerAndItsLinkOpens() throws Exception {
    Start.operator("setSetting", "LIVE_LIST_CATEGORY_DISPLAY", "14"); // the LIVE tab's sections: the banner
    Start.operator("addNotice", "Live week", "Go live today.", false, 1, "notice");
    Activity main = Start.launch(true);
    main.findViewById(R.id.home_live).performClick();
    View root = main.getWindow().getDecorView();
    ViewPager2 banner = null;
    View page = null;
    for (int i = 0; i < 80 && page == null; i++) {
      StartRunner.settle(100);
      banner = HomeBannerTest.shownBanner(root);
      RecyclerView pages = banner == null ? null : (RecyclerView) banner.getChildAt(0);
      page = pages == null ? null : pages.getLayoutManager().findViewByPosition(banner.getCurrentItem());
    }
    assertTrue("no banner page shown", page != null);
    Start.inScreen(banner);
    Start.inScreen(page);
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {}
    page.performClick(); // the operator's link "notice": the notices page
    StartRunner.settle(500);
    Intent next = Shadows.shadowOf(main).getNextStartedActivity();
    assertTrue("the banner's link opened nothing", next != null);
    assertTrue(next.getComponent().getClassName(), NoticeActivity.class.getName().equals(next.getComponent().getClassName()));
  }
}
