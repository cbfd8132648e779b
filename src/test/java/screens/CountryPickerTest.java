/*
 * Starts the app against a local stub server and walks from the launcher through phone login and
 * its sign-up menu item into the sign-up wizard. There it opens the country picker dialog and
 * checks that the third row, and the OK and Cancel buttons, have text, are laid out and sit inside
 * the dialog's window. It then picks that row, confirms with OK, and checks that the wizard's
 * country-code field matches the end of the row's text. The static block sets the region and
 * starts the server once, before any test runs.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import com.google.firebase.provider.FirebaseInitProvider;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** The list picker (SelectDialog) shows its rows and worded buttons; the chosen country code is taken. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CountryPickerTest {
  static {
    System.setProperty("stub.country", "us"); // the phone sign-up wizard is the sign-up outside Korea
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * Takes the intent the given activity started last and fails if there is none; it resolves the
   * intent's class by name and builds, creates and resumes that activity with the intent, as the
   * system would.
   */
  private static Activity follow(Activity from) {
    Intent next = Shadows.shadowOf(from).getNextStartedActivity();
    assertTrue("nothing started", next != null);
    try {
      return Robolectric.buildActivity(
          Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Screen rectangle from the view's location plus its measured size: a view at (10, 200) that is
   * 300 by 48 gives Rect(10, 200, 310, 248).
   */
  private static Rect onScreen(View view) {
    int[] at = new int[2];
    view.getLocationOnScreen(at);
    return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
  }

  @Test
  public void phoneSignUpCountryPickerShowsRowsAndTakesTheChoice() throws Exception {
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    Activity main = StartRunner.launch();
    StartRunner.settle(4000);
    main.findViewById(R.id.btn_mobile_login).performClick();
    Activity phone = follow(main);
    // The sign-up entry is an options-menu item, so it is clicked through the shadow rather than
    // through a view.
    Shadows.shadowOf(phone).clickMenuItem(R.id.action_sign_up);
    Activity wizard = follow(phone);
    StartRunner.settle(1000);
    wizard.findViewById(R.id.layout_country).performClick();
    StartRunner.settle(500);

    Dialog picker = ShadowDialog.getLatestDialog();
    View root = picker.getWindow().getDecorView();
    StartRunner.screenshot(root, new File("target/screens/picker.png"));
    Rect window = onScreen(root);
    RecyclerView list = root.findViewById(R.id.rv_select);
    // More than three rows guarantees that child index 2 exists.
    assertTrue("rows: " + list.getChildCount(), list.getChildCount() > 3);
    TextView row = list.getChildAt(2).findViewById(R.id.tv_title);
    Rect at = onScreen(list.getChildAt(2));
    // The row needs text, a non-zero height and a place fully inside the dialog window.
    assertTrue(at + " in " + window, row.getText().length() > 0 && window.contains(at) && at.height() > 0);
    for (int id : new int[] {R.id.btn_ok, R.id.btn_cancel}) {
      TextView button = root.findViewById(id);
      assertTrue(button.getText() + " at " + onScreen(button),
          button.getText().length() > 0 && window.contains(onScreen(button)) && button.getHeight() > 0);
    }

    String chosen = row.getText().toString();
    list.getChildAt(2).performClick();
    StartRunner.settle(300);
    root.findViewById(R.id.btn_ok).performClick();
    StartRunner.settle(300);
    String code = ((TextView) wizard.findViewById(R.id.tv_country_code)).getText().toString();
    // A row whose text ends in " +44" must leave "44" in the code field.
    assertTrue(code + " from " + chosen, chosen.endsWith(" +" + code));
  }
}
