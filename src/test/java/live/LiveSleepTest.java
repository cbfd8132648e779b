/*
 * Sets the sleep timer through the room's sleep-mode option by dragging the dialog's SeekBar with
 * real touch events. It checks the dialog's sentence and its layout, then taps OK. It then lets
 * time run, first to see the countdown and then past its end, and checks the end popup and the
 * server's listener list. Every step works on the room field set by LiveRoom.join.
 */
package live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** A listener sets the sleep timer to one minute; the room counts it down, then leaves the live. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveSleepTest extends LiveRoom.Listening {
  @Test
  public void sleepTimerCountsDownThenLeaves() throws Exception {
    room = LiveRoom.join("Sleepy live");
    room.option(room.live.getString(co.elvovik.R.string.common_sleep_mode));
    Dialog dialog = ShadowDialog.getLatestDialog();
    SeekBar bar = dialog.findViewById(co.elvovik.R.id.seekBar);
    // the user takes the thumb, drags it to one minute (of 120) and lets go
    float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 120f;
    long t = SystemClock.uptimeMillis();
    // Down, move and up share downTime t and come 25 ms apart, so the SeekBar's own drag handling
    // sets the progress as a finger would.
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), bar.getHeight() / 2f, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 25, MotionEvent.ACTION_MOVE, x, bar.getHeight() / 2f, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    // If the assertion fails, its message lists every text in the dialog.
    assertTrue(StartRunner.texts(dialog.getWindow().getDecorView()).toString(),
        StartRunner.texts(dialog.getWindow().getDecorView()).contains("Playback stops in 1 minutes."));
    // the whole sentence and the OK show in the window
    StartRunner.screenshot(dialog.getWindow().getDecorView(), new File("target/live-sleep-dialog.png"));
    android.widget.TextView said = dialog.findViewById(co.elvovik.R.id.tv_comment);
    settings.Start.inScreen(said);
    // The laid-out text must fit the view's height, and its first line must be as wide as the
    // whole sentence, less 1 px for rounding, so the sentence is not wrapped.
    assertTrue(said.getLineCount() + " lines in " + said.getHeight(), said.getLayout().getHeight() <= said.getHeight()
        && said.getLayout().getLineWidth(0) >= said.getPaint().measureText("Playback stops in 1 minutes.") - 1);
    settings.Start.inScreen(dialog.findViewById(co.elvovik.R.id.btn_ok));
    dialog.findViewById(co.elvovik.R.id.btn_ok).performClick();
    StartRunner.settle(3000);
    View root = room.live.getWindow().getDecorView();
    StartRunner.screenshot(root, new File("target/live-sleep.png"));
    // One minute less the few seconds that have passed shows as 50 to 59 s left, for example 57 s
    // after the 3000 ms settle.
    assertTrue(StartRunner.texts(root).toString(), StartRunner.texts(root).stream().anyMatch(s -> s.matches("5\\d s left")));
    // at zero the listener leaves: the end popup shows and the server no longer counts the listener
    StartRunner.settle(60000);
    assertNotNull(((FragmentActivity) room.live).getSupportFragmentManager().findFragmentByTag("live_popup"));
    // The DJ's token reads the live's listener list, which must no longer contain the text
    // Listener.
    assertFalse(LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/listeners/", null).toString()
        .contains("Listener"));
  }
}
