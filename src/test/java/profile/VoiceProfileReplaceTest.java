/*
 * Replaces a user's voice profile through the UI. The account first gets an old voice profile over
 * the API, and its URL is kept. The profile tab shows it, and its button opens the add screen
 * prefilled with the old title. The re-record button is confirmed in a dialog, and
 * MyProfileTest.record then records and uploads a new profile with the class's Microphone shadow.
 * The test passes when the returned URL differs from the old one and the new title is on screen.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static profile.ProfileTest.account;
import static profile.ProfileTest.call;
import static profile.ProfileTest.first;
import static profile.ProfileTest.id;
import static profile.ProfileTest.next;
import static profile.ProfileTest.onScreen;
import static profile.ProfileTest.png;
import static profile.ProfileTest.unique;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import co.elvovik.R;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** One's voice profile replaced: opened from the PROFILE tab, recorded anew and uploaded in its place. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = cast.Microphone.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceProfileReplaceTest {
  static {
    ProfileTest.SERVER.length(); // the server starts before the application reads app.server
  }

  @After
  public void signOut() throws Exception {
    co.elvovik.login.LoginManager.INSTANCE.logout();
    // Lets the logout's queued work finish before the next test.
    StartRunner.settle(500);
  }

  @Test
  public void voiceProfileRecordedAnewReplacesTheOld() throws Exception {
    String email = unique("vrep") + "@mail.example";
    String me = account(email, unique("Changer"));
    // Seeds the old profile straight on the server, with a key and a title, so the screen has one
    // to replace.
    call(me, "POST", "/users/" + id(me) + "/voice/", Map.of("voice_profile_key", "old.m4a", "title", "Old voice"));
    String oldUrl = first(call(me, "GET", "/users/" + id(me) + "/voice/", null)).get("url").getAsString();

    Activity main = MyProfileTest.profileTab(email);
    View voice = main.findViewById(R.id.voice_profile_view);
    // Scrolls the voice view into the visible area before onScreen looks for its title.
    ProfileTest.scrollTo(main, voice);
    onScreen(main, "Old voice");
    // Drains every activity start recorded so far, so next(main) below sees only the one the
    // button starts.
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {}
    // performClick returns true only when a click listener ran, so this also checks that the
    // button is wired.
    assertTrue(voice.findViewById(R.id.btn_voice_profile).performClick());
    Activity add = next(main);
    png(add, "voice-replace-open");
    // The add screen opens with the current title filled in, which shows it edits the existing
    // profile.
    assertEquals("Old voice", ((EditText) add.findViewById(R.id.et_voice_profile_title)).getText().toString());
    // the re-record button, confirmed, drops the old recording
    View again = add.findViewById(R.id.btn_re_recording);
    assertTrue(again.isShown() && again.performClick());
    StartRunner.settle(500);
    // tv_ok is the confirm button of the dialog the re-record button shows.
    assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick());
    StartRunner.settle(2000);
    // recorded anew: the server keeps it in the old one's place
    assertNotEquals(oldUrl, MyProfileTest.record(main, add, me, "New voice").get("url").getAsString());
    png(main, "voice-replaced");
    onScreen(main, "New voice");
  }
}
