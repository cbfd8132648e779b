/*
 * Drives the app in Robolectric against a local server that the static block starts before the
 * application reads its address. Start.launch signs a new e-mail user up with password secret1,
 * and the test changes that password through the profile editor's dialog. The change is then
 * checked on two paths: signIn posts credentials straight to the server's /tokens/ endpoint, and
 * the app's own e-mail login is run with the new password. The @After hook signs out so each test
 * begins with no session.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.login.LoginManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** An e-mail account's address shown and its password changed in its profile editor, kept by the server. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PasswordTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      // Wrapping the failure makes the class fail to load, so no test runs without a server.
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * The app's auth manager; isLoggedIn on it is polled below to tell when a login or logout has
   * taken effect.
   */
  private final AuthManager auth = SpoonApplication.Companion.getAuthManager();

  @After
  public void reset() {
    LoginManager.INSTANCE.logout();
  }

  /** The server's answer to an e-mail sign-in: its HTTP status. */
  private static String signIn(String email, String password) throws Exception {
    try {
      Start.call("POST", "/tokens/", Map.of("auth_data", Map.of("act_type", "email", "email", email,
          "password", password), "device_unique_id", "dev"), null);
      // Start.call throws on any status but 200, so reaching this line means the server accepted
      // the pair.
      return "200";
    } catch (AssertionError refused) {
      // Start.call's message is the path, a space, then the status, e.g. "/tokens/ 401"; the text
      // after the last space gives "401".
      return refused.getMessage().substring(refused.getMessage().lastIndexOf(' ') + 1);
    }
  }

  @Test
  public void changedPasswordSignsInAndTheOldOneIsRefused() throws Exception {
    Activity main = Start.launch(true);
    // The address the launch signed up with; its password is secret1 until the dialog below
    // changes it.
    String email = Start.email;
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_profile);
    StartRunner.settle(3000);
    main.findViewById(R.id.iv_edit).performClick();
    // Robolectric only records the intent the edit button started; Start.next builds that activity
    // from it.
    Activity edit = Start.next(main);
    Start.onScreen(edit.getWindow().getDecorView(), email); // the account's e-mail, as the server holds it
    TextView change = edit.findViewById(R.id.tv_change_password);
    Start.inScreen(change); // an e-mail account has a password to change
    change.performClick();
    StartRunner.settle(300);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // The dialog's field is taken as the first EditText in a depth-first walk of its window.
    EditText input = findEdit(dialog.getWindow().getDecorView());
    assertTrue("no password field", input != null);
    Start.inScreen(input);
    input.setText("secret2");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    StartRunner.settle(2000);
    TextView message = edit.findViewById(R.id.tv_profile_id_message);
    // The editor's message line shows result_edited only after the change went through.
    assertEquals(edit.getString(R.string.result_edited), message.getText().toString());

    // The new password is accepted and the old one gets 401, so the server itself holds the
    // change, not just the app.
    assertEquals("200", signIn(email, "secret2"));
    assertEquals("401", signIn(email, "secret1"));
    // Signs out first so the login below starts from no session; assertFalse checks the logout
    // took effect.
    LoginManager.INSTANCE.logout();
    StartRunner.settle(500);
    assertFalse(auth.isLoggedIn());
    LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, email, "secret2", null);
    // Polls up to 100 times at 100 ms each, about ten seconds of settling, until the login lands.
    for (int i = 0; i < 100 && !auth.isLoggedIn(); i++) StartRunner.settle(100);
    assertTrue(auth.isLoggedIn());
  }

  /**
   * Depth-first search: returns the view itself if it is an EditText, else the first match among
   * its children in order, else null.
   */
  private static EditText findEdit(android.view.View view) {
    if (view instanceof EditText) return (EditText) view;
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }
}
