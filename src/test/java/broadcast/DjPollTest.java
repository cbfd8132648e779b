package broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import co.elvovik.R;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** The DJ writes a poll from the DJ screen's play contents, which starts in the live and shows there; a listener votes, the DJ ends it and sees the result (its own class: one login a test JVM). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjPollTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void djCreatesAndEndsAPoll() throws Exception {
    OnAirTest.Dj dj = OnAirTest.goOnAir("Poll DJ");
    String voter = OnAirTest.signUp("voter" + System.nanoTime());
    List<String> heard = new CopyOnWriteArrayList<>();
    OnAirTest.listen(dj.liveId, voter, heard);
    FragmentActivity live = (FragmentActivity) dj.live;
    FragmentManager fm = live.getSupportFragmentManager();

    // options, play contents, Vote: the poll form
    DjRoomTest.option(live, R.string.live_playcontents);
    View vote = DjRoomTest.find(live.getWindow().getDecorView(), live.getString(R.string.live_vote_short));
    assertNotNull(vote);
    assertTrue(DjRoomTest.onScreen(vote));
    while (!vote.hasOnClickListeners()) vote = (View) vote.getParent();
    vote.performClick();
    BroadcastTest.await(() -> fm.findFragmentByTag("live_create_vote_fragment") != null);
    StartRunner.settle(1000);
    View form = fm.findFragmentByTag("live_create_vote_fragment").requireView();
    List<EditText> inputs = new ArrayList<>();
    DjQuickMessageTest.collect(form, inputs);
    assertEquals(3, inputs.size()); // the title and two choices
    inputs.get(0).setText("Next song?");
    inputs.get(1).setText("Ballad");
    inputs.get(2).setText("Rock");
    StartRunner.settle(300);
    View create = DjRoomTest.find(form, live.getString(R.string.common_done));
    assertTrue(create != null && DjRoomTest.onScreen(create));
    create.performClick();

    // the poll runs in this live on the server, the room hears it start and the DJ's screen shows it
    BroadcastTest.await(() -> heard.toString().contains("play_start"));
    JsonObject status = OnAirTest.call(null, "GET", "/play/status/?live_id=" + dj.liveId, null)
        .getAsJsonArray("results").get(0).getAsJsonObject();
    assertTrue(status.get("in_progress").getAsBoolean());
    int poll = status.getAsJsonObject("play_content").get("play_id").getAsInt();
    BroadcastTest.await(() -> fm.findFragmentByTag("live_voting_popup_dialog") != null);
    StartRunner.settle(1000);
    View popup = ((DialogFragment) fm.findFragmentByTag("live_voting_popup_dialog")).requireDialog().getWindow().getDecorView();
    assertTrue(StartRunner.texts(popup).toString(), DjRoomTest.onScreen(DjRoomTest.find(popup, "Next song?")));
    OnAirTest.call(voter, "POST", "/play/poll/" + poll + "/vote/", "{\"choice\":1}");

    // the DJ ends it from the poll's popup; the server closes it and the result shows
    View end = DjRoomTest.find(popup, live.getString(R.string.common_close));
    assertTrue(StartRunner.texts(popup).toString(), end != null && DjRoomTest.onScreen(end));
    end.performClick();
    StartRunner.settle(300);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    BroadcastTest.await(() -> fm.findFragmentByTag("live_vote_finish_dialog") != null);
    StartRunner.settle(1000);
    assertFalse(OnAirTest.call(null, "GET", "/play/status/?live_id=" + dj.liveId, null)
        .getAsJsonArray("results").get(0).getAsJsonObject().get("in_progress").getAsBoolean());
    View result = ((DialogFragment) fm.findFragmentByTag("live_vote_finish_dialog")).requireDialog().getWindow().getDecorView();
    String count = String.format(java.util.Locale.ENGLISH, live.getString(R.string.common_total_participants), 1);
    assertTrue(StartRunner.texts(result).toString(), DjRoomTest.onScreen(DjRoomTest.find(result, count)));
    assertTrue(DjRoomTest.onScreen(DjRoomTest.find(result, "Next song?")));
  }
}
