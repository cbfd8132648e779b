package cast;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import co.elvovik.R;
import co.elvovik.talk.TalkSingleActivity;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** Issue 19: a talk made by another user opens from the TALK tab with its voice replies and the record bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class TalkTest {
  static {
    Jobs.server(); // before the application reads app.server
  }

  @After
  public void deleteMade() throws Exception {
    Jobs.deleteMade();
  }

  @Test
  public void talkOpensWithItsReplies() throws Exception {
    String dj = Jobs.user("Talk DJ", null, null);
    int talkId = Jobs.make(dj, "talks", Map.of("title", "Open talk", "text", "What do you hear?"));
    String fan = Jobs.user("Voice Fan", null, null);
    Jobs.call(fan, "POST", "/talks/" + talkId + "/comments/", Map.of("voice_key", "r.m4a", "duration", 3));
    Activity main = Jobs.startSignedIn("Listener");
    main.findViewById(R.id.home_talk).performClick();
    StartRunner.settle(3000);
    Jobs.tap(main, "Open talk");
    Activity talk = Jobs.next(main, TalkSingleActivity.class);
    StartRunner.settle(3000);
    List<String> texts = StartRunner.texts(talk.getWindow().getDecorView());
    assertTrue(texts.toString(), texts.contains("What do you hear?") && texts.contains("Reply(1)")
        && texts.contains("Voice Fan") && texts.contains("Hold to record a voice comment"));
  }
}
