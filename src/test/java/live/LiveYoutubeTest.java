package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import co.elvovik.user.UserProfileDialog;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import java.io.File;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/**
 * With the operator's YouTube mode on, the DJ shares a YouTube video (POST lives/{id}/swing/) and the
 * listener's room shows the player loading it; then the listener blocks the DJ from the DJ's mini profile (its
 * Profile, the profile's Block), and the server keeps the block and lists the DJ's live no more.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveYoutubeTest extends LiveRoom.Listening {
  @Test
  public void djSharesYoutubeThenListenerBlocksTheDj() throws Exception {
    Object server = System.getProperties().get("stubserver@" + LiveJoinTest.server);
    server.getClass().getMethod("setSetting", String.class, String.class).invoke(server, "YOUTUBE_MODE", "1");
    room = LiveRoom.join("Youtube live");
    View player = room.live.findViewById(R.id.youtube_player_view);
    assertEquals(View.GONE, player.getVisibility());

    // the host's part: the system's connectivity broadcast the player waits for, then the IFrame page's bridge
    WebView page = playerReady(room.live, player);

    // the DJ shares a video: its player state, as the app's YoutubePlayerUseCase sends it
    Map<String, String> state = Map.of("contents_control", "on", "contents_id", "M7lc1UVf-VE",
        "contents_state", "", "seek_to_seconds", "0.0");
    LiveJoinTest.call(room.dj, "POST", "/lives/" + room.liveId + "/swing/", Map.of("swing_data", Map.of(
        "live_id", room.liveId, "token", "", "payload", Map.of("swing_event", "youtube", "swing_body", state))));
    StartRunner.settle(3000);
    View root = room.live.getWindow().getDecorView();
    StartRunner.screenshot(root, new File("target/live-youtube.png"));
    int[] at = new int[2];
    player.getLocationOnScreen(at);
    assertTrue(player.isShown() && player.getWidth() > 0 && player.getHeight() > 0 && at[1] >= 0
        && at[1] + player.getHeight() <= root.getHeight());
    String loaded = Shadows.shadowOf(page).getLastLoadedUrl();
    assertTrue(loaded, loaded.contains("loadVideo('M7lc1UVf-VE'"));

    // the DJ's mini profile from the room's header; its Profile; the profile's Block, OK
    room.live.findViewById(R.id.cl_user_info).performClick();
    StartRunner.settle(2000);
    UserProfileDialog sheet = null;
    for (Fragment f : ((FragmentActivity) room.live).getSupportFragmentManager().getFragments()) {
      if (f instanceof UserProfileDialog) sheet = (UserProfileDialog) f;
    }
    assertNotNull(StartRunner.fragments(room.live).toString(), sheet);
    View window = sheet.getDialog().getWindow().getDecorView();
    View more = LiveJoinTest.find(window, room.live.getString(R.string.common_profile));
    assertNotNull(StartRunner.texts(window).toString(), more);
    while (Shadows.shadowOf(room.live).getNextStartedActivity() != null) {} // what the room opened before
    LiveJoinTest.clickable(more).performClick();
    StartRunner.settle(500);
    Intent started = Shadows.shadowOf(room.live).getNextStartedActivity();
    assertNotNull(started);
    Activity profile = Robolectric.buildActivity(
        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
    StartRunner.settle(3000);
    Toolbar toolbar = profile.findViewById(R.id.toolbar);
    assertTrue(toolbar.getMenu().findItem(R.id.action_block).isVisible());
    assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_block, 0));
    StartRunner.settle(500);
    Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue(ask.findViewById(R.id.tv_ok).performClick());
    StartRunner.settle(1500);
    assertEquals(profile.getString(R.string.result_blocked), ShadowToast.getTextOfLatestToast());
    int djId = LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/", null).getAsJsonArray("results")
        .get(0).getAsJsonObject().getAsJsonObject("author").get("id").getAsInt();
    assertTrue(LiveJoinTest.call(room.listener, "GET", "/users/blocked/", null).toString().contains("\"id\":" + djId));
    String lives = LiveJoinTest.call(room.listener, "GET", "/lives/popular/", null).toString();
    assertTrue(lives, !lives.contains(room.title) && LiveJoinTest.call(room.dj, "GET", "/lives/popular/", null)
        .toString().contains(room.title));
  }

  /** The host's part for the YouTube player under player: the connectivity broadcast it waits for, then the IFrame page's bridge; the page. */
  public static WebView playerReady(Activity activity, View player) throws Exception {
    activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    StartRunner.settle(1000);
    WebView page = webView(player);
    assertNotNull(page);
    YouTubePlayerBridge bridge = (YouTubePlayerBridge) Shadows.shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
    bridge.sendYouTubeIFrameAPIReady();
    StartRunner.settle(500);
    bridge.sendReady();
    StartRunner.settle(500);
    return page;
  }

  private static WebView webView(View v) {
    if (v instanceof WebView) return (WebView) v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      WebView found = webView(((ViewGroup) v).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }
}
