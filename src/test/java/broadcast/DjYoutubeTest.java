package broadcast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import live.LiveYoutubeTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** Under the operator's YouTube mode the DJ picks a video from the DJ screen's YouTube list and shares it with the room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjYoutubeTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void djSharesAYoutubeVideo() throws Exception {
    Object server = System.getProperties().get("stubserver@" + System.getProperty("app.server"));
    server.getClass().getMethod("setSetting", String.class, String.class).invoke(server, "YOUTUBE_MODE", "1");
    Bitmap thumbnail = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
    thumbnail.eraseColor(Color.RED);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    thumbnail.compress(Bitmap.CompressFormat.PNG, 100, png);
    server.getClass().getMethod("addVideo", String.class, String.class, String.class, int.class, long.class, byte[].class)
        .invoke(server, "M7lc1UVf-VE", "Lofi beats", "Chill channel", 200, 5000L, png.toByteArray());
    OnAirTest.Dj dj = OnAirTest.goOnAir("Youtube DJ");
    List<String> heard = new CopyOnWriteArrayList<>();
    OnAirTest.listen(dj.liveId, OnAirTest.signUp("ytlistener" + System.nanoTime()), heard);
    // the host's part: the connectivity broadcast the player waits for, then the IFrame page's bridge
    View player = dj.live.findViewById(R.id.youtube_player_view);
    WebView page = LiveYoutubeTest.playerReady(dj.live, player);
    YouTubePlayerBridge bridge = (YouTubePlayerBridge) Shadows.shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");

    // the DJ's YouTube button (the headset guide first), the list from the Data API, the first video
    View button = dj.live.findViewById(R.id.btn_youtube);
    assertTrue(String.valueOf(button.getVisibility()), DjRoomTest.onScreen(button));
    button.performClick();
    StartRunner.settle(1000);
    ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    StartRunner.settle(3000);
    DialogFragment sheet = (DialogFragment) find(((FragmentActivity) dj.live).getSupportFragmentManager().getFragments());
    assertNotNull(sheet);
    RecyclerView list = sheet.requireView().findViewById(R.id.recycler_view_youtube);
    assertTrue(StartRunner.texts(list).toString(), StartRunner.texts(list).contains("Lofi beats"));
    list.getChildAt(0).performClick();
    StartRunner.settle(1000);
    String loaded = Shadows.shadowOf(page).getLastLoadedUrl();
    assertTrue(loaded, loaded.contains("loadVideo('M7lc1UVf-VE'"));
    // the page tells the player what it plays; the DJ's player shares it with the room
    bridge.sendVideoId("M7lc1UVf-VE");
    bridge.sendStateChange("PLAYING");
    BroadcastTest.await(() -> heard.stream().anyMatch(m -> m.contains("live_swing") && m.contains("M7lc1UVf-VE")));
    assertTrue(DjRoomTest.onScreen(player));
    OnAirTest.end(dj);
  }

  /** The YouTube list sheet among the fragments and their children. */
  private static Fragment find(List<Fragment> fragments) {
    for (Fragment f : fragments) {
      if ("youtube_bottom_sheet".equals(f.getTag())) return f;
      Fragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments()) : null;
      if (inner != null) return inner;
    }
    return null;
  }
}
