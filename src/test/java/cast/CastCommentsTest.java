/*
 * Drives the cast player's text comments end to end. Each test sets up users, a cast and its
 * comments through the server with Jobs calls, then opens the cast while signed in as another user
 * and opens the comments from tv_reply. The first test checks that a comment made on the server
 * shows. It then posts a second comment from the reply box, checks its layout and the authors'
 * contrast, and confirms that the server lists two. The second test long-presses another user's
 * comment and reports it as spam, then checks the toast, the row's removal and the server's
 * reporters list.
 */
package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import co.elvovik.R;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** The text comments of a cast load in the player and a new one posts. Another's comment reported from its menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CastCommentsTest extends Jobs.Made {
  @Test
  public void commentsLoadAndOnePosts() throws Exception {
    String dj = Jobs.user("Cast DJ", null, null);
    int castId = Jobs.make(dj, "casts", Map.of("title", "Talked-about cast", "voice_key", "v.m4a"));
    // The DJ posts this comment before the listener opens the cast, so it can only appear through
    // the screen's first load.
    Jobs.call(dj, "POST", "/casts/" + castId + "/tcomments/", Map.of("contents", "First comment"));
    Activity main = Jobs.startSignedIn("Listener");
    Activity player = Jobs.openCast(main, "Talked-about cast");
    player.findViewById(R.id.tv_reply).performClick();
    // texts gathers every text under the decor view, so the comment only has to be shown somewhere
    // in the player's window.
    StartRunner.settle(2000);
    View root = player.getWindow().getDecorView();
    assertTrue(StartRunner.texts(root).contains("First comment"));
    ((EditText) player.findViewById(R.id.et_send_text_reply_message)).setText("Second comment");
    player.findViewById(R.id.btn_send_text_reply).performClick();
    StartRunner.settle(1500);
    assertTrue(StartRunner.texts(root).contains("Second comment"));
    // the new comment and the send button on the screen; the authors' names (the code colours them white) on a darker page
    settings.Start.inScreen(Jobs.find(root, "Second comment"));
    settings.Start.inScreen(player.findViewById(R.id.btn_send_text_reply));
    android.widget.TextView author = ((View) Jobs.find(root, "Second comment").getParent()).findViewById(R.id.tv_title);
    settings.Start.inScreen(author);
    // The page colour is the background of reply_text's parent, which must be a ColorDrawable or
    // the cast throws.
    int page = ((android.graphics.drawable.ColorDrawable) ((View) player.findViewById(R.id.reply_text).getParent())
        .getBackground()).getColor();
    // Luminance runs from 0 to 1, so the name must be more than half the scale brighter than the
    // page; a page at 0.1 needs a name above 0.6. The page's hex is the failure message.
    assertTrue(Integer.toHexString(page), android.graphics.Color.luminance(page) + 0.5f
        < android.graphics.Color.luminance(author.getCurrentTextColor()));
    JsonObject answer = Jobs.call(dj, "GET", "/casts/" + castId + "/tcomments/", null);
    // Two results are expected: the DJ's comment and the one sent from the screen, so a second
    // post from the one click would fail here.
    assertEquals(answer.toString(), 2, answer.getAsJsonArray("results").size());
  }

  @Test
  public void anothersCommentIsReportedFromItsMenu() throws Exception {
    String dj = Jobs.user("Commented DJ", null, null);
    int castId = Jobs.make(dj, "casts", Map.of("title", "Cast with a rude comment", "voice_key", "v.m4a"));
    String fan = Jobs.user("Rude Commenter", null, null);
    Jobs.call(fan, "POST", "/casts/" + castId + "/tcomments/", Map.of("contents", "Rude words"));
    Activity main = Jobs.startSignedIn("Comment Reporter");
    Activity player = Jobs.openCast(main, "Cast with a rude comment");
    player.findViewById(R.id.tv_reply).performClick();
    StartRunner.settle(2000);
    View root = player.getWindow().getDecorView();
    View row = Jobs.find(root, "Rude words"); // the comment's row in its list takes the long press
    while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
    assertTrue(row.performLongClick());
    StartRunner.settle(500);
    // The latest dialog is the comment's menu; its report button brings up the reason picker, so
    // the latest dialog is fetched again for the next tap.
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_report).performClick();
    StartRunner.settle(500);
    // The spam label comes from resources, so the tap matches the text the app shows in its
    // current language.
    Jobs.tapCompose(ShadowDialog.getLatestDialog().getWindow().getDecorView(), player.getString(R.string.report_reason_spam));
    StartRunner.settle(1500);
    assertEquals(player.getString(R.string.result_reported), ShadowToast.getTextOfLatestToast());
    // find gives null when no view shows the text, so the reported comment must leave the list at
    // once.
    assertTrue(Jobs.find(root, "Rude words") == null);
    // The first result is this cast's single comment; its reporters array, as text, must contain
    // the signed-in user's id.
    JsonObject reported = Jobs.first(Jobs.call(dj, "GET", "/casts/" + castId + "/tcomments/", null));
    assertTrue(reported.toString(), reported.getAsJsonArray("reporters").toString()
        .contains(String.valueOf(co.elvovik.SpoonApplication.Companion.getAuthManager().getUserId())));
  }
}
