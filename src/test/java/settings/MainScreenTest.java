/*
 * Exercises two jobs of the signed-in main screen. A first back press shows a waiting toast and
 * keeps the activity, and a second press finishes it. Refusing the microphone from the add-cast
 * screen opens the permission guide, whose info button opens the system's app details page and
 * closes the guide. signedIn launches signed in and drains the started-activity queue, so later
 * lookups of started activities see only what each test itself triggers.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import co.elvovik.RequestPermissionActivity;
import co.elvovik.cast.addedit.AddCastFragment;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** The main screen's own jobs: back twice to leave, the permission guide. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class MainScreenTest extends LinkTests {
  private static Activity signedIn() throws Exception {
    Activity main = Start.launch(true);
    // Each call pops one started intent; the empty body repeats until the queue returns null.
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    return main;
  }

  @Test
  public void backTwiceLeavesTheApp() throws Exception {
    Activity main = signedIn();
    main.onBackPressed(); // the user's back press, as the system hands it to the screen
    StartRunner.settle(300);
    assertEquals(main.getString(R.string.result_finish_wating_message), ShadowToast.getTextOfLatestToast());
    // The activity must still be alive between the two presses; without this check one press
    // finishing it would also pass.
    assertFalse(main.isFinishing());
    main.onBackPressed();
    assertTrue(main.isFinishing());
  }

  @Test
  public void refusedMicrophoneOpensThePermissionGuide() throws Exception {
    Activity main = signedIn();
    main.findViewById(R.id.btn_add).performClick();
    StartRunner.settle(500);
    Activity chooser = Start.next(main);
    View tab = Start.onScreen(chooser.getWindow().getDecorView(), chooser.getString(R.string.common_cast));
    while (!tab.isClickable()) tab = (View) tab.getParent();
    tab.performClick();
    StartRunner.settle(1000);
    View record = null;
    // The record button lives in the AddCastFragment's own view, so each attached fragment is
    // checked. If there are several AddCastFragments, the last one in the list wins.
    for (Fragment f : ((FragmentActivity) chooser).getSupportFragmentManager().getFragments()) {
      if (f instanceof AddCastFragment) record = f.requireView().findViewById(R.id.btn_voice_recording);
    }
    Start.inScreen(record);
    record.performClick();
    StartRunner.settle(500);

    // the system's prompt asks for the microphone; the user refuses it
    ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(chooser).getLastRequestedPermission();
    assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
    // The results array must have one entry per requested permission; every entry is set to
    // denied, so all permissions asked in that request are refused, not only the microphone.
    int[] refused = new int[asked.requestedPermissions.length];
    Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
    chooser.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
    StartRunner.settle(500);

    Activity guide = Start.next(chooser);
    assertTrue(guide.toString(), guide instanceof RequestPermissionActivity);
    // The guide's text is the comment string with the record-store wording formatted into it, so
    // both resources must match what is shown.
    Start.onScreen(guide.getWindow().getDecorView(), guide.getString(R.string.request_permission_comment,
        guide.getString(R.string.request_permission_record_store)));
    for (int id : new int[] {R.id.btn_app_permission_info, R.id.btn_finish, R.id.btn_close}) Start.inScreen(guide.findViewById(id));
    guide.findViewById(R.id.btn_app_permission_info).performClick();
    Intent settings = Shadows.shadowOf(guide).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    // The data must be a package: URI naming the app's own package, as the app details settings
    // action expects.
    assertEquals("package:" + guide.getPackageName(), settings.getDataString());
    // Opening the settings page also closes the guide.
    assertTrue(guide.isFinishing());
  }
}
