package broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import co.elvovik.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import start.StartRunner;

/** Issue 16: the DJ's jobs in a live on air, each reached from the DJ screen's options. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjRoomTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /** The first shown text view with this text. */
  static View find(View v, String text) {
    if (!v.isShown()) return null;
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = find(((ViewGroup) v).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Opens the DJ screen's "more" options and taps the one with this word. */
  static void option(Activity live, int word) throws Exception {
    live.findViewById(R.id.btn_show_sub_option_start).performClick();
    StartRunner.settle(1000);
    View item = find(live.getWindow().getDecorView(), live.getString(word));
    assertNotNull(StartRunner.texts(live.getWindow().getDecorView()).toString(), item);
    while (!item.hasOnClickListeners()) item = (View) item.getParent();
    item.performClick();
    StartRunner.settle(1000);
  }

  @Test
  public void djEditsTheRunningLive() throws Exception {
    OnAirTest.Dj dj = OnAirTest.goOnAir("Edit DJ");
    option(dj.live, R.string.common_edit);
    ShadowActivity.IntentForResult edit = Shadows.shadowOf(dj.live).getNextStartedActivityForResult();
    assertNotNull(edit);
    Activity form = Robolectric.buildActivity(
        Class.forName(edit.intent.getComponent().getClassName()).asSubclass(Activity.class), edit.intent).setup().get();
    StartRunner.settle(1000);
    String title = "Edited " + System.nanoTime();
    ((EditText) form.findViewById(R.id.et_live_title)).setText(title);
    ((EditText) form.findViewById(R.id.et_live_notice)).setText("Requests welcome");
    form.findViewById(R.id.btn_done).performClick();
    BroadcastTest.await(form::isFinishing);
    assertEquals(title, OnAirTest.server("/lives/" + dj.liveId + "/").get("title").getAsString());
    assertEquals("Requests welcome", OnAirTest.server("/lives/" + dj.liveId + "/").get("welcome_message").getAsString());
    ShadowActivity form2 = Shadows.shadowOf(form);
    Shadows.shadowOf(dj.live).receiveResult(edit.intent, form2.getResultCode(), form2.getResultIntent());
    StartRunner.settle(1000);
    assertTrue(StartRunner.texts(dj.live.getWindow().getDecorView()).contains(title));
    OnAirTest.end(dj);
  }

  /** Freeze chat: the room's chat is frozen on the server (the gateway's room is the live's stream name). */
  @Test
  public void djFreezesChat() throws Exception {
    OnAirTest.Dj dj = OnAirTest.goOnAir("Freeze DJ");
    option(dj.live, R.string.live_freeze);
    StartRunner.settle(1000);
    assertTrue(OnAirTest.server("/lives/" + dj.liveId + "/").get("is_freeze").getAsBoolean());
    assertTrue(StartRunner.texts(dj.live.getWindow().getDecorView()).contains(dj.live.getString(R.string.live_bj_freeze_guide)));
    OnAirTest.end(dj);
  }

  /** Reconnect: the DJ leaves the app (the system closes the DJ screen, the broadcast runs on); the create button offers the way back on air. */
  @Test
  public void djReconnectsToOwnLive() throws Exception {
    OnAirTest.Dj dj = OnAirTest.goOnAir("Reconnect DJ");
    dj.screen.pause().stop().destroy();
    Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    dj.main.findViewById(R.id.btn_add).performClick();
    StartRunner.settle(2000);
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    assertTrue(StartRunner.texts(dialog.getWindow().getDecorView()).contains(dj.main.getString(R.string.live_restart_guide_popup)));
    dialog.findViewById(R.id.tv_ok).performClick();
    Intent[] next = new Intent[1];
    BroadcastTest.await(() -> (next[0] = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    dj.screen = Robolectric.buildActivity(co.elvovik.live.LiveActivity.class, next[0]).setup();
    dj.live = dj.screen.get();
    ShadowActivity.PermissionsRequest req = Shadows.shadowOf(dj.live).getLastRequestedPermission();
    if (req != null) dj.live.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[req.requestedPermissions.length]);
    BroadcastTest.await(dj.service::isConnected);
    StartRunner.settle(1000);
    assertTrue(StartRunner.texts(dj.live.getWindow().getDecorView()).contains(dj.title));
    assertEquals(1, OnAirTest.server("/lives/" + dj.liveId + "/").get("status").getAsInt());
    OnAirTest.end(dj);
  }
}
