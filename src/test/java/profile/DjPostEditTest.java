/*
 * One Robolectric test of editing a DJ's own post from the profile tab. It makes an account with
 * one post on the stub server and opens the profile tab. Through BoardTest's scrollToBoard, row
 * and choose it opens the row's menu and picks Edit, then types new words and saves. It then
 * checks the server's DJ feed holds the new text and not the old. After the editor's result is
 * delivered back, it checks the board shows the new text.
 */
package profile;

import static org.junit.Assert.assertTrue;
import static profile.MyProfileTest.profileTab;
import static profile.MyProfileTest.typeInto;
import static profile.ProfileTest.account;
import static profile.ProfileTest.call;
import static profile.ProfileTest.id;
import static profile.ProfileTest.next;
import static profile.ProfileTest.onScreen;
import static profile.ProfileTest.png;
import static profile.ProfileTest.unique;

import android.app.Activity;
import co.elvovik.R;
import co.elvovik.login.LoginManager;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** A DJ's own post edited from its row's menu on the DJ board of the PROFILE tab (kept on the server). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DjPostEditTest {
  static {
    ProfileTest.SERVER.length(); // the server starts before the application reads app.server
  }

  @After
  public void signOut() throws Exception {
    LoginManager.INSTANCE.logout();
    StartRunner.settle(500);
  }

  @Test
  public void djPostEditedFromItsRow() throws Exception {
    String email = unique("djedit") + "@mail.example";
    String me = account(email, unique("Rewriter"));
    call(me, "POST", "/posts/", Map.of("contents", "Live at nine", "visibleOption", "ALL"));

    Activity main = profileTab(email);
    BoardTest.scrollToBoard(main);
    assertTrue(BoardTest.row(main, "Live at nine").findViewById(R.id.iv_more).performClick());
    StartRunner.settle(1000);
    // getNextStartedActivity removes one queued start at a time, so the loop empties the queue and
    // next(main) later returns the editor, not an earlier start.
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {}
    BoardTest.choose(main.getString(R.string.common_edit));
    Activity edit = next(main);
    typeInto(edit.getWindow().getDecorView(), "Live at ten");
    assertTrue(edit.findViewById(R.id.btn_done).performClick());
    StartRunner.settle(2000);
    assertTrue(edit.isFinishing());
    String board = call(me, "GET", "/feed/" + id(me) + "/DJ", null).toString();
    assertTrue(board, board.contains("Live at ten") && !board.contains("Live at nine"));

    // Robolectric does not return the editor's result by itself; delivering it lets the board
    // reload with the edited text.
    Shadows.shadowOf(main).receiveResult(edit.getIntent(), Shadows.shadowOf(edit).getResultCode(),
        Shadows.shadowOf(edit).getResultIntent());
    StartRunner.settle(2000);
    png(main, "dj-post-edited");
    onScreen(main, "Live at ten");
  }
}
