package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import co.elvovik.R;
import co.elvovik.talk.TalkSingleActivity;
import com.google.gson.JsonObject;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import start.StartRunner;
import talk.ui.AddTalkFragment;

/** The TALK tab's create button writes a talk with a text, a picked picture (cropped) and a keyword. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class TalkWriteTest {
  static {
    Jobs.server(); // before the application reads app.server
  }

  private static final int ORANGE = Color.rgb(230, 120, 20);

  @After
  public void deleteMade() throws Exception {
    Jobs.deleteMade();
  }

  /** Whether pixel is the picked picture's orange (after JPEG and any dimming: red over green over blue). */
  private static boolean orange(int pixel) {
    return Color.red(pixel) > Color.green(pixel) + 30 && Color.green(pixel) > Color.blue(pixel) + 30;
  }

  @Test
  public void talkWithPictureAndKeywordIsPosted() throws Exception {
    Activity main = Jobs.startSignedIn("Picture Talker");
    main.findViewById(R.id.home_talk).performClick();
    StartRunner.settle(2000);
    Fragment page = Jobs.createPage(main, 0, AddTalkFragment.class);
    Activity chooser = page.requireActivity();
    View form = page.requireView();
    assertTrue("the talk page shows", form.getGlobalVisibleRect(new Rect()));
    for (int id : new int[] {R.id.btn_picture, R.id.btn_tag, R.id.btn_done}) settings.Start.inScreen(form.findViewById(id));
    // the text
    form.findViewById(R.id.btn_go_edit).performClick();
    StartRunner.settle(1000);
    ((EditText) chooser.findViewById(R.id.et_text)).setText("Sunset over the bay");
    chooser.findViewById(R.id.btn_edit_done).performClick();
    StartRunner.settle(500);
    // the picture: the user allows the storage read, picks a photo in the system's picker, and the crop screen crops it
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    Jobs.pickPhoto(chooser, form, "bay.png", 600, 400, ORANGE);
    // the keyword
    Jobs.addTags(form, "sunset");
    form.findViewById(R.id.btn_done).performClick();
    StartRunner.settle(3000);
    // the server holds the talk with its keyword and its picture (the orange left of the centred text)
    JsonObject posted = Jobs.first(Jobs.call(null, "GET", "/talks/", null));
    Jobs.madeInApp("/talks/" + posted.get("id").getAsInt() + "/");
    assertEquals("Sunset over the bay", posted.get("text").getAsString());
    assertEquals("[\"sunset\"]", posted.get("tags").toString());
    byte[] jpeg = new URL(posted.get("img_url").getAsString()).openStream().readAllBytes();
    Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    int uploaded = image.getPixel(10, image.getHeight() / 2);
    assertTrue(Integer.toHexString(uploaded), Math.abs(Color.red(uploaded) - 230) < 30
        && Math.abs(Color.green(uploaded) - 120) < 30 && Math.abs(Color.blue(uploaded) - 20) < 30);
    // the new talk opens, its text over the picture
    Activity talk = Jobs.next(chooser, TalkSingleActivity.class);
    Jobs.settleDrawn(talk, 2000);
    View root = talk.getWindow().getDecorView();
    List<String> texts = StartRunner.texts(root);
    Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(shot));
    Rect shown = new Rect();
    assertTrue(talk.findViewById(R.id.iv_background).getGlobalVisibleRect(shown));
    int pixel = shot.getPixel(shown.left + 10, shown.centerY());
    assertTrue(texts + " " + Integer.toHexString(pixel), texts.contains("Sunset over the bay") && orange(pixel));
    // back on the TALK tab, its list holds the new talk without a reload
    talk.finish();
    StartRunner.settle(2000);
    List<String> tab = StartRunner.texts(main.getWindow().getDecorView());
    assertTrue(tab.toString(), tab.contains("Sunset over the bay"));
  }

  /** The picture button without the storage read asks for it, and once the user allows it the picker opens. */
  @Test
  public void allowingTheStorageReadOpensThePicker() throws Exception {
    Activity main = Jobs.startSignedIn("Picture Asker");
    main.findViewById(R.id.home_talk).performClick();
    StartRunner.settle(2000);
    Fragment page = Jobs.createPage(main, 0, AddTalkFragment.class);
    Activity chooser = page.requireActivity();
    page.requireView().findViewById(R.id.btn_picture).performClick();
    StartRunner.settle(500);
    ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(chooser).getLastRequestedPermission();
    assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
    chooser.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    StartRunner.settle(500);
    ShadowActivity.IntentForResult pick;
    do pick = Shadows.shadowOf(chooser).getNextStartedActivityForResult();
    while (pick != null && !Intent.ACTION_CHOOSER.equals(pick.intent.getAction()));
    assertNotNull("no picker after allowing", pick);
  }
}
