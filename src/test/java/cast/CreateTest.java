/*
 * Creates a cast and a talk through the main screen's create chooser, against the server.
 * MediaStoreProvider stands in for the device's media store, so a picked content URI resolves to
 * one short audio file. openPage opens the chooser at a tab and records its activity in the static
 * chooser field, which the tests then use for results, dialogs and the next activity. The cast
 * test picks a song, names it, picks a category, then checks the server, the player and another
 * user's playback of the uploaded bytes. The talk test checks the page's layout, writes text,
 * posts it and checks the server and the talk screen.
 */
package cast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import co.elvovik.R;
import co.elvovik.cast.CastSingleActivity;
import co.elvovik.cast.addedit.AddCastFragment;
import co.elvovik.talk.TalkSingleActivity;
import co.elvovik.login.LoginManager;
import co.elvovik.player.PlayServiceBinder;
import com.google.gson.JsonObject;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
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
import start.StartRunner;
import talk.ui.AddTalkFragment;

/** The create chooser (the main screen's create button): a cast uploaded from its CAST page plays for another user; a talk from its TALK page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CreateTest {
  static {
    Jobs.server(); // before the application reads app.server
  }

  /** The device's media store, as the system's picker hands a song on: one 95-second audio file. */
  public static class MediaStoreProvider extends ContentProvider {
    @Override public boolean onCreate() { return true; }
    /**
     * Ignores the URI and query arguments and returns one row: a name, a size of 4 that matches
     * the bytes openFile writes, and a duration of 95,400 ms.
     */
    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
      MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE,
          MediaStore.Audio.AudioColumns.DURATION});
      c.addRow(new Object[] {"song.m4a", 4L, 95_400L});
      return c;
    }
    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) {
      try {
        // Each open writes a new temp file holding four bytes, the same bytes the last assertion
        // reads back from the uploaded voice URL.
        File f = File.createTempFile("song", ".m4a");
        Files.write(f.toPath(), new byte[] {1, 2, 3, 4});
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
      } catch (Exception e) {
        // openFile may throw only FileNotFoundException, so the temp file's IOException is
        // wrapped.
        throw new IllegalStateException(e);
      }
    }
    @Override public String getType(Uri uri) { return "audio/mp4"; }
    @Override public Uri insert(Uri uri, ContentValues v) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }

  @After
  public void deleteMade() throws Exception {
    Jobs.deleteMade();
  }

  /** The chooser opened from the main screen's create button, on the page of tab; that page's view. */
  private static View openPage(Activity main, int tab, Class<? extends Fragment> page) throws Exception {
    Fragment f = Jobs.createPage(main, tab, page);
    // Recorded for the test to use; chooser holds whatever activity the latest openPage call
    // opened.
    chooser = f.requireActivity();
    return f.requireView();
  }

  private static Activity chooser;

  @Test
  public void pickedSongIsUploadedAsACast() throws Exception {
    Activity main = Jobs.startSignedIn("Uploader");
    // Registered under the media authority before the pick, so the content URI handed back below
    // resolves through this provider.
    Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    View form = openPage(main, R.string.common_cast, AddCastFragment.class);
    // the title field's hint and its length limit stand apart
    EditText title = form.findViewById(R.id.et_title);
    settings.Start.inScreen(title);
    // The hint must begin with the guide text followed by a space, so the guide and its length
    // limit are not run together.
    assertTrue(title.getHint().toString(), title.getHint().toString().startsWith(chooser.getString(R.string.cast_add_input_guide_title) + " "));
    // the file button; the user allows the storage read at the system prompt and picks a song
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    form.findViewById(R.id.btn_file_upload).performClick();
    ShadowActivity.IntentForResult pick = Shadows.shadowOf(chooser).getNextStartedActivityForResult();
    // Answers the picker as the system would, with a media content URI that the provider above
    // serves.
    Shadows.shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_OK,
        new Intent().setData(Uri.parse("content://media/external/audio/media/7")));
    StartRunner.settle(500);
    ((EditText) form.findViewById(R.id.et_title)).setText("My first cast");
    Jobs.pickCategory(chooser, form);
    form.findViewById(R.id.btn_done).performClick();
    StartRunner.settle(3000);
    // the server lists the new cast among the new casts, and it opens in the player
    JsonObject cast = Jobs.first(Jobs.call(null, "GET", "/casts/recent/", null));
    Jobs.madeInApp("/casts/" + cast.get("id").getAsInt() + "/");
    assertEquals("My first cast", cast.get("title").getAsString());
    assertEquals("featured", cast.get("category").getAsString());
    Activity player = Jobs.next(chooser, CastSingleActivity.class);
    StartRunner.settle(2000);
    List<String> texts = StartRunner.texts(player.getWindow().getDecorView());
    assertTrue(texts.toString(), texts.contains("My first cast") && texts.contains("Uploader"));
    // another user opens it from the CAST tab and plays it: the player plays the uploaded song
    player.finish();
    chooser.finish();
    LoginManager.INSTANCE.logout();
    // A nanoTime-based address keeps the second user's email distinct on each run.
    String email = "fan" + System.nanoTime() + "@mail.example";
    Jobs.user("Cast Fan", email, "secret1");
    Jobs.signIn(email);
    // Reuses the main activity, now signed in as the second user, to open the uploaded cast.
    player = Jobs.openCast(main, "My first cast");
    player.findViewById(R.id.btn_voice_play).performClick();
    StartRunner.settle(1000);
    String voice = PlayServiceBinder.INSTANCE.getService().getPlayItem().getVoiceUrl();
    // Downloading the played voice URL must return the provider's four bytes, proving the picked
    // file itself was uploaded.
    assertArrayEquals(new byte[] {1, 2, 3, 4}, new URL(voice).openStream().readAllBytes());
  }

  @Test
  public void writtenTalkIsPosted() throws Exception {
    Activity main = Jobs.startSignedIn("Talker");
    View form = openPage(main, R.string.common_talk, AddTalkFragment.class);
    // the page's guide link clear of its icons, its worded text prompt and its done button on the screen
    android.graphics.Rect help = new android.graphics.Rect(), mention = new android.graphics.Rect();
    settings.Start.inScreen(form.findViewById(R.id.tv_help_link));
    form.findViewById(R.id.tv_help_link).getGlobalVisibleRect(help);
    settings.Start.inScreen(form.findViewById(R.id.btn_mention));
    form.findViewById(R.id.btn_mention).getGlobalVisibleRect(mention);
    // Both rectangles are filled in only after each view is brought on screen, and the guide link
    // must not overlap the mention icon.
    assertTrue(help + " " + mention, !android.graphics.Rect.intersects(help, mention));
    settings.Start.inScreen(Jobs.find(form, chooser.getString(R.string.feed_input_hint)));
    settings.Start.inScreen(form.findViewById(R.id.btn_done));
    // Opens the text editor inside the chooser; its done button returns the text to the form
    // before the form's own done posts it.
    form.findViewById(R.id.btn_go_edit).performClick();
    StartRunner.settle(1000);
    ((EditText) chooser.findViewById(R.id.et_text)).setText("Who sings tonight?");
    chooser.findViewById(R.id.btn_edit_done).performClick();
    StartRunner.settle(500);
    form.findViewById(R.id.btn_done).performClick();
    StartRunner.settle(3000);
    // The first talk in the server's list is taken as the one just posted.
    JsonObject posted = Jobs.first(Jobs.call(null, "GET", "/talks/", null));
    Jobs.madeInApp("/talks/" + posted.get("id").getAsInt() + "/");
    assertEquals("Who sings tonight?", posted.get("text").getAsString());
    Activity talk = Jobs.next(chooser, TalkSingleActivity.class);
    StartRunner.settle(2000);
    List<String> texts = StartRunner.texts(talk.getWindow().getDecorView());
    assertTrue(texts.toString(), texts.contains("Who sings tonight?"));
    settings.Start.inScreen(Jobs.find(talk.getWindow().getDecorView(), "Who sings tonight?"));
  }
}
