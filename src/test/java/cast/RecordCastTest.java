package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import co.elvovik.cast.CastSingleActivity;
import co.elvovik.cast.addedit.AddCastFragment;
import co.elvovik.home.create.AddContentsActivity;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** Issue 19: the create chooser's CAST page records a cast (the cast/Microphone stand-in) and uploads it with a title, cover, category and tags. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = Microphone.class)
public class RecordCastTest {
  static {
    Jobs.server(); // before the application reads app.server
  }

  @After
  public void deleteMade() throws Exception {
    Jobs.deleteMade();
  }

  @Test
  public void recordedCastIsUploadedWithCoverCategoryAndTags() throws Exception {
    Activity main = Jobs.startSignedIn("Recorder");
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    main.findViewById(R.id.btn_add).performClick();
    StartRunner.settle(500);
    Activity chooser = Jobs.next(main, AddContentsActivity.class);
    StartRunner.settle(1000);
    Jobs.tap(chooser, chooser.getString(R.string.common_cast));
    StartRunner.settle(1000);
    View form = null;
    for (Fragment f : ((FragmentActivity) chooser).getSupportFragmentManager().getFragments()) {
      if (f instanceof AddCastFragment) form = f.requireView();
    }
    // the user allows the microphone at the system prompt, taps record, speaks 31 s (30 s at least) and taps stop
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE);
    form.findViewById(R.id.btn_voice_recording).performClick();
    StartRunner.settle(31_000);
    form.findViewById(R.id.btn_voice_recording).performClick();
    StartRunner.settle(500);
    ((EditText) form.findViewById(R.id.et_title)).setText("Harbour recording");
    // the cover: a picked photo, through the crop screen
    File photo = new File(chooser.getCacheDir(), "harbour.png");
    Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
    picture.eraseColor(Color.BLUE);
    try (OutputStream out = new FileOutputStream(photo)) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    form.findViewById(R.id.btn_picture).performClick();
    ShadowActivity.IntentForResult pick = Shadows.shadowOf(chooser).getNextStartedActivityForResult();
    Shadows.shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    StartRunner.settle(500);
    ShadowActivity.IntentForResult crop = Shadows.shadowOf(chooser).getNextStartedActivityForResult();
    ShadowActivity cropper = Shadows.shadowOf(Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get());
    Shadows.shadowOf(chooser).receiveResult(crop.intent, cropper.getResultCode(), cropper.getResultIntent());
    StartRunner.settle(2000);
    // the tags, then the category
    form.findViewById(R.id.btn_tag).performClick();
    StartRunner.settle(500);
    ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_add_keyword)).setText("#harbour #sea");
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
    StartRunner.settle(500);
    form.findViewById(R.id.tv_selected_keyword).performClick();
    StartRunner.settle(1000);
    View picker = ((DialogFragment) ((FragmentActivity) chooser).getSupportFragmentManager()
        .findFragmentByTag("keyword_fragment")).requireDialog().getWindow().getDecorView();
    Jobs.find(picker, "\u2B50 " + chooser.getString(R.string.cast_main_group_pick)).performClick();
    picker.findViewById(R.id.bt_confirm).performClick();
    StartRunner.settle(500);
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
