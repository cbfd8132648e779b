/*
 * Checks that the DJ can walk a listener out of a live from the listener's mini profile. The
 * listener joins through its own chat socket. Its line in the DJ's chat opens the profile, and the
 * profile's block button removes them. The test then checks the socket frames, the server's block
 * list, a refused rejoin and the notice in the DJ's chat.
 */
package broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import co.elvovik.user.UserProfileDialog;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.WebSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** The DJ walks a listener out of the live from the listener's mini profile (its own class: one login a test JVM). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjKickTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void djKicksListener() throws Exception {
    OnAirTest.Dj dj = OnAirTest.goOnAir("Kick DJ");
    String name = "kicked" + System.nanoTime();
    String listener = OnAirTest.signUp(name);
    List<String> heard = new CopyOnWriteArrayList<>();
    WebSocket socket = OnAirTest.listen(dj.liveId, listener, heard);
    // openProfile sends a chat line through this socket, so the listener must already be
    // listening.
    DialogFragment profile = openProfile(dj, socket);

    android.widget.ImageView walkOut = profile.requireDialog().findViewById(R.id.btn_block);
    StartRunner.screenshot(profile.requireDialog().getWindow().getDecorView(), new java.io.File("target/dj-kick-profile.png"));
    settings.Start.inScreen(walkOut);
    assertTrue(walkOut.getDrawable() != null);
    walkOut.performClick();
    StartRunner.settle(1000);
    // The walk-out asks for confirmation; OK on the latest dialog confirms it.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    // the server puts the listener out (the room hears it) and keeps them out; the DJ's chat says so
    BroadcastTest.await(() -> heard.toString().contains("\"live_block\""));
    // Only the one listener has been walked out, so the live's block list has one entry.
    assertEquals(1, OnAirTest.server("/lives/" + dj.liveId + "/").getAsJsonArray("blockUsers").size());
    // A rejoin is tried with the listener's own token, outside the app.
    java.net.HttpURLConnection rejoin = (java.net.HttpURLConnection)
        new java.net.URL(System.getProperty("app.server") + "/lives/" + dj.liveId + "/token/").openConnection();
    rejoin.setRequestMethod("POST");
    rejoin.setRequestProperty("Authorization", "Bearer " + listener);
    // 403 shows the server refuses a token to the blocked listener.
    assertEquals(403, rejoin.getResponseCode());
    profile.dismiss();
    View screen = dj.live.getWindow().getDecorView();
    // The notice is the app's own string filled with the listener's name, matching what the chat
    // shows.
    String notice = String.format(dj.live.getString(R.string.live_walkout_notice), name);
    BroadcastTest.await(() -> DjRoomTest.find(screen, notice) != null);
    assertTrue(StartRunner.texts(screen).toString(), DjRoomTest.onScreen(DjRoomTest.find(screen, notice)));
    socket.close(1000, null);
    OnAirTest.end(dj);
  }

  /** The listener says a line; its picture in the DJ's chat opens the listener's mini profile. */
  static DialogFragment openProfile(OnAirTest.Dj dj, WebSocket socket) throws Exception {
    // The line contains only letters, digits and spaces, so it can be put into the JSON text
    // without escaping.
    String line = "Hello DJ " + System.nanoTime();
    socket.send("{\"event\":\"live_message\",\"message\":\"" + line + "\"}");
    View screen = dj.live.getWindow().getDecorView();
    BroadcastTest.await(() -> DjRoomTest.find(screen, line) != null);
    View row = DjRoomTest.find(screen, line);
    while (row.findViewById(R.id.iv_profile_image) == null) row = (View) row.getParent();
    // The walk up from the line's text stops at the first ancestor holding a profile image, which
    // is that line's row.
    row.findViewById(R.id.iv_profile_image).performClick();
    StartRunner.settle(2000);
    DialogFragment profile = (DialogFragment) ((FragmentActivity) dj.live).getSupportFragmentManager()
        .findFragmentByTag(UserProfileDialog.TAG);
    // On failure, the message lists the fragments present, to show what opened instead.
    assertTrue(StartRunner.fragments(dj.live).toString(), profile != null);
    return profile;
  }
}
