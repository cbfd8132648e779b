package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import co.elvovik.R;
import co.elvovik.login.LoginManager;
import co.elvovik.player.PlayServiceBinder;
import com.google.gson.JsonObject;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** A talk opens from the TALK tab with its voice replies; a voice reply recorded on it is heard by its author. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = Microphone.class)
public class TalkTest extends Jobs.Made {
  @Test
  public void talkOpensWithItsReplies() throws Exception {
    String dj = Jobs.user("Talk DJ", null, null);
    int talkId = Jobs.make(dj, "talks", Map.of("title", "Open talk", "text", "What do you hear?"));
    String fan = Jobs.user("Voice Fan", null, null);
    Jobs.call(fan, "POST", "/talks/" + talkId + "/comments/", Map.of("voice_key", "r.m4a", "duration", 3));
    Activity main = Jobs.startSignedIn("Listener");
    Activity talk = Jobs.openTalk(main, "Open talk");
    List<String> texts = StartRunner.texts(talk.getWindow().getDecorView());
    assertTrue(texts.toString(), texts.contains("What do you hear?") && texts.contains("Reply(1)")
        && texts.contains("Voice Fan") && texts.contains("Hold to record a voice comment"));
    // the author (no picture) shows its placeholder on the dark bar, a solid shape of another colour than the bar
    View root = talk.getWindow().getDecorView();
    Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(shot));
    Rect bar = new Rect();
    Rect picture = new Rect();
    talk.findViewById(R.id.toolbar).getGlobalVisibleRect(bar);
    talk.findViewById(R.id.iv_profile).getGlobalVisibleRect(picture);
    assertTrue(picture + " on " + bar, !picture.isEmpty() && bar.contains(picture)
        && shot.getPixel(picture.centerX(), picture.centerY()) != shot.getPixel(bar.left + 2, bar.top + 2));
    // the voice reply's author (no picture) shows its placeholder beside the reply, apart from the row's colour
    View replier = talk.findViewById(R.id.iv_profile_image);
    Rect replyRow = new Rect();
    Rect face = new Rect();
    ((View) replier.getParent().getParent()).getGlobalVisibleRect(replyRow);
    replier.getGlobalVisibleRect(face);
    assertTrue(face + " in " + replyRow, !face.isEmpty() && replyRow.contains(face)
        && shot.getPixel(face.centerX(), face.centerY()) != shot.getPixel(replyRow.left + 2, replyRow.top + 2)
        && shot.getPixel(face.centerX(), face.centerY()) != android.graphics.Color.WHITE);
  }

  @Test
  public void recordedReplyIsHeardByTheTalksAuthor() throws Exception {
    String email = "dj" + System.nanoTime() + "@mail.example";
    String dj = Jobs.user("Talk Author", email, "secret1");
    int talkId = Jobs.make(dj, "talks", Map.of("title", "Sing to me", "text", "Your voice, please"));
    Activity main = Jobs.startSignedIn("Singer");
    Activity talk = Jobs.openTalk(main, "Sing to me");
    // the user allows the microphone at the system prompt, taps the record bar, speaks 4 s and taps it again
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE);
    talk.findViewById(R.id.inc_send_voice_reply).performClick();
    StartRunner.settle(4000);
    talk.findViewById(R.id.inc_send_voice_reply).performClick();
    StartRunner.settle(3000);
    JsonObject reply = Jobs.first(Jobs.call(dj, "GET", "/talks/" + talkId + "/comments/", null));
    HttpURLConnection file = (HttpURLConnection) new URL(reply.get("voice_url").getAsString()).openConnection();
    assertTrue(file.getContentLength() > 44100); // over a second of the recording reached the server
    // the talk's author signs in, opens the talk and taps the reply: the player plays its voice
    talk.finish();
    LoginManager.INSTANCE.logout();
    Jobs.signIn(email);
    talk = Jobs.openTalk(main, "Sing to me");
    Jobs.tap(talk, "Singer");
    StartRunner.settle(1500);
    assertEquals(reply.get("voice_url").getAsString(), PlayServiceBinder.INSTANCE.getService().getPlayItem().getVoiceUrl());
  }
}
