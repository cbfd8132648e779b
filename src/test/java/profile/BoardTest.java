/*
 * Robolectric UI tests for the boards under a profile, run against a stub server. Each test makes
 * fresh accounts and content with direct server calls, then signs in and opens a screen. It taps
 * through the UI and checks both what the server stored and what the screen shows. The @After
 * sign-out clears the login that lasts across the whole process, so each test starts signed out.
 * Every UI step is followed by StartRunner.settle so queued work ends before the asserts run.
 * scrollToBoard, row and choose are shared with other tests in the package, and reports reads the
 * stub server's private report map by reflection.
 */
package profile;

import static org.junit.Assert.assertTrue;
import static profile.MyProfileTest.profileTab;
import static profile.MyProfileTest.typeInto;
import static profile.ProfileTest.account;
import static profile.ProfileTest.call;
import static profile.ProfileTest.id;
import static profile.ProfileTest.next;
import static profile.ProfileTest.onScreen;
import static profile.ProfileTest.png;
import static profile.ProfileTest.tap;
import static profile.ProfileTest.unique;

import android.app.Activity;
import co.elvovik.R;
import co.elvovik.login.LoginManager;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The DJ board under a profile: write a post, open it and comment, each from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardTest {
  static {
    // Assigning the field to an unused local only forces ProfileTest's static SERVER to be read
    // when this class loads.
    String unused = ProfileTest.SERVER; // the server starts before the application reads app.server
  }

  @After
  public void signOut() throws Exception {
    LoginManager.INSTANCE.logout();
    // Lets the logout's queued work finish so the next test does not start half signed in.
    StartRunner.settle(500);
  }

  /** The profile scrolled up to its boards, as a user's swipe collapses the header. */
  static void scrollToBoard(Activity main) throws Exception {
    ((com.google.android.material.appbar.AppBarLayout) main.findViewById(R.id.appbar)).setExpanded(false, false);
    // setExpanded(false, false) collapses the header with no animation, and the settle lets the
    // layout catch up so the board's rows are laid out before any tap looks for their text.
    StartRunner.settle(500);
  }

  @Test
  public void djPostWrittenShowsOnBoard() throws Exception {
    // A fresh email and nickname per test keep posts made by other tests off this account's board.
    String email = unique("poster") + "@mail.example";
    // The returned value identifies the user to call, id and nickname, so requests made with it
    // act as this account.
    String me = account(email, unique("Poster"));

    Activity main = profileTab(email);
    scrollToBoard(main);
    // The upload hint opens the post editor; next(main) returns the activity that tap started.
    tap(main, main.getString(R.string.feed_input_upload_hint));
    Activity add = next(main);
    typeInto(add.getWindow().getDecorView(), "First words on my board");
    png(add, "dj-post-editor");
    onScreen(add, add.getString(R.string.common_done));
    MyProfileTest.inScreen(add, R.id.iv_close, R.id.btn_done, R.id.et_post, R.id.tv_upload_img);
    // performClick returns true only when a click listener actually ran, so this fails if the Done
    // button has no handler.
    assertTrue(add.findViewById(R.id.btn_done).performClick());
    StartRunner.settle(2000);
    // A finishing editor shows the save went through and the screen closed itself.
    assertTrue(add.isFinishing());
    // Checking the server first proves the post was stored, apart from whether the board
    // refreshes.
    assertTrue(call(me, "GET", "/feed/" + id(me) + "/DJ", null).toString().contains("First words on my board"));

    // Robolectric does not hand an activity's result back to its caller, so the editor's result
    // code and intent are delivered to main by hand, as the system would; the board's refresh
    // depends on that.
    Shadows.shadowOf(main).receiveResult(add.getIntent(), Shadows.shadowOf(add).getResultCode(),
        Shadows.shadowOf(add).getResultIntent());
    StartRunner.settle(3000);
    png(main, "board-post");
    onScreen(main, "First words on my board");
  }

  @Test
  public void commentOnPostShowsUnderIt() throws Exception {
    String email = unique("reader") + "@mail.example";
    String me = account(email, unique("Reader"));
    // The post is created on the server before the UI opens, so the board lists it on its first
    // load.
    call(me, "POST", "/posts/", Map.of("contents", "Tell me your song", "visibleOption", "ALL"));

    Activity main = profileTab(email);
    scrollToBoard(main);
    tap(main, "Tell me your song");
    Activity details = next(main);
    png(details, "post-details");
    typeInto(details.getWindow().getDecorView(), "Moon river");
    assertTrue(details.findViewById(R.id.btn_send).performClick());
    StartRunner.settle(2000);
    png(details, "post-comment");
    // This new account has exactly one post, so the first feed result's contentData id is that
    // post's id.
    int post = call(me, "GET", "/feed/" + id(me) + "/DJ", null).getAsJsonArray("results").get(0).getAsJsonObject()
        .getAsJsonObject("contentData").get("id").getAsInt();
    assertTrue(call(me, "GET", "/posts/" + post + "/comments/", null).toString().contains("Moon river"));
    onScreen(details, "Moon river");
  }
  @Test
  public void replyToCommentShowsUnderIt() throws Exception {
    String email = unique("replier") + "@mail.example";
    String me = account(email, unique("Replier"));
    // The nickname is needed because the reply is expected on screen as "@" + nickname + " " + its
    // words.
    String nick = ProfileTest.nickname(me);
    call(me, "POST", "/posts/", Map.of("contents", "Name a song", "visibleOption", "ALL"));
    int post = call(me, "GET", "/feed/" + id(me) + "/DJ", null).getAsJsonArray("results").get(0).getAsJsonObject()
        .getAsJsonObject("contentData").get("id").getAsInt();
    // The comment is made on the server so the details screen opens with it and its Reply link;
    // the response carries its id as commentId.
    int comment = call(me, "POST", "/posts/" + post + "/comments/", Map.of("contents", "Moon river"))
        .get("commentId").getAsInt();

    Activity main = profileTab(email);
    scrollToBoard(main);
    tap(main, "Name a song");
    Activity details = next(main);
    // append keeps whatever the Reply tap put in the comment field and adds the words after it.
    tap(details, details.getString(R.string.talk_reply));
    StartRunner.settle(500);
    ((android.widget.EditText) details.findViewById(R.id.et_comment)).append("Moon river first");
    StartRunner.settle(500);
    assertTrue(details.findViewById(R.id.btn_send).performClick());
    StartRunner.settle(2000);
    // show_replies is formatted with "1", matching the single reply under the comment; tapping it
    // expands the reply list.
    tap(details, details.getString(R.string.show_replies, "1"));
    StartRunner.settle(2000);
    png(details, "post-reply");
    assertTrue(call(me, "GET", "/posts/" + post + "/comments/" + comment + "/replies", null).getAsJsonArray("comments")
        .toString().contains("Moon river first"));
    onScreen(details, "@" + nick + " Moon river first");
    // the comment and its reply each read as a row: the picture, the nickname beside it over the words, one Reply
    // link under them (the reply button over it, opaque: a count written there, as on the fan board, shows alone), the
    // reply indented under its comment, the post's author with a picture
    android.view.View said = (android.view.View) onScreen(details, "Moon river").getParent();
    android.view.View reply = (android.view.View) onScreen(details, "@" + nick + " Moon river first").getParent();
    // under holds the previous row's words rectangle; it is null for the comment row, so the
    // indent checks apply only to the reply.
    android.graphics.Rect under = null;
    for (android.view.View row : new android.view.View[] {said, reply}) {
      // The comment row keeps its picture in iv_profile and the reply row keeps it in iv_avatar.
      android.view.View picture = row.findViewById(row == said ? R.id.iv_profile : R.id.iv_avatar);
      android.graphics.Rect pic = at(picture);
      android.graphics.Rect name = at(row.findViewById(R.id.tv_nickname));
      android.graphics.Rect words = at(row.findViewById(R.id.tv_contents));
      android.graphics.Rect link = at(row.findViewById(R.id.tv_write_reply));
      // The message prints all four rectangles on failure. With the picture at
      // Rect(16,200,56,240), the nickname must start at x ≥ 56. For the reply, its nickname must
      // sit at or below the comment's words, and its words must start further right than the
      // comment's words.
      assertTrue(pic + " " + name + " " + words + " " + link, !pic.isEmpty()
          && ((android.widget.ImageView) picture).getDrawable() != null && name.left >= pic.right
          && words.top >= name.bottom && words.left == name.left && link.top >= words.bottom
          && at(row.findViewById(R.id.btn_reply)).equals(link) && row.findViewById(R.id.btn_reply).getBackground() != null
          && (under == null || (name.top >= under.bottom
          && words.left > under.left)));
      under = words;
    }
    assertTrue(details.findViewById(R.id.iv_profile).getBackground() != null);
  }

  /**
   * The view's rectangle in screen coordinates, e.g. a 40x40 view at (16,200) gives
   * Rect(16,200,56,240). A view that is not shown gives an empty Rect, so isEmpty and equals
   * checks fail for hidden views.
   */
  static android.graphics.Rect at(android.view.View view) {
    int[] xy = new int[2];
    view.getLocationOnScreen(xy);
    return view.isShown() ? new android.graphics.Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight())
        : new android.graphics.Rect();
  }
  @Test
  public void boardFilterShowsOnlyPosts() throws Exception {
    String email = unique("filter") + "@mail.example";
    String me = account(email, unique("Filter"));
    // A cast and a post on the same board; the cast must show before filtering, which proves the
    // filter is what removes it.
    call(me, "POST", "/casts/", Map.of("title", "Board cast", "voice_key", "v.m4a"));
    call(me, "POST", "/posts/", Map.of("contents", "Board words", "visibleOption", "ALL"));

    Activity main = profileTab(email);
    scrollToBoard(main);
    onScreen(main, "Board cast");
    onScreen(main, main.getString(R.string.post_registration)).performClick(); // a radio button: checks itself, no click listener
    StartRunner.settle(2000);
    png(main, "board-filter");
    onScreen(main, "Board words");
    // A null from shown means no visible view under the window carries the cast's title.
    assertTrue(ProfileTest.shown(main.getWindow().getDecorView(), "Board cast") == null);
  }
  @Test
  public void fanPostOnDjFanBoardFollowsAndShows() throws Exception {
    String dj = account(unique("fbdj") + "@mail.example", unique("Boarddj"));
    int djId = id(dj);
    String djName = ProfileTest.nickname(dj);
    String email = unique("fbfan") + "@mail.example";
    String me = account(email, unique("Boardfan"));

    // The fan reaches the DJ's profile through search, not through a follow.
    Activity main = ProfileTest.searchTab(email);
    Activity profile = ProfileTest.openProfile(main, djName);
    scrollToBoard(profile);
    // Switch to the fan board, whose input hint opens the editor for a fan post.
    tap(profile, profile.getString(R.string.fan_board));
    StartRunner.settle(2000);
    tap(profile, profile.getString(R.string.feed_input_hint));
    Activity add = next(profile);
    png(add, "fan-post-edit");
    typeInto(add.getWindow().getDecorView(), "Your songs make my day");
    assertTrue(add.findViewById(R.id.btn_done).performClick());
    StartRunner.settle(2000);
    // not a fan yet: the app asks to follow first, and OK follows the DJ and posts
    android.app.Dialog follow = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    assertTrue(follow.findViewById(R.id.tv_ok).performClick());
    StartRunner.settle(2000);
    assertTrue(add.isFinishing());
    // Followers are matched by the "\"id\":" + id text in the JSON, so the fan's id must appear as
    // a follower's id.
    assertTrue(call(dj, "GET", "/users/" + djId + "/followers/", null).toString().contains("\"id\":" + id(me)));
    assertTrue(call(dj, "GET", "/feed/" + djId + "/FAN", null).toString().contains("Your songs make my day"));

    // The result is delivered by hand, as in the DJ post test, so the fan board reloads.
    Shadows.shadowOf(profile).receiveResult(add.getIntent(), Shadows.shadowOf(add).getResultCode(),
        Shadows.shadowOf(add).getResultIntent());
    StartRunner.settle(3000);
    png(profile, "fan-board");
    onScreen(profile, "Your songs make my day");
  }
  /** The row of the board that shows the text (the list's child holding it). */
  static android.view.View row(Activity activity, String text) {
    android.view.View v = onScreen(activity, text);
    while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (android.view.View) v.getParent();
    return v;
  }

  /** A tap on the option of the menu sheet now open. */
  static void choose(String option) throws Exception {
    // Looks for the option only inside the latest dialog's window, the open menu sheet. The assert
    // names a missing option and also needs a click listener to run.
    android.view.View item = ProfileTest.shown(
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
    assertTrue(option + " not in the menu", item != null && item.performClick());
    StartRunner.settle(2000);
  }

  @Test
  public void djPostPinnedLikedDeletedFromItsRow() throws Exception {
    String email = unique("pinner") + "@mail.example";
    String me = account(email, unique("Pinner"));
    // Two posts: "Old news" is pinned and then deleted, and "Fresh news" is liked.
    call(me, "POST", "/posts/", Map.of("contents", "Old news", "visibleOption", "ALL"));
    call(me, "POST", "/posts/", Map.of("contents", "Fresh news", "visibleOption", "ALL"));

    Activity main = profileTab(email);
    scrollToBoard(main);
    // The row's more icon opens the menu sheet that choose then reads.
    assertTrue(row(main, "Old news").findViewById(R.id.iv_more).performClick());
    StartRunner.settle(1000);
    choose(main.getString(R.string.add_pin));
    assertTrue(call(me, "GET", "/feed/" + id(me) + "/pin", null).toString().contains("Old news"));
    png(main, "board-pinned");
    // The row is looked up again after each action instead of being kept, and the pinned badge
    // tv_fixed must be visible in it.
    assertTrue(row(main, "Old news").findViewById(R.id.tv_fixed).isShown());

    assertTrue(row(main, "Fresh news").findViewById(R.id.iv_like).performClick());
    StartRunner.settle(2000);
    // No one else acts on this account's posts, so a likeCount of 1 can only come from this tap.
    assertTrue(call(me, "GET", "/feed/" + id(me) + "/DJ", null).toString().contains("\"likeCount\":1"));
    assertTrue(row(main, "Fresh news").findViewById(R.id.iv_like).isSelected());

    assertTrue(row(main, "Old news").findViewById(R.id.iv_more).performClick());
    StartRunner.settle(1000);
    choose(main.getString(R.string.common_delete));
    // Delete asks for confirmation first; tv_ok in that dialog confirms it.
    assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick());
    StartRunner.settle(2000);
    assertTrue(!call(me, "GET", "/feed/" + id(me) + "/DJ", null).toString().contains("Old news"));
    png(main, "board-deleted");
    assertTrue(ProfileTest.shown(main.getWindow().getDecorView(), "Old news") == null);
  }
  @Test
  public void fanPostEditedByItsAuthor() throws Exception {
    String dj = account(unique("fedj") + "@mail.example", unique("Editdj"));
    int djId = id(dj);
    String djName = ProfileTest.nickname(dj);
    String email = unique("fefan") + "@mail.example";
    String me = account(email, unique("Editfan"));
    // Following the DJ through the server first makes this fan already a fan, so no follow prompt
    // is handled here.
    call(me, "POST", "/users/" + djId + "/follow/", Map.of());
    // A FAN post with targetUserId set lands on that DJ's fan board, not on the author's own
    // board.
    call(me, "POST", "/posts/", Map.of("contents", "First draft", "visibleOption", "ALL", "type", "FAN", "targetUserId", djId));

    Activity main = ProfileTest.searchTab(email);
    Activity profile = ProfileTest.openProfile(main, djName);
    scrollToBoard(profile);
    tap(profile, profile.getString(R.string.fan_board));
    StartRunner.settle(2000);
    assertTrue(row(profile, "First draft").findViewById(R.id.iv_more).performClick());
    StartRunner.settle(1000);
    choose(profile.getString(R.string.common_edit));
    Activity edit = next(profile);
    typeInto(edit.getWindow().getDecorView(), "Second draft");
    assertTrue(edit.findViewById(R.id.btn_done).performClick());
    StartRunner.settle(2000);
    assertTrue(edit.isFinishing());
    // The fan board is read as the DJ, showing the edit is visible to the board's owner.
    assertTrue(call(dj, "GET", "/feed/" + djId + "/FAN", null).toString().contains("Second draft"));

    Shadows.shadowOf(profile).receiveResult(edit.getIntent(), Shadows.shadowOf(edit).getResultCode(),
        Shadows.shadowOf(edit).getResultIntent());
    StartRunner.settle(2000);
    png(profile, "fan-post-edited");
    onScreen(profile, "Second draft");
  }
  @Test
  public void postReportedAndItsAuthorBlockedFromDetails() throws Exception {
    String author = account(unique("spdj") + "@mail.example", unique("Spamdj"));
    int authorId = id(author);
    String authorName = ProfileTest.nickname(author);
    call(author, "POST", "/posts/", Map.of("contents", "Buy my followers", "visibleOption", "ALL"));
    String email = unique("sprep") + "@mail.example";
    String me = account(email, unique("Spamreader"));

    Activity main = ProfileTest.searchTab(email);
    Activity profile = ProfileTest.openProfile(main, authorName);
    scrollToBoard(profile);
    tap(profile, "Buy my followers");
    Activity details = next(profile);
    assertTrue(details.findViewById(R.id.btn_more).performClick());
    StartRunner.settle(1000);
    choose(details.getString(R.string.common_report));
    // composeTap returns whether it found and tapped the spam reason inside the report dialog.
    assertTrue(ProfileTest.composeTap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
        details.getString(R.string.report_reason_spam)));
    StartRunner.settle(2000);
    org.junit.Assert.assertEquals(details.getString(R.string.result_reported),
        org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    // Report keys have the form reporterId>reportedId, so the report is filed against the post's
    // author and not the post.
    assertTrue(reports().containsKey(id(me) + ">" + authorId)); // the post's author, reported by me

    assertTrue(details.findViewById(R.id.btn_more).performClick());
    StartRunner.settle(1000);
    choose(details.getString(R.string.common_block));
    assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick());
    StartRunner.settle(2000);
    org.junit.Assert.assertEquals(details.getString(R.string.result_blocked),
        org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    // After blocking, the details screen closes itself.
    assertTrue(details.isFinishing());
    assertTrue(call(me, "GET", "/users/blocked/", null).toString().contains("\"id\":" + authorId));
  }

  /** The user reports the server keeps, reporter>reported (its own record: no endpoint lists them). */
  static Map<?, ?> reports() throws Exception {
    // The stub server is stored in system properties under "stubserver@" plus its address. The
    // loop then reads its data field, and from that object the userReports field. A missing
    // property or a renamed field makes this throw.
    Object at = System.getProperties().get("stubserver@" + ProfileTest.SERVER);
    for (String name : new String[] {"data", "userReports"}) {
      java.lang.reflect.Field f = at.getClass().getDeclaredField(name);
      f.setAccessible(true);
      at = f.get(at);
    }
    return (Map<?, ?>) at;
  }
}
