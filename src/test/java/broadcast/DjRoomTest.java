/*
 * A DJ on air opens the DJ screen's options, picks edit, saves a new title and notice in the edit
 * form, and checks that the server keeps both and the DJ screen shows them. find and onScreen are
 * view-tree checks that other test classes also call. option relies on find to locate the item's
 * label before clicking it.
 */
package broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

/** The DJ edits a live on air from the DJ screen's options (one login a test JVM: the other DJ jobs have their own classes). */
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
    // isShown is false for a view under any hidden ancestor, so a closed panel's whole subtree is
    // skipped.
    if (!v.isShown()) return null;
    // contentEquals compares with any CharSequence, so styled text with the same characters still
    // matches.
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      // Depth-first in child order: the first match wins, and a later duplicate is never seen.
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = find(((ViewGroup) v).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The view is drawn whole inside the 411x891dp screen, not 0x0. */
  public static boolean onScreen(View v) {
    android.graphics.Rect shown = new android.graphics.Rect();
    View root = v.getRootView();
    // A view with an empty visible rect fails here even when its visibility flag is set.
    return v.isShown() && v.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0
        && shown.bottom <= root.getHeight() && shown.right <= root.getWidth();
  }

  /** Opens the DJ screen's "more" options and taps the one with this word. */
  static void option(Activity live, int word) throws Exception {
    live.findViewById(R.id.btn_show_sub_option_start).performClick();
    StartRunner.settle(1000);
    View item = find(live.getWindow().getDecorView(), live.getString(word));
    // On a miss, the failure message lists every text on screen.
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
    // nanoTime keeps the title unique, so an earlier run's value cannot pass the check.
    String title = "Edited " + System.nanoTime();
    ((EditText) form.findViewById(R.id.et_live_title)).setText(title);
    ((EditText) form.findViewById(R.id.et_live_notice)).setText("Requests welcome");
    form.findViewById(R.id.btn_done).performClick();
    BroadcastTest.await(form::isFinishing);
    assertEquals(title, OnAirTest.server("/lives/" + dj.liveId + "/").get("title").getAsString());
    assertEquals("Requests welcome", OnAirTest.server("/lives/" + dj.liveId + "/").get("welcome_message").getAsString());
    ShadowActivity form2 = Shadows.shadowOf(form);
    // The DJ screen only shows the new title once it gets the form's result, passed here as the
    // system would.
    Shadows.shadowOf(dj.live).receiveResult(edit.intent, form2.getResultCode(), form2.getResultIntent());
    StartRunner.settle(1000);
    assertTrue(StartRunner.texts(dj.live.getWindow().getDecorView()).contains(title));
    // the edited notice shows in the window, with its button, under the DJ's picture
    StartRunner.screenshot(dj.live.getWindow().getDecorView(), new java.io.File("target/dj-notice.png"));
    View notice = find(dj.live.getWindow().getDecorView(), "Requests welcome");
    assertNotNull(StartRunner.texts(dj.live.getWindow().getDecorView()).toString(), notice);
    settings.Start.inScreen(notice);
    settings.Start.inScreen(dj.live.findViewById(R.id.iv_notice_btn));
    int[] at = new int[2], dj2 = new int[2];
    notice.getLocationOnScreen(at);
    dj.live.findViewById(R.id.iv_bj_profile).getLocationOnScreen(dj2);
    // The notice's top must not be above the profile's bottom: with the profile at y=100 and 80
    // high, the notice needs y≥180.
    assertTrue(at[1] + " under " + dj2[1], at[1] >= dj2[1] + dj.live.findViewById(R.id.iv_bj_profile).getHeight());
    OnAirTest.end(dj);
  }
}
