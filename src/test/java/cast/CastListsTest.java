/*
 * Covers the CAST tab of the main screen. Each test makes casts through the server, signs in and
 * taps home_cast. It then finds a section by its title text and climbs to that section's
 * RecyclerView item to reach its arrow or title. From there it checks the full list fragment, a
 * cast's preview sheet and its play button, the trending list's category sheet, the following
 * screen, and a card's quick preview with its hashtag link. Compose screens are read through
 * composeTexts and semantics nodes, and view screens through views, their positions and the
 * intents the activity started.
 */
package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.Shadows;
import android.view.View;
import android.widget.TextView;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.databinding.CastMainItemBinding;
import co.elvovik.R;
import co.elvovik.core.model.tag.Hashtag;
import co.elvovik.hashtag.view.HashtagActivity;
import co.elvovik.SpoonApplication;
import co.elvovik.cast.CastActivity;
import co.elvovik.cast.model.CastKeyword;
import co.elvovik.domain.models.CastItem;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/**
 * "more" of a CAST tab section opens the full cast list screen under its section title; a listed cast's
 * preview sheet; the trending list's category picker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CastListsTest extends Jobs.Made {
  @Test
  public void moreOfNewCastsOpensTheFullList() throws Exception {
    String dj = Jobs.user("List DJ", null, null);
    Jobs.make(dj, "casts", Map.of("title", "Listed cast", "voice_key", "v.m4a", "img_key", "c.png"));
    Activity main = Jobs.startSignedIn("Listener");
    main.findViewById(R.id.home_cast).performClick();
    StartRunner.settle(3000);
    // The view found is the section's title text; the loop below climbs to the list item that
    // holds the section's arrow.
    View row = Jobs.find(main.getWindow().getDecorView(), "New casts");
    assertNotNull(row);
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    // iv_arrow is the section's "more" control.
    row.findViewById(R.id.iv_arrow).performClick();
    Jobs.settleDrawn(main, 3000);
    List<String> texts = Jobs.composeTexts(main.getWindow().getDecorView());
    // The full list must open as a fragment of the main activity, checked by the fragment's class
    // name.
    assertTrue(StartRunner.fragments(main).contains("co.elvovik.ui.cast.CastListFragment"));
    // New casts must show as the list's title and the made cast among its items.
    assertTrue(texts.toString(), texts.contains("New casts") && texts.contains("Listed cast"));
  }

  @Test
  public void infoOfAListedCastShowsItsPreviewWhichPlaysIt() throws Exception {
    String dj = Jobs.user("Preview DJ", null, null);
    int castId = Jobs.make(dj, "casts", Map.of("title", "Previewed cast", "voice_key", "v.m4a", "img_key", "c.png", "duration", 95));
    Jobs.call(Jobs.user("Preview fan", null, null), "POST", "/casts/" + castId + "/like/", null); // one like, two plays
    // Plays are posted with a null token, so they count without any user signed in.
    for (int i = 0; i < 2; i++) Jobs.call(null, "POST", "/casts/" + castId + "/play/", null);
    Activity main = Jobs.startSignedIn("Previewer");
    main.findViewById(R.id.home_cast).performClick();
    StartRunner.settle(3000);
    View row = Jobs.find(main.getWindow().getDecorView(), "New casts");
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    row.findViewById(R.id.iv_arrow).performClick();
    Jobs.settleDrawn(main, 3000);
    // The info icon is found by its content description, since the list is drawn in Compose.
    Jobs.tapDescribed(main.getWindow().getDecorView(), "Info Icon");
    StartRunner.settle(1500);
    DialogFragment sheet = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager()
        .findFragmentByTag("cast_preview_bottom_sheet");
    View shown = Jobs.find(sheet.requireDialog().getWindow().getDecorView(), "Previewed cast");
    assertNotNull(shown);
    int[] at = new int[2];
    shown.getLocationOnScreen(at);
    // Only the title's width and vertical bounds are checked against the screen.
    assertTrue(shown.getWidth() > 0 && at[1] >= 0 && at[1] + shown.getHeight() <= main.getWindow().getDecorView().getHeight());
    // the title heads the sheet over the DJ's name; the plays beside the listener icon, the likes beside the heart
    View dialog = sheet.requireDialog().getWindow().getDecorView();
    int[] name = new int[2];
    Jobs.find(dialog, "Preview DJ").getLocationOnScreen(name);
    // The title's bottom may touch but not pass the top of the DJ's name; a title at 100 with
    // height 40 needs the name at 140 or below.
    assertTrue(at[1] + " over " + name[1], at[1] + shown.getHeight() <= name[1]);
    // Plays first, then likes, joined with a space, so the two plays and one like posted above
    // read as "2 1".
    assertEquals("2 1", ((TextView) dialog.findViewById(R.id.tv_preview_count_anchor)).getText() + " "
        + ((TextView) dialog.findViewById(R.id.tv_preview_like_anchor)).getText());
    sheet.requireDialog().findViewById(R.id.btn_start_cast).performClick();
    StartRunner.settle(2000);
    // getNextStartedActivity takes the next intent the main activity started; the play button must
    // start CastActivity.
    Intent started = Shadows.shadowOf(main).getNextStartedActivity();
    assertNotNull("nothing started", started);
    assertEquals(CastActivity.class.getName(), started.getComponent().getClassName());
    // The CastItem parceled under spoon_cast_item must carry the made cast's id.
    assertEquals(castId, ((CastItem) started.getParcelableExtra("spoon_cast_item")).getId());
  }

  @Test
  public void categoryPickedInTheTrendingListShowsOnlyItsCasts() throws Exception {
    String dj = Jobs.user("Category DJ", null, null);
    // Only this cast is featured; the other has no category, so it shows in the ranking list at
    // first and must be gone once featured is picked.
    Jobs.make(dj, "casts", Map.of("title", "Picked cast", "voice_key", "v.m4a", "img_key", "c.png", "category", "featured"));
    Jobs.make(dj, "casts", Map.of("title", "Other cast", "voice_key", "v.m4a", "img_key", "c.png"));
    Activity main = Jobs.startSignedIn("Category picker");
    main.findViewById(R.id.home_cast).performClick();
    StartRunner.settle(3000);
    // The expected title is the ranking keyword's emoji followed by the ranking label, matched as
    // one exact text.
    String trending = CastKeyword.RANKING.getKeywordEmoji(main) + main.getString(R.string.cast_main_group_ranking);
    View row = Jobs.find(main.getWindow().getDecorView(), trending);
    assertNotNull(trending + " not shown", row);
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    row.findViewById(R.id.iv_arrow).performClick();
    Jobs.settleDrawn(main, 3000);
    View list = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("CastListFragment").requireView();
    // Before any pick the other cast is listed, which makes its absence after the pick meaningful.
    assertTrue(Jobs.composeTexts(list).toString(), Jobs.composeTexts(list).contains("Other cast"));
    // the title's arrow opens the category sheet, which lists the server's categories
    Jobs.tapDescribed(list, "Icon for change category");
    StartRunner.settle(2000);
    Fragment holder = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("CastListFragment");
    // The sheet is looked up in the list fragment's child manager, so it must be shown from that
    // fragment, not from the activity.
    DialogFragment sheet = (DialogFragment) holder.getChildFragmentManager().findFragmentByTag("Cast_category_bottom_sheet");
    assertNotNull("no category sheet", sheet);
    String featured = CastKeyword.FEATURED.getTitleWithEmoji(main);
    View category = Jobs.find(sheet.requireDialog().getWindow().getDecorView(), featured);
    assertNotNull(featured + " not in the sheet", category);
    while (!category.isClickable()) category = (View) category.getParent();
    assertTrue(category.performClick());
    Jobs.settleDrawn(main, 3000);
    // the list now holds the category's casts only, under the category's title, inside the screen
    List<String> texts = Jobs.composeTexts(list);
    assertTrue(texts.toString(), texts.contains("Picked cast") && !texts.contains("Other cast"));
    // The node is found by its text semantics so that its window bounds can be read.
    SemanticsNode shown = Jobs.find(list, n -> {
      List<androidx.compose.ui.text.AnnotatedString> t = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getText());
      return t != null && t.stream().anyMatch(a -> a.getText().equals("Picked cast"));
    });
    Rect at = shown.getBoundsInWindow();
    View screen = main.getWindow().getDecorView();
    // Bounds are in window pixels against the decor view's size; the left edge is not checked.
    assertTrue(at.toString(), at.getWidth() > 0 && at.getTop() >= 0 && at.getBottom() <= screen.getHeight() && at.getRight() <= screen.getWidth());
    // contains rather than equals, so a title with the pick label plus other characters passes.
    assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains(main.getString(R.string.cast_main_group_pick))));
  }

  @Test
  public void followingShowsTheFollowedDjsCastsAndTheDj() throws Exception {
    String dj = Jobs.user("Followed DJ", null, null);
    int castId = Jobs.make(dj, "casts", Map.of("title", "Followed cast", "voice_key", "v.m4a", "img_key", "c.png"));
    Jobs.make(Jobs.user("Other DJ", null, null), "casts", Map.of("title", "Unfollowed cast", "voice_key", "v.m4a", "img_key", "c.png"));
    Activity main = Jobs.startSignedIn("Follower");
    // The DJ's user id is read from the cast's author, fetched with a null token.
    int djId = Jobs.first(Jobs.call(null, "GET", "/casts/" + castId + "/", null)).getAsJsonObject("author").get("id").getAsInt();
    // The follow uses the app's own signed-in token, so the app's account follows the DJ before
    // the CAST tab loads.
    Jobs.call(SpoonApplication.Companion.getAuthManager().getJwt(), "POST", "/users/" + djId + "/follow/", null);
    main.findViewById(R.id.home_cast).performClick();
    StartRunner.settle(3000);
    View row = Jobs.find(main.getWindow().getDecorView(), main.getString(R.string.cast_main_group_follow));
    assertNotNull("no Following section", row);
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    // The section itself must already hold the followed cast before it is opened.
    assertNotNull("the section lacks the cast", Jobs.find(row, "Followed cast"));
    // This section opens from its cl_title area rather than an arrow.
    row.findViewById(R.id.cl_title).performClick();
    Jobs.settleDrawn(main, 3000);
    View list = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("FollowingDjFragment").requireView();
    List<String> texts = Jobs.composeTexts(list);
    // the cast of the followed DJ, not the other's; the DJ in the strip above as well as on the cast's row
    assertTrue(texts.toString(), texts.contains("Followed cast") && !texts.contains("Unfollowed cast")
        && texts.stream().filter("Followed DJ"::equals).count() >= 2);
  }

  @Test
  public void aCastCardsQuickPreviewOpensItsHashtag() throws Exception {
    String dj = Jobs.user("Tag DJ", null, null);
    // One hashtag, later expected back as the name of the Hashtag the page is opened with.
    Jobs.make(dj, "casts", Map.of("title", "Tagged cast", "voice_key", "v.m4a", "img_key", "c.png", "tags", List.of("rainsong")));
    Activity main = Jobs.startSignedIn("Quick previewer");
    main.findViewById(R.id.home_cast).performClick();
    StartRunner.settle(3000);
    // the card's preview area on the CAST tab opens the quick preview sheet
    View v = Jobs.find(main.getWindow().getDecorView(), "Tagged cast");
    assertNotNull("no card", v);
    while (!(DataBindingUtil.getBinding(v) instanceof CastMainItemBinding)) v = (View) v.getParent();
    ((CastMainItemBinding) DataBindingUtil.getBinding(v)).divider.performClick();
    StartRunner.settle(1500);
    DialogFragment sheet = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager()
        .findFragmentByTag("cast_preview_bottom_sheet");
    View sheetRoot = sheet.requireDialog().getWindow().getDecorView();
    assertNotNull("the sheet lacks the title", Jobs.find(sheetRoot, "Tagged cast"));
    // its hashtag opens the hashtag's page
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {}
    View tag = ((RecyclerView) sheetRoot.findViewById(R.id.rv_tags)).getChildAt(0);
    while (!tag.isClickable()) tag = ((ViewGroup) tag).getChildAt(0);
    tag.performClick();
    StartRunner.settle(500);
    Intent started = Shadows.shadowOf(main).getNextStartedActivity();
    assertNotNull("nothing started", started);
    assertEquals(HashtagActivity.class.getName(), started.getComponent().getClassName());
    // The intent must carry the tag as a Hashtag parcel under "hashtag" with the made name.
    assertEquals("rainsong", ((Hashtag) started.getParcelableExtra("hashtag")).getName());
  }
}
