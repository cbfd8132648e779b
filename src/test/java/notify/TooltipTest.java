/*
 * Signs in a fresh user and selects the PROFILE tab. It checks that the profile tooltip shows the
 * edit-profile text inside the window, and that the LIVE filter's tooltip stays hidden. Tapping
 * the tooltip's parent must remove the fragment tagged ToolTipFragment. Leaving for LIVE and
 * coming back must not bring it back.
 */
package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** The PROFILE tab's tooltip shows the way to the profile editor once; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TooltipTest {
  static {
    Seed.startServer();
  }

  @Test
  public void myProfileShowsItsTooltipOnce() throws Exception {
    FragmentActivity main = (FragmentActivity) NotificationsTest.start();
    long n = System.nanoTime();
    Seed.user("tia" + n + "@mail.example", "secret1", "Tia");
    NotificationsTest.login("tia" + n + "@mail.example", "secret1");
    BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);

    nav.setSelectedItemId(R.id.home_profile);
    NotificationsTest.await(() -> main.findViewById(R.id.tv_profile_tooltip) != null
        && main.findViewById(R.id.tv_profile_tooltip).isShown());
    TextView tip = main.findViewById(R.id.tv_profile_tooltip);
    assertEquals(main.getString(R.string.tooltip_edit_profile), tip.getText().toString());
    Rect at = new Rect();
    View root = main.getWindow().getDecorView();
    // getGlobalVisibleRect returns false when no part is visible. The rect must also have size and
    // end within the decor view's width and height.
    assertTrue(at.toString(), tip.getGlobalVisibleRect(at) && at.width() > 0 && at.height() > 0
        && at.right <= root.getWidth() && at.bottom <= root.getHeight());
    assertFalse(main.findViewById(R.id.tv_filter_tooltip).isShown()); // the LIVE list filter's tooltip is not this one

    ((View) tip.getParent()).performClick(); // a tap anywhere on it
    StartRunner.settle(500);
    // The tap removes the tooltip's fragment by its tag, not just its view.
    assertNull(main.getSupportFragmentManager().findFragmentByTag("ToolTipFragment"));

    nav.setSelectedItemId(R.id.home_live);
    StartRunner.settle(500);
    nav.setSelectedItemId(R.id.home_profile);
    // The long settle gives the PROFILE tab time to show the tooltip again if it would. Its
    // absence afterwards proves the once-only rule.
    StartRunner.settle(2000);
    assertNull("shown once", main.getSupportFragmentManager().findFragmentByTag("ToolTipFragment"));
  }
}
