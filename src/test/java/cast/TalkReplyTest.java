/*
 * Tests voice replies inside a talk. replies reads the "results" array of a talk's comments from
 * the API, and hold climbs from a nickname's view to its enclosing cl_voice_reply row and
 * long-presses it to open the row's menu. The first test registers the reply's audio with
 * ShadowMediaPlayer so it can be played, then likes it and checks the count on the server and on
 * screen. The second test posts one reply as another user and one as the signed-in user, deletes
 * its own through the menu and reports the other, checking the server after each step.
 */
package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** A talk's voice reply liked once heard, one's own reply deleted and another's reported from its menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class TalkReplyTest extends Jobs.Made {
  /** The row of the reply by nickname, held as a user holds it (its menu). */
  private static void hold(Activity talk, String nickname) throws InterruptedException {
    // If no view shows the nickname, find returns null and the next line throws.
    View view = Jobs.find(talk.getWindow().getDecorView(), nickname);
    while (view.getId() != R.id.cl_voice_reply) view = (View) view.getParent();
    // performLongClick answers true only when a long-click listener handled it, so a row without a
    // menu fails here.
    assertTrue(view.performLongClick());
    StartRunner.settle(500);
  }

  private static JsonArray replies(String jwt, int talkId) throws Exception {
    // Returns null if the response has no "results" array.
    return Jobs.call(jwt, "GET", "/talks/" + talkId + "/comments/", null).getAsJsonArray("results");
  }

  @Test
  public void replyIsLikedOnceHeard() throws Exception {
    String dj = Jobs.user("Liked Talker", null, null);
    int talkId = Jobs.make(dj, "talks", Map.of("title", "Like my fan", "text", "Hear this"));
    String fan = Jobs.user("Humming Fan", null, null);
    JsonObject reply = Jobs.first(Jobs.call(fan, "POST", "/talks/" + talkId + "/comments/", Map.of("voice_key", "r.m4a", "duration", 2)));
    // the device's media engine (the host's part) can play the reply's file: a few seconds of sound
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(reply.get("voice_url").getAsString()),
        new ShadowMediaPlayer.MediaInfo(5_000, 0));
    Activity talk = Jobs.openTalk(Jobs.startSignedIn("Reply Liker"), "Like my fan");
    Jobs.tap(talk, "Humming Fan"); // plays the reply
    StartRunner.settle(1500);
    talk.findViewById(R.id.ll_reply_like).performClick();
    StartRunner.settle(1500);
    // The talk has a single reply, so index 0 is the one that was liked.
    assertEquals(1, replies(dj, talkId).get(0).getAsJsonObject().get("like_count").getAsInt());
    assertEquals("1", ((android.widget.TextView) talk.findViewById(R.id.tv_reply_like)).getText().toString());
  }

  @Test
  public void ownReplyIsDeletedAndAnothersReported() throws Exception {
    String dj = Jobs.user("Menu Talker", null, null);
    int talkId = Jobs.make(dj, "talks", Map.of("title", "Reply menus", "text", "Say it"));
    String fan = Jobs.user("Rude Fan", null, null);
    Jobs.call(fan, "POST", "/talks/" + talkId + "/comments/", Map.of("voice_key", "r1.m4a", "duration", 2));
    Activity main = Jobs.startSignedIn("Reply Owner");
    String me = SpoonApplication.Companion.getAuthManager().getJwt();
    // This reply is posted with the signed-in user's JWT, so its menu offers delete.
    Jobs.call(me, "POST", "/talks/" + talkId + "/comments/", Map.of("voice_key", "r2.m4a", "duration", 2));
    Activity talk = Jobs.openTalk(main, "Reply menus");
    hold(talk, "Reply Owner");
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
    StartRunner.settle(500);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    StartRunner.settle(1500);
    JsonArray left = replies(dj, talkId);
    // The one reply left is the fan's, which is why index 0 is read as the reported one below.
    assertEquals(1, left.size());
    assertTrue(Jobs.find(talk.getWindow().getDecorView(), "Reply Owner") == null);
    hold(talk, "Rude Fan");
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_report).performClick();
    StartRunner.settle(500);
    Jobs.tapCompose(ShadowDialog.getLatestDialog().getWindow().getDecorView(), talk.getString(R.string.report_reason_spam));
    StartRunner.settle(1500);
    assertEquals(talk.getString(R.string.result_reported), ShadowToast.getTextOfLatestToast());
    JsonObject reported = replies(dj, talkId).get(0).getAsJsonObject();
    assertTrue(reported.toString(), reported.getAsJsonArray("reporters").toString()
        .contains(String.valueOf(SpoonApplication.Companion.getAuthManager().getUserId())));
  }
}
