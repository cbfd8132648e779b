/*
 * Drives the DJ's screen under Robolectric against a test server started in the static block. The
 * DJ opens a mailbox from play contents and names it, and the test polls the server's play status
 * for the running play's id. A second signed-up user posts a story to that mailbox through the
 * API. The DJ then opens the mailbox list and reports the story's row through its menu and a
 * reasons dialog drawn with Compose. The result is checked by the toast, by the row's absence, and
 * by the server's own report record, read by reflection.
 */
package broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** The DJ opens a mailbox from the play contents; a listener's story in it is reported from the DJ's mailbox list (kept on the server, gone from the list). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjMailboxReportTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      // A failure here stops the class from loading, so its test does not run against a server
      // that never started.
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void djReportsAStoryInTheMailbox() throws Exception {
    OnAirTest.Dj dj = OnAirTest.goOnAir("Mailbox DJ");
    String fan = OnAirTest.signUp("writer" + System.nanoTime());
    FragmentActivity live = (FragmentActivity) dj.live;
    FragmentManager fm = live.getSupportFragmentManager();

    // options, play contents, Mailbox: its form takes the mailbox's title
    DjRoomTest.option(live, R.string.live_playcontents);
    View mailbox = DjRoomTest.find(live.getWindow().getDecorView(), live.getString(R.string.live_mailbox));
    assertTrue(mailbox != null && DjRoomTest.onScreen(mailbox));
    while (!mailbox.hasOnClickListeners()) mailbox = (View) mailbox.getParent();
    mailbox.performClick();
    // Waiting until the fragment is added comes before reading its view; the settle then lets
    // layout finish, so the on-screen and position checks see real bounds.
    BroadcastTest.await(() -> fm.findFragmentByTag("live_mail_box_fragment") != null);
    StartRunner.settle(1000);
    View form = fm.findFragmentByTag("live_mail_box_fragment").requireView();
    List<EditText> inputs = new ArrayList<>();
    DjQuickMessageTest.collect(form, inputs);
    // the form covers the room: its close button's art and its Done word on its bar, the field under the bar and
    // the title suggestions under the field, each on the screen
    View done = DjRoomTest.find(form, live.getString(R.string.common_done));
    View suggestion = DjRoomTest.find(form, live.getString(R.string.live_mailbox_title_tag1));
    android.widget.ImageView close = null;
    // The last direct ImageView child of the form is taken as the close button.
    for (int i = 0; i < ((ViewGroup) form).getChildCount(); i++) {
      if (((ViewGroup) form).getChildAt(i) instanceof android.widget.ImageView) close = (android.widget.ImageView) ((ViewGroup) form).getChildAt(i);
    }
    // The check that the field lies under the bar compares parent-relative tops. The check that
    // the suggestion lies under the field compares screen positions through top().
    assertTrue(form.getBackground() != null && done != null && DjRoomTest.onScreen(done) && close.getDrawable() != null
        && DjRoomTest.onScreen(close) && DjRoomTest.onScreen(inputs.get(0)) && inputs.get(0).getTop() >= done.getBottom()
        && suggestion != null && DjRoomTest.onScreen(suggestion) && top(suggestion) >= top(inputs.get(0)) + inputs.get(0).getHeight());
    inputs.get(0).setText("Your stories");
    // The Done editor action submits the title as the keyboard's Done key would, which is what
    // starts the mailbox on the server.
    inputs.get(0).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
    int[] box = new int[1];
    // A checked exception is rethrown as AssertionError, so a failing call ends the test rather
    // than being retried. box is a one-element array so that the lambda can hand the play id out.
    BroadcastTest.await(() -> {
      try {
        com.google.gson.JsonObject s = OnAirTest.call(null, "GET", "/play/status/?live_id=" + dj.liveId, null)
            .getAsJsonArray("results").get(0).getAsJsonObject();
        // Returning false while no play is in progress makes await ask the server again.
        if (!s.get("in_progress").getAsBoolean()) return false;
        box[0] = s.getAsJsonObject("play_content").get("play_id").getAsInt();
        return true;
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    });
    StartRunner.settle(1000);

    // a listener writes to it; the DJ's mailbox button opens the list with the story
    String story = "Buy cheap followers at example.test";
    // The story's id is kept so the report that the server stores can later be matched to this
    // exact message.
    int storyId = OnAirTest.call(fan, "POST", "/play/mailbox/" + box[0] + "/messages/", "{\"message\":\"" + story + "\"}")
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    View open = live.findViewById(R.id.iv_mailbox_list);
    assertTrue(StartRunner.texts(live.getWindow().getDecorView()).toString(), DjRoomTest.onScreen(open));
    open.performClick();
    BroadcastTest.await(() -> fm.findFragmentByTag("live_mail_box_list_fragment") != null);
    StartRunner.settle(2000);
    Fragment list = fm.findFragmentByTag("live_mail_box_list_fragment");
    View row = DjRoomTest.find(list.requireView(), story);
    assertTrue(StartRunner.texts(list.requireView()).toString(), row != null && DjRoomTest.onScreen(row));
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    StartRunner.screenshot(live.getWindow().getDecorView(), new File("target/dj-mailbox-list.png"));

    // the row's more button, Report, a reason
    row.findViewById(R.id.iv_more).performClick();
    StartRunner.settle(500);
    // The menu is taken to be the dialog shown most recently; the reasons dialog is found the same
    // way after Report.
    View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    View report = DjRoomTest.find(menu, live.getString(R.string.common_report));
    assertTrue(StartRunner.texts(menu).toString(), report != null);
    report.performClick();
    StartRunner.settle(1000);
    Dialog reasons = ShadowDialog.getLatestDialog();
    tapCompose(reasons.getWindow().getDecorView(), live.getString(R.string.report_reason_spam));
    StartRunner.settle(2000);
    assertEquals(live.getString(R.string.result_reported), ShadowToast.getTextOfLatestToast());
    assertNull(DjRoomTest.find(list.requireView(), story)); // gone from the DJ's list
    // the server keeps the report of that story, with the reason's index (spam: 1)
    String kept = reports(box[0]).toString();
    assertTrue(kept, kept.contains("\"message_id\":" + storyId) && kept.contains("\"report_type\":1"));
  }

  /**
   * Returns the view's y position on screen in pixels, which is index 1 of the pair that
   * getLocationOnScreen fills.
   */
  static int top(View view) {
    int[] at = new int[2];
    view.getLocationOnScreen(at);
    return at[1];
  }

  /** The reports the server keeps for the mailbox (its own record: no endpoint lists them). */
  static Object reports(int mailbox) throws Exception {
    // The server object is looked up through a system property keyed by "stubserver@" plus the
    // server URL. Each step reads the named field declared on the current object's own class. If
    // the current object is a Map, it is first replaced by its entry for the mailbox id.
    Object at = System.getProperties().get("stubserver@" + System.getProperty("app.server"));
    for (String name : new String[] {"data", "mailboxes", "reports"}) {
      if (at instanceof java.util.Map) at = ((java.util.Map<?, ?>) at).get(mailbox);
      java.lang.reflect.Field f = at.getClass().getDeclaredField(name);
      f.setAccessible(true);
      at = f.get(at);
    }
    return at;
  }

  /** Taps the Compose text under view as a user does: the click of the nearest clickable node that shows it. */
  static void tapCompose(View view, String text) {
    SemanticsNode node = composeNode(view, text);
    // Shown text often sits in a node that cannot be clicked inside one that can, so the loop
    // walks up to the first node with an OnClick action. getParent gives null past the root, which
    // ends the loop and fails the assertion below.
    while (node != null && SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
      node = node.getParent();
    }
    assertNotNull(text + " not shown or not clickable", node);
    // The semantics click action is invoked directly, not through touch dispatch.
    SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
  }

  static SemanticsNode composeNode(View view, String text) {
    // A ViewRootForTest hosts Compose content. Its unmerged tree is searched so that the node
    // holding the text itself is found. When nothing matches there, the search goes on through the
    // view's children.
    if (view instanceof ViewRootForTest) {
      SemanticsNode found = composeNode(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
      if (found != null) return found;
    }
    // The search goes depth first, and the first match wins.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      SemanticsNode found = composeNode(((ViewGroup) view).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }

  static SemanticsNode composeNode(SemanticsNode node, String text) {
    // The Text property holds a list of annotated strings, and each must equal the text exactly,
    // so a partial match is not found.
    List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
    if (shown != null) for (AnnotatedString s : shown) if (s.getText().equals(text)) return node;
    for (SemanticsNode child : node.getChildren()) {
      SemanticsNode found = composeNode(child, text);
      if (found != null) return found;
    }
    return null;
  }
}
