package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import co.elvovik.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/**
 * In Korea a cast's player keeps its window secure until the storage permission is granted; then a
 * screenshot taken while the cast plays shows the copyright notice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CastScreenshotTest {
  static {
    Jobs.server(); // before the application reads app.server
  }

  /** The device's media store: the images the screenshot service saves, and the change it tells of. */
  public static final class DeviceImages extends ContentProvider {
    private final List<String> names = new ArrayList<>();

    @Override public boolean onCreate() { return true; }

    @Override public Uri insert(Uri uri, ContentValues values) {
      names.add(values.getAsString(MediaStore.Images.ImageColumns.DISPLAY_NAME));
      Uri row = ContentUris.withAppendedId(uri, names.size());
      getContext().getContentResolver().notifyChange(row, null);
      return row;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      MatrixCursor cursor = new MatrixCursor(projection);
      cursor.addRow(new Object[] {names.get((int) ContentUris.parseId(uri) - 1)});
      return cursor;
    }

    @Override public String getType(Uri uri) { return "image/png"; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  @After
  public void deleteMade() throws Exception {
    Jobs.deleteMade();
  }

  @Test
  public void screenshotWhileACastPlaysShowsTheCopyrightNotice() throws Exception {
    // a Korean SIM: the app's start takes the region from it
    Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
        .setNetworkOperator("45005");
    Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
    String dj = Jobs.user("Cast DJ", null, null);
    Jobs.make(dj, "casts", Map.of("title", "Cast to shoot", "voice_key", "v.m4a"));
    Activity main = Jobs.startSignedIn("Listener");
    Activity player = Jobs.openCast(main, "Cast to shoot");
    player.findViewById(R.id.btn_voice_play).performClick();
    StartRunner.settle(1000);
    int secure = WindowManager.LayoutParams.FLAG_SECURE;
    assertEquals(secure, player.getWindow().getAttributes().flags & secure);

    // the user allows what the player asks first (a request made while the system's one is open is answered empty)
    String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};
    assertEquals(542, Shadows.shadowOf(player).getLastRequestedPermission().requestCode);
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
    player.onRequestPermissionsResult(542, asked,
        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    assertEquals(0, player.getWindow().getAttributes().flags & secure);

    // the device saves a screenshot while the cast plays
    ContentValues shot = new ContentValues();
    shot.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "Screenshot_20261219_CastPlayer.png");
    player.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shot);
    String notice = player.getString(R.string.common_screenshot_copyright_guid);
    Jobs.await(() -> notice.equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(ShadowToast.getLatestToast() != null);
  }
}
