package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import co.elvovik.R;
import co.elvovik.cast.CastSingleActivity;
import co.elvovik.cast.addedit.AddCastFragment;
import com.google.gson.JsonObject;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The create chooser's CAST page records a cast (the cast/Microphone stand-in) and uploads it with a title, cover, category and tags. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = Microphone.class)
public class RecordCastTest extends Jobs.Made {
  @Test
  public void recordedCastIsUploadedWithCoverCategoryAndTags() throws Exception {
    Activity main = Jobs.startSignedIn("Recorder");
    Fragment page = Jobs.createPage(main, R.string.common_cast, AddCastFragment.class);
    Activity chooser = page.requireActivity();
    View form = page.requireView();
    // the user allows the microphone at the system prompt, taps record, speaks 31 s (30 s at least) and taps stop
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE);
    form.findViewById(R.id.btn_voice_recording).performClick();
    StartRunner.settle(31_000);
    form.findViewById(R.id.btn_voice_recording).performClick();
    StartRunner.settle(500);
    ((EditText) form.findViewById(R.id.et_title)).setText("Harbour recording");
    // the cover: a picked photo, through the crop screen
    Jobs.pickPhoto(chooser, form, "harbour.png", 300, 300, Color.BLUE);
    // the tags, then the category
    Jobs.addTags(form, "#harbour #sea");
    Jobs.pickCategory(chooser, form);
    form.findViewById(R.id.btn_done).performClick();
    StartRunner.settle(3000);
    // the server keeps the cast with the recording (over 30 s of it), its cover and tags; it opens in the player
    JsonObject cast = Jobs.first(Jobs.call(null, "GET", "/casts/recent/", null));
    Jobs.madeInApp("/casts/" + cast.get("id").getAsInt() + "/");
    assertEquals("Harbour recording", cast.get("title").getAsString());
    assertEquals("featured", cast.get("category").getAsString());
    assertEquals("[\"harbour\",\"sea\"]", cast.get("tags").toString());
    assertTrue(cast.toString(), cast.get("duration").getAsDouble() >= 30);
    HttpURLConnection voice = (HttpURLConnection) new URL(cast.get("voice_url").getAsString()).openConnection();
    assertTrue(voice.getContentLength() > 30 * 8000 * 2);
    HttpURLConnection cover = (HttpURLConnection) new URL(cast.get("img_url").getAsString()).openConnection();
    assertEquals(200, cover.getResponseCode());
    Activity player = Jobs.next(chooser, CastSingleActivity.class);
    StartRunner.settle(2000);
    List<String> texts = StartRunner.texts(player.getWindow().getDecorView());
    assertTrue(texts.toString(), texts.contains("Harbour recording") && texts.contains("Recorder"));
  }
}
