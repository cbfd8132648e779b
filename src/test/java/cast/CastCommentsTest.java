package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import co.elvovik.R;
import co.elvovik.cast.CastActivity;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** Issue 19: the text comments of a cast load in the player and a new one posts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CastCommentsTest {
  static {
    Jobs.server(); // before the application reads app.server
  }

  @After
  public void deleteMade() throws Exception {
    Jobs.deleteMade();
  }

  @Test
  public void commentsLoadAndOnePosts() throws Exception {
    String dj = Jobs.user("Cast DJ", null, null);
    int castId = Jobs.make(dj, "casts", Map.of("title", "Talked-about cast", "voice_key", "v.m4a"));
    Jobs.call(dj, "POST", "/casts/" + castId + "/tcomments/", Map.of("contents", "First comment"));
    Activity main = Jobs.startSignedIn("Listener");
    main.findViewById(R.id.home_cast).performClick();
    StartRunner.settle(3000);
    Jobs.tap(main, "Talked-about cast");
    Activity player = Jobs.next(main, CastActivity.class);
    StartRunner.settle(2000);
    player.findViewById(R.id.tv_reply).performClick();
    StartRunner.settle(2000);
    View root = player.getWindow().getDecorView();
    assertTrue(StartRunner.texts(root).contains("First comment"));
    ((EditText) player.findViewById(R.id.et_send_text_reply_message)).setText("Second comment");
    player.findViewById(R.id.btn_send_text_reply).performClick();
    StartRunner.settle(1500);
    assertTrue(StartRunner.texts(root).contains("Second comment"));
    JsonObject answer = Jobs.call(dj, "GET", "/casts/" + castId + "/tcomments/", null);
    assertEquals(answer.toString(), 2, answer.getAsJsonArray("results").size());
  }
}
