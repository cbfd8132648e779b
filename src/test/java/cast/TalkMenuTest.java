/*
 * Tests a talk's options menu as its author and as another listener. In the first test the
 * signed-in user creates a talk through the API, opens it, edits its title in a dialog and then
 * deletes it through a confirm dialog. The new title is checked on the server and on screen, and a
 * plain GET must then return 404. In the second test another user's talk is reported with the spam
 * reason, which is confirmed by a toast, by the server's report record and by the activity
 * finishing.
 */
package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** The talk's menu: its author edits the title and deletes the talk, a listener reports it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class TalkMenuTest extends Jobs.Made {
  @Test
  public void authorEditsThenDeletesTheTalk() throws Exception {
    Activity main = Jobs.startSignedIn("Talk Owner");
    String jwt = SpoonApplication.Companion.getAuthManager().getJwt();
    int talkId = Jobs.first(Jobs.call(jwt, "POST", "/talks/", Map.of("title", "Talk to edit", "text", "Hello")))
        .get("id").getAsInt(); // the test deletes it through the app
    Activity talk = Jobs.openTalk(main, "Talk to edit");
    Shadows.shadowOf(talk).clickMenuItem(R.id.action_edit); // the handler runs, and answers false as the activity does
    StartRunner.settle(500);
    // The latest dialog is the one the edit item just opened; settling first lets it show.
    EditText title = ShadowDialog.getLatestDialog().findViewById(R.id.et_add_keyword);
    title.setText("Edited talk");
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
    StartRunner.settle(1500);
    assertEquals("Edited talk", Jobs.first(Jobs.call(jwt, "GET", "/talks/" + talkId + "/", null)).get("title").getAsString());
    assertEquals("Edited talk", ((TextView) talk.findViewById(R.id.tv_title)).getText().toString());
    Shadows.shadowOf(talk).clickMenuItem(R.id.action_delete); // the handler runs, and answers false as the activity does
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    StartRunner.settle(1500);
    // The plain connection sends no token, and 404 shows that the talk is gone on the server.
    HttpURLConnection c = (HttpURLConnection) new URL(Jobs.server() + "/talks/" + talkId + "/").openConnection();
    assertEquals(404, c.getResponseCode());
    assertTrue(talk.isFinishing());
  }

  @Test
  public void listenerReportsTheTalk() throws Exception {
    String dj = Jobs.user("Reported Talker", null, null);
    int talkId = Jobs.make(dj, "talks", Map.of("title", "Talk to report", "text", "Spam here"));
    Activity talk = Jobs.openTalk(Jobs.startSignedIn("Talk Reporter"), "Talk to report");
    Shadows.shadowOf(talk).clickMenuItem(R.id.action_report); // the handler runs, and answers false as the activity does
    StartRunner.settle(500);
    // The reasons are Compose text inside the dialog's own window, so the search starts from that
    // window's decor view.
    Jobs.tapCompose(ShadowDialog.getLatestDialog().getWindow().getDecorView(), talk.getString(R.string.report_reason_spam));
    StartRunner.settle(1500);
    assertEquals(talk.getString(R.string.result_reported), ShadowToast.getTextOfLatestToast());
    String kept = Jobs.reports("talks", talkId);
    // The report record is matched as raw JSON text, with no space after the colon.
    assertTrue(kept, kept.contains("\"reporter\":" + SpoonApplication.Companion.getAuthManager().getUserId()));
    assertTrue(talk.isFinishing());
  }
}
