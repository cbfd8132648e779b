/*
 * Drives the cast player's options menu against a live server. Each test seeds users and casts
 * over HTTP through Jobs, signs the app in, opens the cast in the player and clicks a menu item or
 * a view. It confirms any dialog and waits with StartRunner.settle so the app's request and its UI
 * callback can finish. It then checks the server's state with its own REST calls, and the toast or
 * page the app shows. Two tests make the server refuse the action first, to check the failure
 * toast and that the pager keeps its casts.
 */
package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.cast.addedit.EditCastActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** The player's menu: the author deletes or edits the cast, a listener reports it, follows and blocks its author. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CastMenuTest extends Jobs.Made {
  @Test
  public void authorDeletesTheCast() throws Exception {
    // The signed-in user posts the cast next with the token this sign-in stored, so they are its
    // author; getJwt must be read after startSignedIn.
    Activity main = Jobs.startSignedIn("Cast Owner");
    int castId = Jobs.first(Jobs.call(SpoonApplication.Companion.getAuthManager().getJwt(), "POST", "/casts/",
        Map.of("title", "Cast to delete", "voice_key", "v.m4a"))).get("id").getAsInt();
    Activity player = Jobs.openCast(main, "Cast to delete");
    // clickMenuItem returns whether the activity handled the item, so the assertion fails if the
    // player does not act on delete.
    assertTrue(Shadows.shadowOf(player).clickMenuItem(R.id.action_delete));
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    StartRunner.settle(1500);
    // A plain request without a token: a 404 here proves the server no longer has the cast,
    // independent of what the app shows.
    HttpURLConnection c = (HttpURLConnection) new URL(Jobs.server() + "/casts/" + castId + "/").openConnection();
    assertEquals(404, c.getResponseCode());
    assertEquals(player.getString(R.string.result_deleted), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void listenerReportsTheCast() throws Exception {
    // Jobs.user returns the token that later calls pass as their first argument; the reporter
    // signs in separately, so the cast is not theirs.
    String dj = Jobs.user("Reported DJ", null, null);
    int castId = Jobs.make(dj, "casts", Map.of("title", "Cast to report", "voice_key", "v.m4a"));
    Activity player = Jobs.openCast(Jobs.startSignedIn("Reporter"), "Cast to report");
    assertTrue(Shadows.shadowOf(player).clickMenuItem(R.id.action_report));
    StartRunner.settle(500);
    Jobs.tapCompose(ShadowDialog.getLatestDialog().getWindow().getDecorView(), player.getString(R.string.report_reason_spam));
    StartRunner.settle(1500);
    assertEquals(player.getString(R.string.result_reported), ShadowToast.getTextOfLatestToast());
    String kept = Jobs.reports("casts", castId);
    // The raw reports JSON is the failure message, and it must name the signed-in user's id as
    // reporter.
    assertTrue(kept, kept.contains("\"reporter\":" + SpoonApplication.Companion.getAuthManager().getUserId()));
  }

  @Test
  public void authorEditsTheTitle() throws Exception {
    Activity main = Jobs.startSignedIn("Cast Editor");
    String jwt = SpoonApplication.Companion.getAuthManager().getJwt();
    Jobs.make(jwt, "casts", Map.of("title", "Next cast", "voice_key", "v.m4a"));
    int castId = Jobs.make(jwt, "casts", Map.of("title", "Cast to edit", "voice_key", "v.m4a", "category", "featured"));
    Activity player = Jobs.openCast(main, "Cast to edit");
    assertTrue(Shadows.shadowOf(player).clickMenuItem(R.id.action_edit));
    StartRunner.settle(1500);
    Activity editor = Jobs.next(player, EditCastActivity.class);
    StartRunner.settle(1000);
    EditText title = editor.findViewById(R.id.et_title);
    title.setText("Edited cast");
    editor.findViewById(R.id.btn_done).performClick();
    StartRunner.settle(1500);
    assertEquals("Edited cast", Jobs.first(Jobs.call(jwt, "GET", "/casts/" + castId + "/", null)).get("title").getAsString());
    assertTrue(editor.isFinishing());
    // back in the player, its page shows the new title
    Jobs.settleDrawn(player, 1000);
    android.view.View root = player.getWindow().getDecorView();
    // The pager keeps neighbouring pages with the same view ids, so the title is looked up only
    // within the visible width instead of with findViewById.
    android.view.View shown = Jobs.onScreen(root, R.id.tv_title_detail, root.getWidth());
    // A missing view compares as null, so the test fails on the assertion rather than with a
    // NullPointerException.
    assertEquals("Edited cast", shown == null ? null : ((android.widget.TextView) shown).getText().toString());
    // the next page keeps its own cast
    androidx.viewpager.widget.ViewPager pager = player.findViewById(R.id.spoon_pager);
    pager.setCurrentItem(pager.getCurrentItem() + 1); // the user swipes to it
    Jobs.settleDrawn(player, 1000);
    shown = Jobs.onScreen(root, R.id.tv_title_detail, root.getWidth());
    assertEquals("Next cast", shown == null ? null : ((android.widget.TextView) shown).getText().toString());
  }

  @Test
  public void listenerFollowsThenBlocksTheAuthor() throws Exception {
    String dj = Jobs.user("Followed DJ", null, null);
    int castId = Jobs.make(dj, "casts", Map.of("title", "Cast of a DJ", "voice_key", "v.m4a"));
    // Jobs.user gives only a token, so the DJ's user id is read from the cast's author object.
    int djId = Jobs.first(Jobs.call(dj, "GET", "/casts/" + castId + "/", null)).getAsJsonObject("author").get("id").getAsInt();
    Activity player = Jobs.openCast(Jobs.startSignedIn("New Follower"), "Cast of a DJ");
    String me = SpoonApplication.Companion.getAuthManager().getJwt();
    player.findViewById(R.id.tv_follow_user).performClick();
    StartRunner.settle(1500);
    assertEquals("New Follower", Jobs.first(Jobs.call(dj, "GET", "/users/" + djId + "/followers/", null)).get("nickname").getAsString());
    // After the follow succeeds, the following label must be visible in place of the follow
    // button.
    assertTrue(player.findViewById(R.id.tv_following).isShown());
    assertTrue(Shadows.shadowOf(player).clickMenuItem(R.id.action_block));
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    StartRunner.settle(1500);
    assertEquals(djId, Jobs.first(Jobs.call(me, "GET", "/users/blocked/", null)).get("id").getAsInt());
  }

  @Test
  public void refusedBlockKeepsTheCast() throws Exception {
    String dj = Jobs.user("Leaving DJ", null, null);
    Jobs.make(dj, "casts", Map.of("title", "Cast of a leaving DJ", "voice_key", "v.m4a"));
    Activity player = Jobs.openCast(Jobs.startSignedIn("Blocker"), "Cast of a leaving DJ");
    androidx.viewpager.widget.ViewPager pager = player.findViewById(R.id.spoon_pager);
    int casts = pager.getAdapter().getCount();
    Jobs.call(dj, "POST", "/deactivate/", Map.of()); // the DJ leaves, so the server refuses the block
    assertTrue(Shadows.shadowOf(player).clickMenuItem(R.id.action_block));
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    StartRunner.settle(1500);
    // The toast and count are captured before the account is restored, and asserted only after it,
    // so a failing assertion cannot skip the restore.
    String toast = ShadowToast.getTextOfLatestToast();
    int left = pager.getAdapter().getCount();
    // Signing in to the deactivated account yields the restore key the next call needs.
    String key = Jobs.first(Jobs.call(dj, "POST", "/signin/", Map.of())).get("restore_key").getAsString();
    Jobs.call(dj, "POST", "/account/restore/", Map.of("restore_key", key)); // back, so its cast is deleted after the test
    assertEquals(player.getString(R.string.result_failed), toast);
    assertEquals(casts, left);
  }

  @Test
  public void refusedReportIsToldAsFailed() throws Exception {
    String dj = Jobs.user("Deleting DJ", null, null);
    int castId = Jobs.first(Jobs.call(dj, "POST", "/casts/", Map.of("title", "Cast deleted meanwhile", "voice_key", "v.m4a"))).get("id").getAsInt();
    Activity player = Jobs.openCast(Jobs.startSignedIn("Late Reporter"), "Cast deleted meanwhile");
    // Deleted over HTTP after the player has opened it, so the app still shows the cast when the
    // report is sent.
    Jobs.call(dj, "DELETE", "/casts/" + castId + "/", null); // its DJ deletes it meanwhile, so the server refuses the report
    assertTrue(Shadows.shadowOf(player).clickMenuItem(R.id.action_report));
    StartRunner.settle(500);
    Jobs.tapCompose(ShadowDialog.getLatestDialog().getWindow().getDecorView(), player.getString(R.string.report_reason_spam));
    StartRunner.settle(1500);
    assertEquals(player.getString(R.string.result_failed), ShadowToast.getTextOfLatestToast());
  }
}
