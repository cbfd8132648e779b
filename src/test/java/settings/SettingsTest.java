package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.local.CountryManager;
import app.local.Region;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.login.LoginManager;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** Issue 21: Settings from the side menu, and the screens behind its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SettingsTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  private final AuthManager auth = SpoonApplication.Companion.getAuthManager();

  @After
  public void reset() {
    LoginManager.INSTANCE.logout();
    System.clearProperty("stub.country");
    CountryManager.Companion.getInstance().updateRegion(Region.USA, null);
  }

  /** Signs a new user up, opens Settings from the side menu and taps the row titled [title]. */
  private Activity openRow(int title) throws Exception {
    Activity main = Start.launch(true);
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    Activity settings = Start.menu(main, R.id.nav_settings);
    RecyclerView rows = settings.findViewById(R.id.rv_options);
    String text = settings.getString(title);
    for (int i = 0; i < rows.getChildCount(); i++) {
      View row = rows.getChildAt(i);
      if (StartRunner.texts(row).contains(text)) {
        row.performClick();
        StartRunner.settle(300);
        return settings;
      }
    }
    throw new AssertionError(text + " not in " + StartRunner.texts(rows));
  }

  @Test
  public void blockedUsersListAndUnblock() throws Exception {
    int other = Start.otherUser("Blocked one");
    Activity settings = openRow(R.string.profile_block_title);
    Start.call("POST", "/users/" + other + "/block/", null, auth.getBearerToken());
    Activity blocked = Start.next(settings);
    View root = blocked.getWindow().getDecorView();
    List<String> texts = StartRunner.texts(root);
    assertTrue(texts.toString(), texts.contains("Blocked one"));
    assertFalse(texts.toString(), texts.contains("No blocked users"));

    blocked.findViewById(R.id.btn_unblock).performClick();
    StartRunner.settle(1000);
    assertEquals(0, Start.call("GET", "/users/blocked/", null, auth.getBearerToken()).getAsJsonArray("results").size());
    texts = StartRunner.texts(root);
    assertFalse(texts.toString(), texts.contains("Blocked one"));
    assertTrue(texts.toString(), texts.contains("No blocked users"));
  }
}
