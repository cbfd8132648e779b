package profile;

import static org.junit.Assert.assertTrue;
import static profile.ProfileTest.account;
import static profile.ProfileTest.call;
import static profile.ProfileTest.id;
import static profile.ProfileTest.unique;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import co.elvovik.R;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** Another user's profile picture, tapped on their profile, opens full screen under their nickname. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePictureTest {
  static {
    ProfileTest.SERVER.length(); // the server starts before the application reads app.server
  }

  @After
  public void signOut() throws Exception {
    co.elvovik.login.LoginManager.INSTANCE.logout();
    StartRunner.settle(500);
  }

  @Test
  public void profilePictureOpensFullScreen() throws Exception {
    String dj = account(unique("ppdj") + "@mail.example", unique("Pictured"));
    String djName = ProfileTest.nickname(dj);
    // the DJ's own upload of a green picture, as the profile editor makes it
    Bitmap green = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
    green.eraseColor(Color.rgb(20, 200, 40));
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    green.compress(Bitmap.CompressFormat.PNG, 100, png);
    String key = "profile/" + unique("pic") + ".png";
    HttpURLConnection put = (HttpURLConnection) new URL(ProfileTest.SERVER + "/uploads/" + key).openConnection();
    put.setRequestMethod("PUT");
    put.setRequestProperty("Content-Type", "image/png");
    put.setDoOutput(true);
    try (OutputStream out = put.getOutputStream()) {
      out.write(png.toByteArray());
    }
    assertTrue(put.getResponseCode() == 200);
    call(dj, "PUT", "/users/" + id(dj) + "/", Map.of("profile_key", key));
    String email = unique("ppfan") + "@mail.example";
    account(email, unique("Looker"));

    Activity main = ProfileTest.searchTab(email);
    Activity profile = ProfileTest.openProfile(main, djName);
    while (Shadows.shadowOf(profile).getNextStartedActivity() != null) {}
    assertTrue(profile.findViewById(R.id.iv_profile).performClick());
    Activity picture = ProfileTest.next(profile);
    // frames drawn for 2 s, as the screen draws them: the picture's cross-fade runs over drawn frames
    View root = picture.getWindow().getDecorView();
    for (int i = 0; i < 20; i++) {
      StartRunner.settle(100);
      root.draw(new android.graphics.Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }
    ProfileTest.png(picture, "profile-picture-full");
    ProfileTest.onScreen(picture, djName);
    // the picture drawn on the screen: green at the middle of its view
    Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new android.graphics.Canvas(shot));
    Rect at = new Rect();
    View photo = picture.findViewById(R.id.photo_view);
    assertTrue(photo.isShown() && photo.getGlobalVisibleRect(at) && !at.isEmpty());
    int pixel = shot.getPixel(at.centerX(), at.centerY());
    assertTrue(Integer.toHexString(pixel), Color.green(pixel) > 150 && Color.red(pixel) < 80 && Color.blue(pixel) < 90);
    // its close button shows inside the screen, and closes it
    View close = ProfileTest.art(picture.findViewById(R.id.iv_close));
    assertTrue(close != null && close.getGlobalVisibleRect(at) && at.right <= root.getWidth() && at.top >= 0);
    assertTrue(close.performClick());
    assertTrue(picture.isFinishing());
  }
}
