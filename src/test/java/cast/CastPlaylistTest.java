package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import co.elvovik.player.PlayServiceBinder;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The player's playlist button opens the playlist sheet, which lists the section's casts; a tapped row plays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CastPlaylistTest extends Jobs.Made {
  @Test
  public void playlistSheetListsAndPlaysTheSectionsCasts() throws Exception {
    int second = Jobs.twoCasts("List DJ", "Second of two", "First of two")[0];
    Activity player = Jobs.playCast(Jobs.startSignedIn("Playlist listener"), "First of two"); // the first cast plays
    View root = player.getWindow().getDecorView();
    View button = Jobs.onScreen(root, R.id.btn_playlist, root.getWidth());
    assertNotNull("no playlist button", button);
    button.performClick();
    StartRunner.settle(1500);
    DialogFragment sheet = (DialogFragment) ((FragmentActivity) player).getSupportFragmentManager()
        .findFragmentByTag("CastFragment");
    View sheetRoot = sheet.requireDialog().getWindow().getDecorView();
    Jobs.settleDrawn(player, 500);
    List<String> texts = Jobs.composeTexts(sheetRoot);
    assertTrue(texts.toString(), texts.contains("First of two") && texts.contains("Second of two"));

    // a tapped row becomes the player's cast, which plays
    Jobs.tapCompose(sheetRoot, "Second of two");
    sheet.requireDialog().onBackPressed(); // the user closes the sheet
    Jobs.settleDrawn(player, 2000); // the pager scrolls as it is drawn
    int playing = PlayServiceBinder.INSTANCE.getService().getPlayItem().getPlayItemId();
    View title = Jobs.onScreen(root, R.id.tv_title_detail, root.getWidth());
    assertNotNull("no title on screen", title);
    assertEquals("playing " + playing, "Second of two", ((TextView) title).getText().toString());
    assertEquals(second, playing);
  }

  /** The title the player shows on screen and the cast the play service plays, after the tap of id. */
  private static String tapAndShow(Activity player, int id) throws Exception {
    View root = player.getWindow().getDecorView();
    Jobs.onScreen(root, id, root.getWidth()).performClick();
    Jobs.settleDrawn(player, 2000); // the pager scrolls as it is drawn
    View title = Jobs.onScreen(root, R.id.tv_title_detail, root.getWidth());
    return ((TextView) title).getText() + " " + PlayServiceBinder.INSTANCE.getService().getPlayItem().getPlayItemId();
  }

  @Test
  public void nextAndPreviousPlayTheSectionsNeighbours() throws Exception {
    int[] casts = Jobs.twoCasts("Next DJ", "Later one", "Newer one");
    Activity player = Jobs.playCast(Jobs.startSignedIn("Next listener"), "Newer one"); // the newer cast plays
    assertEquals("Later one " + casts[0], tapAndShow(player, R.id.ib_next));
    StartRunner.settle(1000); // the buttons' double-tap lock
    assertEquals("Newer one " + casts[1], tapAndShow(player, R.id.ib_previous));
  }
}
