/*
 * Checks that a banner set up through operator calls appears on the CAST tab after a signed-in
 * start. The static block starts the test server before any test in the class runs. shownBanner
 * walks the window's views depth-first for the first shown pager with the banner id, and the test
 * polls it after each settle until it appears. It then checks that the pager and its current page
 * are on screen. The finally block resets the setting and clears the notices, so later starts in
 * the same process see neither.
 */
package settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import co.elvovik.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The operator's banner on the CAST tab (screen 2) shows on the tab from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class HomeBannerTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      // Wrapping the checked exception lets it leave the static block, so the class fails to load
      // and no test runs without a server.
      throw new ExceptionInInitializerError(e);
    }
  }

  /** The banner pager that shows under view, or null. */
  static ViewPager2 shownBanner(View view) {
    // A hidden view hides its whole subtree, so the search returns here without visiting any
    // children.
    if (!view.isShown()) return null;
    if (view.getId() == R.id.vp_banner) return (ViewPager2) view;
    // The instanceof check sits in the loop condition, so a leaf view runs the loop zero times and
    // falls through to null.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      ViewPager2 found = shownBanner(((ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }

  @Test
  public void castTabShowsTheOperatorsBanner() throws Exception {
    Start.operator("setSetting", "CAST_LIST_CATEGORY_DISPLAY", "7"); // the CAST tab's rows: the banner
    Start.operator("addNotice", "Cast week", "New casts every day.", false, 2);
    try {
      Activity main = Start.launch(true);
      main.findViewById(R.id.home_cast).performClick();
      View root = main.getWindow().getDecorView();
      ViewPager2 banner = null;
      // At most 80 rounds of a 100 ms settle, about 8 seconds in all; the loop stops as soon as a
      // shown banner is found.
      for (int i = 0; i < 80 && banner == null; i++) {
        StartRunner.settle(100);
        banner = shownBanner(root);
      }
      assertTrue("no banner shown", banner != null);
      Start.inScreen(banner);
      // ViewPager2 keeps its pages in an internal RecyclerView, its first child; the layout
      // manager returns the view at the current item, or null if it is not laid out.
      View page = ((RecyclerView) banner.getChildAt(0)).getLayoutManager().findViewByPosition(banner.getCurrentItem());
      assertTrue("no banner page", page != null);
      Start.inScreen(page);
    } finally {
      Start.operator("setSetting", "CAST_LIST_CATEGORY_DISPLAY", "");
      Start.operator("clearNotices");
    }
  }
}
