package broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** The live form's manager icon opens the fixed managers, where the DJ makes a follower a manager. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AddLiveManagersTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @After
  public void signOut() throws Exception {
    co.elvovik.login.LoginManager.INSTANCE.logout(); // process-wide sign-in state outlives a test
    StartRunner.settle(500);
  }

  @Test
  public void formPicksFollowerAsManager() throws Exception {
    Activity main = BroadcastTest.startSignedUp("Manager DJ");
    int djId = SpoonApplication.Companion.getAuthManager().getUserItem().getId();
    String name = "fan" + System.nanoTime();
    String fan = OnAirTest.signUp(name);
    OnAirTest.call(fan, "POST", "/users/" + djId + "/follow/", "{}");
    Activity chooser = BroadcastTest.openChooser(main);
    chooser.findViewById(R.id.btn_manager).performClick();
    ShadowActivity.IntentForResult pick = Shadows.shadowOf(chooser).getNextStartedActivityForResult();
    assertEquals("co.elvovik.live.manager.AddManagerActivity", pick.intent.getComponent().getClassName());
    Activity managers = Robolectric.buildActivity(
        Class.forName(pick.intent.getComponent().getClassName()).asSubclass(Activity.class), pick.intent).setup().get();
    StartRunner.settle(1000);
    // the search of the toolbar finds the follower, whose row registers it after the question
    Toolbar bar = managers.findViewById(R.id.toolbar);
    ((SearchView) bar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(name, true);
    View screen = managers.getWindow().getDecorView();
    View rows = managers.findViewById(R.id.rv_user_list);
    BroadcastTest.await(() -> DjRoomTest.find(rows, name) != null); // the row, not the search field's text
    DjRoomTest.find(screen, managers.getString(R.string.common_register)).performClick();
    StartRunner.settle(500);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    BroadcastTest.await(() -> DjRoomTest.find(screen, managers.getString(R.string.common_unregister)) != null);
    View unregister = DjRoomTest.find(screen, managers.getString(R.string.common_unregister));
    android.graphics.Rect shown = new android.graphics.Rect();
    assertTrue(unregister.getGlobalVisibleRect(shown) && shown.height() > 0 && shown.bottom <= screen.getHeight());
    assertTrue(StartRunner.texts(screen).toString(), StartRunner.texts(screen).contains(managers.getString(R.string.live_fixed_manager) + "(1)"));
    // the server keeps the DJ's manager
    String jwt = SpoonApplication.Companion.getAuthManager().getJwt();
    assertTrue(OnAirTest.call(jwt, "GET", "/users/manager/", null).toString().contains(name));
    // back on the form with the picked list
    managers.onBackPressed();
    ShadowActivity result = Shadows.shadowOf(managers);
    assertEquals(Activity.RESULT_OK, result.getResultCode());
    Intent back = result.getResultIntent();
    assertNotNull(back);
    assertEquals(1, back.getParcelableArrayListExtra("managers").size());
    Shadows.shadowOf(chooser).receiveResult(pick.intent, result.getResultCode(), back);
  }

  // The manager registered from the 3rd row keeps 2 as its former place; unregistered while the search shows it and one
  // other row, it goes back after that row (unclamped, the insert at 2 threw out of bounds and the rows stayed as they were).
  // Twenty fans overflow the screen: the search's two rows after them threw when told as changed rows only.
  @Test
  public void unregisterWhileSearchShowsFewerRows() throws Exception {
    Activity main = BroadcastTest.startSignedUp("Filter DJ");
    int djId = SpoonApplication.Companion.getAuthManager().getUserItem().getId();
    String name = "crew" + System.nanoTime();
    for (String fan : "a b c d e f g h i j k l m n o p q r s t".split(" ")) {
      OnAirTest.call(OnAirTest.signUp(name + fan), "POST", "/users/" + djId + "/follow/", "{}");
    }
    Activity chooser = BroadcastTest.openChooser(main);
    chooser.findViewById(R.id.btn_manager).performClick();
    ShadowActivity.IntentForResult pick = Shadows.shadowOf(chooser).getNextStartedActivityForResult();
    Activity managers = Robolectric.buildActivity(
        Class.forName(pick.intent.getComponent().getClassName()).asSubclass(Activity.class), pick.intent).setup().get();
    StartRunner.settle(1000);
    SearchView search = (SearchView) ((Toolbar) managers.findViewById(R.id.toolbar)).getMenu()
        .findItem(R.id.action_search).getActionView();
    View rows = managers.findViewById(R.id.rv_user_list);
    String register = managers.getString(R.string.common_register);
    String unregister = managers.getString(R.string.common_unregister);
    search.setQuery(name, true);
    BroadcastTest.await(() -> DjRoomTest.find(rows, name + "c") != null);
    View row = DjRoomTest.find(rows, name + "c");
    while (row.getParent() != rows) row = (View) row.getParent();
    row.findViewById(R.id.btn_manager).performClick();
    StartRunner.settle(500);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    BroadcastTest.await(() -> DjRoomTest.find(rows, unregister) != null);
    search.setQuery(name + "a", true);
    BroadcastTest.await(() -> DjRoomTest.find(rows, name + "b") == null);
    DjRoomTest.find(rows, unregister).performClick();
    String jwt = SpoonApplication.Companion.getAuthManager().getJwt();
    BroadcastTest.await(() -> {
      try {
        return !OnAirTest.call(jwt, "GET", "/users/manager/", null).toString().contains(name + "c");
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    StartRunner.settle(500);
    assertEquals(java.util.Arrays.asList(name + "a", register, name + "c", register), StartRunner.texts(rows));
  }
}
