/*
 * A Robolectric test that a DJ's live schedule opens from the DJ's profile. The DJ posts a
 * schedule straight to the stub server. A second account then finds the DJ through search and
 * opens the profile. The toolbar's schedule button is reached through ProfileFragment's private
 * binding field by reflection. The test asserts the button is visible inside the window before
 * clicking it, then checks the schedules screen shows its title and the posted entry.
 */
package profile;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import co.elvovik.home.profile.view.ProfileFragment;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** A DJ's live schedules (kept on the server) open from the schedule button of the DJ's profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DjScheduleTest {
  static {
    ProfileTest.SERVER.length(); // the server starts before the application reads app.server
  }

  @After
  public void signOut() throws Exception {
    co.elvovik.login.LoginManager.INSTANCE.logout(); // process-wide sign-in state outlives a test
    StartRunner.settle(500);
  }

  @Test
  public void djSchedulesOpenFromTheProfile() throws Exception {
    String dj = ProfileTest.account(ProfileTest.unique("sdj") + "@mail.example", ProfileTest.unique("Sched"));
    int djId = ProfileTest.id(dj);
    String djName = ProfileTest.nickname(dj);
    // The schedule is posted as the DJ, with a title the schedules screen must later show.
    ProfileTest.call(dj, "POST", "/users/" + djId + "/schedule/", Map.of("title", "Friday night songs",
        "schedule_date", "2030-01-04T20:00:00", "schedule_type", "dynamic", "is_pause", false));
    String email = ProfileTest.unique("sfan") + "@mail.example";
    ProfileTest.account(email, ProfileTest.unique("Sfan"));

    Activity main = ProfileTest.searchTab(email);
    Activity profile = ProfileTest.openProfile(main, djName);
    ProfileTest.onScreen(profile, djName);
    // Picks the first ProfileFragment among the activity's fragments; orElseThrow fails the test
    // if there is none.
    Fragment shown = ((FragmentActivity) profile).getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ProfileFragment).findFirst().orElseThrow();
    // Reads the private binding field by reflection; a renamed field throws NoSuchFieldException
    // here.
    java.lang.reflect.Field binding = ProfileFragment.class.getDeclaredField("binding");
    binding.setAccessible(true);
    View button = ((app.databinding.ProfileBinding) binding.get(shown)).imageButton; // the toolbar's schedule icon
    android.graphics.Rect seen = new android.graphics.Rect();
    // getGlobalVisibleRect returns false when the button is fully clipped. The width and bottom
    // checks also require it to lie on screen within the window's height.
    assertTrue(button.isShown() && button.getGlobalVisibleRect(seen) && seen.width() > 0 && seen.bottom <= profile.getWindow().getDecorView().getHeight());
    button.performClick();
    Activity schedules = ProfileTest.next(profile);
    ProfileTest.png(schedules, "dj-schedules");
    ProfileTest.onScreen(schedules, profile.getString(R.string.live_schedule));
    ProfileTest.onScreen(schedules, "Friday night songs");
  }
}
