/*
 * Checks that a cast's description, made on the server, shows in the Compose box above the cast's
 * comments and that tapping the box opens a DescriptionFragment with the whole text under its
 * title. The class does not extend Jobs.Made, so it starts the server in a static block and calls
 * Jobs.deleteMade after each test itself.
 */
package cast;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A cast's description (from the server) shows above its comments and opens in full on its page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CastDescriptionTest {
  static {
    Jobs.server(); // before the application reads app.server
  }

  /**
   * Five lines joined by newlines: the comments screen need only show the start, while the page
   * must hold the whole text as one string.
   */
  private static final String DESCRIPTION = "Recorded live at the harbour.\nSide A: the sea.\nSide B: the gulls.\n"
      + "Side C: the wind.\nThanks for listening!";

  @After
  public void deleteMade() throws Exception {
    // Runs after every test, including a failed one, so casts and users made by one test do not
    // show up in the next.
    Jobs.deleteMade();
  }

  @Test
  public void descriptionShowsOverTheCommentsAndOpensInFull() throws Exception {
    String dj = Jobs.user("Described DJ", null, null);
    Jobs.make(dj, "casts", Map.of("title", "Described cast", "voice_key", "v.m4a", "description", DESCRIPTION));
    Activity main = Jobs.startSignedIn("Reader");
    Activity player = Jobs.openCast(main, "Described cast");
    player.findViewById(R.id.tv_reply).performClick();
    Jobs.settleDrawn(player, 2000);
    // the comments screen shows the description's first lines
    View box = player.findViewById(R.id.compose_desc);
    List<String> shown = Jobs.composeTexts(box);
    // startsWith rather than equals, since the box may show only the first lines of the text.
    assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("Recorded live at the harbour.")));
    // tapped, the description's page shows all of it under its title
    Jobs.tapNode(Jobs.find(box, n -> SemanticsConfigurationKt.getOrNull(n.getConfig(),
        SemanticsActions.INSTANCE.getOnClick()) != null), "the description");
    Jobs.settleDrawn(player, 1500);
    View page = ((FragmentActivity) player).getSupportFragmentManager().findFragmentByTag("DescriptionFragment")
        .requireView();
    List<String> texts = Jobs.composeTexts(page);
    // The page must show the localized title and a node whose text equals the description exactly,
    // newlines included.
    assertTrue(texts.toString(), texts.contains(player.getString(R.string.cast_description_title))
        && texts.contains(DESCRIPTION));
  }
}
