/*
 * Drives a DJ's schedule registration end to end under Robolectric. A new account opens its own
 * profile tab, and the profile binding's image button opens the schedules screen, whose register
 * row starts a form for a result. The form is built from the intent Robolectric recorded, filled
 * through its date and time dialogs, and saved. The form's result code and intent are then passed
 * by reflection to the schedules screen's onActivityResult, before the refreshed list and the
 * server's stored schedules are both checked.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import co.elvovik.home.profile.view.ProfileFragment;
import com.google.gson.JsonArray;
import java.util.Calendar;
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

/** A DJ registers a live schedule from the schedule button of their own PROFILE tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScheduleRegisterTest {
  static {
    ProfileTest.SERVER.length(); // the server starts before the application reads app.server
  }

  @After
  public void signOut() throws Exception {
    co.elvovik.login.LoginManager.INSTANCE.logout(); // process-wide sign-in state outlives a test
    // Settling lets the work queued by logout run before the next test starts.
    StartRunner.settle(500);
  }

  @Test
  public void djRegistersAScheduleFromOwnProfile() throws Exception {
    String email = ProfileTest.unique("reg") + "@mail.example";
    String dj = ProfileTest.account(email, ProfileTest.unique("Planner"));
    Activity main = MyProfileTest.profileTab(email);
    // Only a visible ProfileFragment counts, so one of the same class that is hidden is skipped;
    // orElseThrow fails the test if none is shown.
    Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ProfileFragment && f.isVisible()).findFirst().orElseThrow();
    // binding is a private field of ProfileFragment, read by reflection to reach the toolbar's
    // button.
    java.lang.reflect.Field binding = ProfileFragment.class.getDeclaredField("binding");
    binding.setAccessible(true);
    ((app.databinding.ProfileBinding) binding.get(tab)).imageButton.performClick(); // the toolbar's schedule icon
    Activity schedules = ProfileTest.next(main);
    ProfileTest.onScreen(schedules, schedules.getString(R.string.live_schedule));

    // its register button opens the form: a title, a date and a time, then Save
    ProfileTest.onScreen(schedules, schedules.getString(R.string.live_schedule_register));
    schedules.findViewById(R.id.cl_schedule_register).performClick();
    // Robolectric only records an activity started for a result, so the intent is taken from the
    // shadow, and its request code is kept for handing the result back later.
    ShadowActivity.IntentForResult form = Shadows.shadowOf(schedules).getNextStartedActivityForResult();
    // Builds the activity named by the recorded intent and runs it through setup with that same
    // intent, so the form reads the extras it was started with.
    Activity reg = Robolectric.buildActivity(
        Class.forName(form.intent.getComponent().getClassName()).asSubclass(Activity.class), form.intent).setup().get();
    ((EditText) reg.findViewById(R.id.et_input_title)).setText("Sunday talk night");
    // Three days after the device's current date keeps the chosen day after today.
    Calendar day = Calendar.getInstance();
    day.add(Calendar.DAY_OF_MONTH, 3);
    reg.findViewById(R.id.tv_date_pick).performClick();
    DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // Calendar.MONTH counts from zero, as updateDate does, so the month passes through unchanged.
    date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    reg.findViewById(R.id.tv_time_pick).performClick();
    TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
    // Sets 21 hours and 30 minutes, which the label check below expects to read "21:30".
    time.updateTime(21, 30);
    time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    StartRunner.settle(300);
    assertEquals("21:30", ((android.widget.TextView) reg.findViewById(R.id.tv_time_pick)).getText().toString());
    ProfileTest.tap(reg, "Save"); // the bar's Save
    StartRunner.settle(2000);
    // The form closes itself once Save succeeds, so isFinishing turning true marks the save as
    // done.
    assertTrue(reg.isFinishing());
    // the system hands the form's result back to the schedules screen, which loads its list again
    java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
    result.setAccessible(true);
    result.invoke(schedules, form.requestCode, Shadows.shadowOf(reg).getResultCode(), Shadows.shadowOf(reg).getResultIntent());
    StartRunner.settle(2000);

    // the list shows it, and the server keeps it for the DJ
    ProfileTest.onScreen(schedules, "Sunday talk night");
    // The account is new, so its schedule list must hold exactly the one entry just saved.
    JsonArray kept = ProfileTest.call(dj, "GET", "/users/" + ProfileTest.id(dj) + "/schedule/", null).getAsJsonArray("results");
    assertEquals(1, kept.size());
    assertEquals("Sunday talk night", kept.get(0).getAsJsonObject().get("title").getAsString());
  }
}
