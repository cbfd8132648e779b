/*
 * Covers the TALK tab when the stub server's ENABLE_TALK_FEED setting is "1". operator reaches the
 * stub server object, kept in the system properties under "stubserver@" plus the server's address,
 * and calls its setSetting by reflection. The @After hook resets that setting and deletes what the
 * test made. feed sets the flag, signs a user in and opens the tab. shown turns the window bounds
 * of a Compose node into an android.graphics.Rect, so each test can compare positions after
 * creating talks or replies through the API as other users.
 */
package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import talk.feed.TalkerFragment;

/**
 * The TALK tab as the talk feed (the operator's ENABLE_TALK_FEED): its talkers strip, a talker's page from it,
 * a talk liked from its card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class TalkFeedTest {
  static {
    Jobs.server(); // before the application reads app.server
  }

  /** The operator's side of the server (StubServer.setSetting). */
  private static void operator(String key, String value) throws Exception {
    // If no server object is stored under this key, server is null and the next line throws a
    // NullPointerException.
    Object server = System.getProperties().get("stubserver@" + Jobs.server());
    // setSetting is looked up by name with two String parameters; if it is absent,
    // NoSuchMethodException is thrown.
    server.getClass().getMethod("setSetting", String.class, String.class).invoke(server, key, value);
  }

  @After
  public void deleteMade() throws Exception {
    // Runs after every test, passed or failed, and sets the flag back to the empty string before
    // the made data is deleted.
    operator("ENABLE_TALK_FEED", "");
    Jobs.deleteMade();
  }

  /** The app started signed in with the operator's talk feed on, its TALK tab tapped; the main screen. */
  private static Activity feed(String nickname) throws Exception {
    // The flag is set before the app starts and before the tab is tapped.
    operator("ENABLE_TALK_FEED", "1");
    Activity main = Jobs.startSignedIn(nickname);
    main.findViewById(R.id.home_talk).performClick();
    Jobs.settleDrawn(main, 3000);
    return main;
  }

  /** Where the Compose node showing text lies in the window, or null. */
  private static Rect shown(View root, String text) {
    SemanticsNode node = Jobs.find(root, n -> {
      List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getText());
      return shown != null && shown.stream().anyMatch(s -> s.getText().equals(text));
    });
    if (node == null) return null;
    // Window bounds are used here because they are compared with the decor view's size and with
    // getGlobalVisibleRect results.
    androidx.compose.ui.geometry.Rect at = node.getBoundsInWindow();
    // The int casts truncate toward zero: a left of 10.7 becomes 10.
    return new Rect((int) at.getLeft(), (int) at.getTop(), (int) at.getRight(), (int) at.getBottom());
  }

  @Test
  public void talkersStripShowsTheTalksAuthor() throws Exception {
    String dj = Jobs.user("Strip Talker", null, null);
    Jobs.make(dj, "talks", Map.of("title", "Strip talk", "text", "Who talks?"));
    Activity main = feed("Strip Viewer");
    View root = main.getWindow().getDecorView();
    String texts = Jobs.composeTexts(root).toString();
    Rect talker = shown(root, "Strip Talker");
    Rect forYou = shown(root, main.getString(R.string.talk_title_for_you));
    assertNotNull(texts, talker);
    assertNotNull(texts, forYou);
    // the strip lies above the feed's "for you" title, inside the screen, above the bottom navigation
    Rect nav = new Rect();
    main.findViewById(R.id.bottom_navigation).getGlobalVisibleRect(nav);
    // The strip must end above both the "for you" title and the navigation bar. For example, a
    // talker bottom of 400 passes against a title top of 420 and a nav top of 1700.
    assertTrue(talker + " " + forYou + " " + nav, !talker.isEmpty() && talker.bottom <= forYou.top
        && talker.left >= 0 && talker.right <= root.getWidth() && talker.top >= 0 && talker.bottom <= nav.top);
  }

  @Test
  public void talkersPageListsTheTalksTheyRepliedTo() throws Exception {
    String dj = Jobs.user("Page DJ", null, null);
    int talkId = Jobs.make(dj, "talks", Map.of("title", "Talk replied to", "text", "Answer me"));
    String fan = Jobs.user("Replying Talker", null, null);
    // The fan's voice reply is what should put "Replying Talker" into the strip.
    Jobs.call(fan, "POST", "/talks/" + talkId + "/comments/", Map.of("voice_key", "p.m4a", "duration", 2));
    Activity main = feed("Page Viewer");
    View root = main.getWindow().getDecorView();
    Rect talker = shown(root, "Replying Talker");
    assertNotNull(Jobs.composeTexts(root).toString(), talker);
    // the talker's picture in the strip, right above the nickname
    Jobs.tapNode(Jobs.find(root, n -> {
      List<String> d = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
      androidx.compose.ui.geometry.Rect at = n.getBoundsInWindow();
      // The picture must span the nickname's centre horizontally and end at most 1 px below the
      // nickname's top; the spare pixel allows for truncation in shown. With a nickname top of
      // 300, a bottom of 301 still matches.
      return d != null && d.contains("User profile image") && at.getLeft() <= talker.centerX()
          && at.getRight() >= talker.centerX() && at.getBottom() <= talker.top + 1;
    }), "Replying Talker's picture");
    Jobs.settleDrawn(main, 3000);
    // The talker's page is expected in the fl_sub_view container, not as a new activity.
    Fragment page = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fl_sub_view);
    assertTrue(String.valueOf(page), page instanceof TalkerFragment);
    Rect card = shown(page.requireView(), "Talk replied to");
    assertNotNull(Jobs.composeTexts(page.requireView()).toString(), card);
    // Card bounds come from the page view but are checked against the decor view's size.
    assertTrue(card.toString(), !card.isEmpty() && card.top >= 0 && card.bottom <= root.getHeight()
        && card.right <= root.getWidth());
  }

  @Test
  public void talkIsLikedFromItsCard() throws Exception {
    String dj = Jobs.user("Liked Feed Talker", null, null);
    int talkId = Jobs.make(dj, "talks", Map.of("title", "Like this talk", "text", "Hearts please"));
    Activity main = feed("Feed Liker");
    View root = main.getWindow().getDecorView();
    assertNotNull(Jobs.composeTexts(root).toString(), shown(root, "Like this talk"));
    Jobs.tapDescribed(root, "Like");
    Jobs.settleDrawn(main, 1500);
    String me = SpoonApplication.Companion.getAuthManager().getJwt();
    JsonObject talk = Jobs.first(Jobs.call(me, "GET", "/talks/" + talkId + "/", null));
    // The server count and is_like are read with the liker's own JWT, so is_like reflects this
    // user's like.
    assertEquals(1, talk.get("like_count").getAsInt());
    assertTrue(talk.get("is_like").getAsBoolean());
    assertNotNull(Jobs.composeTexts(root).toString(), shown(root, "1")); // the card's like count
  }
}
