package broadcast;

import static broadcast.BroadcastTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import co.elvovik.live.LiveFragment;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import settings.Start;
import start.StartRunner;

/** The LIVE form's tags, category, cover picture and adult option, which the created live keeps and shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AddLiveOptionsTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void formKeepsTagsCoverAndAdult() throws Exception {
    OnAirTest.Dj dj = OnAirTest.goOnAir("Options DJ", form -> {
      // tags: the tag section opens its dialog, whose keywords show in the section
      form.findViewById(R.id.cl_live_tag).performClick();
      StartRunner.settle(500);
      ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_add_keyword)).setText("#night #jazz");
      ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
      StartRunner.settle(500);
      List<String> shown = StartRunner.texts(form.findViewById(R.id.cl_live_tag));
      assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("night"))
          && shown.stream().anyMatch(t -> t.contains("jazz")));
      // the cover: a picture picked from the gallery shows behind the form
      File photo = new File(form.getCacheDir(), "cover.png");
      Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
      picture.eraseColor(Color.BLUE);
      try (OutputStream out = new FileOutputStream(photo)) {
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      form.findViewById(R.id.btn_picture).performClick();
      ShadowActivity.IntentForResult pick = Shadows.shadowOf(form).getNextStartedActivityForResult();
      Shadows.shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
      await(() -> ((ImageView) form.findViewById(R.id.iv_background)).getDrawable() != null);
      // the adult option
      form.findViewById(R.id.btn_age_limit).performClick();
      StartRunner.settle(300);
    });
    JsonObject live = OnAirTest.server("/lives/" + dj.liveId + "/");
    assertEquals("[\"night\",\"jazz\"]", live.get("tags").toString());
    assertTrue(live.get("is_adult").getAsBoolean());
    assertEquals(1, live.getAsJsonArray("categories").size()); // the category picked by goOnAir
    // the cover is the picked picture, uploaded
    String cover = live.get("img_url").getAsString();
    try (java.io.InputStream in = new java.net.URL(cover).openStream()) {
      Bitmap kept = BitmapFactory.decodeStream(in);
      int centre = kept.getPixel(kept.getWidth() / 2, kept.getHeight() / 2);
      assertTrue(Integer.toHexString(centre), Color.blue(centre) > 200 && Color.red(centre) < 50 && Color.green(centre) < 50);
    }
    // the DJ's screen shows it as the room's background
    LiveFragment room = null;
    for (Fragment f : ((FragmentActivity) dj.live).getSupportFragmentManager().getFragments()) {
      if (f instanceof LiveFragment) room = (LiveFragment) f;
    }
    ImageView background = room.getBinding().crownIcon;
    await(() -> background.getDrawable() != null);
    Start.inScreen(background);
    // an adult live: listed for a user who asks for adult lives, not for one who does not
    String other = OnAirTest.signUp("viewer" + System.nanoTime());
    assertTrue(OnAirTest.liveTab(other).contains(dj.liveId));
    List<Integer> plain = new java.util.ArrayList<>();
    OnAirTest.call(other, "GET", "/lives/popular/?is_adult=0&sort=4&page_size=20", null).getAsJsonArray("results")
        .forEach(l -> plain.add(l.getAsJsonObject().get("id").getAsInt()));
    assertFalse(plain.contains(dj.liveId));
  }
}
