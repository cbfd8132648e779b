/*
 * Both tests make two accounts with ProfileTest's helpers, sign in as one, and open the other's
 * profile from search. The first test cancels a block, checking the server's blocked list is still
 * empty. It then confirms the block, checking the toast, the blocked id on the server, and the
 * name in Settings' blocked users screen. The second test reports the profile for spam and reads
 * the server's private report record by reflection, since no endpoint lists reports. The @After
 * method signs out, so each test starts from the login state.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static profile.ProfileTest.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import co.elvovik.login.LoginManager;
import com.google.android.material.navigation.NavigationView;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** Another user blocked from their profile's menu; Cancel blocks no one. Reported from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlockUserTest {
  static {
    // StartRunner.startServer throws checked exceptions, which a static initializer cannot, so any
    // failure is rethrown as ExceptionInInitializerError.
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @After
  public void signOut() throws Exception {
    LoginManager.INSTANCE.logout();
    StartRunner.settle(500);
  }

  /** The profile toolbar's Block row, as the overflow popup's tap dispatches it; the confirm dialog. */
  private static Dialog block(Activity profile) throws Exception {
    // Checks that the Block item is visible and titled "Block", then dispatches it as the overflow
    // popup's tap would. After settling, the latest dialog is the confirmation.
    Toolbar toolbar = profile.findViewById(R.id.toolbar);
    MenuItem item = toolbar.getMenu().findItem(R.id.action_block);
    assertTrue(item.isVisible() && "Block".contentEquals(item.getTitle()));
    assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_block, 0));
    StartRunner.settle(500);
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void blockFromProfileMenuAfterCancel() throws Exception {
    // account returns a string that id, nickname and call each take to stand for that user. The
    // unique prefixes keep the accounts apart on the shared server.
    String other = account(unique("blk") + "@mail.example", unique("Blockee"));
    int otherId = id(other);
    String name = ProfileTest.nickname(other);
    String email = unique("blocker") + "@mail.example";
    String me = account(email, unique("Blocker"));

    Activity main = ProfileTest.searchTab(email);
    Activity profile = ProfileTest.openProfile(main, name);
    onScreen(profile, name);

    Dialog dialog = block(profile);
    View box = dialog.getWindow().getDecorView();
    List<String> asked = StartRunner.texts(box);
    // The confirmation names the user to be blocked as "Block <name>?".
    assertTrue(asked.toString(), asked.contains("Block " + name + "?"));
    assertTrue(dialog.findViewById(R.id.tv_cancel).performClick());
    StartRunner.settle(1500);
    assertFalse(dialog.isShowing());
    // After Cancel, the signed-in user's blocked list on the server has zero entries.
    assertEquals(0, call(me, "GET", "/users/blocked/", null).getAsJsonArray("results").size());

    // A fresh Block tap opens a new confirmation, because the cancelled dialog is no longer
    // showing.
    dialog = block(profile);
    assertTrue(dialog.findViewById(R.id.tv_ok).performClick());
    StartRunner.settle(1500);
    assertFalse(dialog.isShowing());
    assertEquals(profile.getString(R.string.result_blocked), ShadowToast.getTextOfLatestToast());
    // The first blocked row's id must be the other account's id.
    assertEquals(otherId, first(call(me, "GET", "/users/blocked/", null)).get("id").getAsInt());

    // Settings → Blocked users lists them, read as settings/SettingsTest reads that list
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    ((NavigationView) main.findViewById(R.id.navi_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
    Activity settings = next(main);
    RecyclerView rows = settings.findViewById(R.id.rv_options);
    // Only the rows laid out as children are scanned. Each one whose texts include the
    // blocked-users title is tapped.
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (StartRunner.texts(rows.getChildAt(i)).contains(settings.getString(R.string.profile_block_title))) {
        rows.getChildAt(i).performClick();
      }
    }
    // The screen that the tapped row started must list the blocked user's nickname.
    List<String> texts = StartRunner.texts(next(settings).getWindow().getDecorView());
    assertTrue(texts.toString(), texts.contains(name));
  }

  @Test
  public void reportFromProfileMenu() throws Exception {
    String other = account(unique("rpt") + "@mail.example", unique("Reportee"));
    int otherId = id(other);
    String name = ProfileTest.nickname(other);
    String email = unique("reporter") + "@mail.example";
    String me = account(email, unique("Reporter"));

    Activity main = ProfileTest.searchTab(email);
    Activity profile = ProfileTest.openProfile(main, name);
    onScreen(profile, name);

    Toolbar toolbar = profile.findViewById(R.id.toolbar);
    assertTrue(toolbar.getMenu().findItem(R.id.action_report).isVisible());
    assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_report, 0));
    StartRunner.settle(500);
    View reasons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // composeTap returns whether it found and tapped the spam reason. The reasons' texts serve as
    // the failure message.
    assertTrue(composeTexts(reasons).toString(), composeTap(reasons, profile.getString(R.string.report_reason_spam)));
    StartRunner.settle(1500);
    assertEquals(profile.getString(R.string.result_reported), ShadowToast.getTextOfLatestToast());

    // the server keeps the report (its own record: no endpoint lists reports)
    Object server = System.getProperties().get("stubserver@" + SERVER);
    // Reads the server object's private data field, then its userReports map. Keys take the form
    // "reporterId>reportedId": for example, ids 7 and 12 give "7>12".
    java.lang.reflect.Field data = server.getClass().getDeclaredField("data");
    data.setAccessible(true);
    Object d = data.get(server);
    java.lang.reflect.Field reports = d.getClass().getDeclaredField("userReports");
    reports.setAccessible(true);
    assertTrue(((java.util.Map<?, ?>) reports.get(d)).containsKey(id(me) + ">" + otherId));
  }
}
