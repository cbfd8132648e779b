/*
 * A joined listener taps the DJ's info area in the room header, which opens the user profile
 * dialog. The listener follows the DJ there, and the server must then list the listener among the
 * DJ's followers. The listener then reports the DJ from the same dialog, picking the spam reason
 * in a Compose dialog, and the test expects the reported toast.
 */
package live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.user.UserProfileDialog;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** A listener taps the DJ in the live room's header; the DJ's mini profile opens and the listener follows the DJ, then reports the DJ. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveMiniProfileTest extends LiveRoom.Listening {
  @Test
  public void followAndReportTheDjFromTheMiniProfile() throws Exception {
    room = LiveRoom.join("Profile live");
    room.live.findViewById(co.elvovik.R.id.cl_user_info).performClick();
    StartRunner.settle(2000);
    DialogFragment sheet = null;
    // The dialog is found by type among the activity's top-level fragments; if several match, the
    // last is kept.
    for (Fragment f : ((FragmentActivity) room.live).getSupportFragmentManager().getFragments()) {
      if (f instanceof UserProfileDialog) sheet = (DialogFragment) f;
    }
    assertNotNull(StartRunner.fragments(room.live).toString(), sheet);
    View window = sheet.getDialog().getWindow().getDecorView();
    // "DJ " plus the live's name is the display name LiveRoom.users gives the DJ.
    assertTrue(StartRunner.texts(window).toString(), StartRunner.texts(window).contains("DJ Profile live"));
    window.findViewById(co.elvovik.R.id.btn_following).performClick();
    StartRunner.settle(2000);
    StartRunner.screenshot(window, new File("target/live-mini-profile.png"));
    // After the follow request, the button's text must read Following.
    assertTrue(StartRunner.texts(window).toString(), StartRunner.texts(window).contains("Following"));
    // The DJ's user id is read from the live's author field, then used to list the DJ's followers.
    int djId = LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/", null).getAsJsonArray("results")
        .get(0).getAsJsonObject().getAsJsonObject("author").get("id").getAsInt();
    assertTrue(LiveJoinTest.call(room.dj, "GET", "/users/" + djId + "/followers/", null).toString()
        .contains("Listener"));

    // then reports the DJ from the same sheet, with a reason
    String word = room.live.getString(co.elvovik.R.string.common_report);
    View report = null; // the innermost view taking taps that shows the word
    // Every shown touchable whose texts contain the word overwrites report, so the last one in
    // getTouchables order is kept.
    for (View v : window.getTouchables()) if (v.isShown() && StartRunner.texts(v).contains(word)) report = v;
    // performClick must also return true, meaning a click listener handled the tap.
    assertTrue(StartRunner.texts(window).toString(), report != null && report.performClick());
    StartRunner.settle(1000);
    // The reasons are Compose content in the latest dialog, so they are tapped through semantics
    // rather than views.
    LiveRoom.tapCompose(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
        room.live.getString(co.elvovik.R.string.report_reason_spam));
    StartRunner.settle(2000);
    org.junit.Assert.assertEquals(room.live.getString(co.elvovik.R.string.result_reported),
        org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
  }
}
