package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import co.elvovik.cast.CastActivity;
import co.elvovik.player.PlayServiceBinder;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** Issue 19: the player's playlist button opens the playlist sheet, which lists the section's casts; a tapped row plays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CastPlaylistTest {
  static {
    Jobs.server(); // before the application reads app.server
  }

  @After
  public void deleteMade() throws Exception {
    Jobs.deleteMade();
  }

  /** The view of id on the page that shows inside the screen (the pager holds its neighbours too). */
  private static View onScreen(View view, int id, int width) {
    if (view.getId() == id && view.isShown()) {
      int[] at = new int[2];
      view.getLocationOnScreen(at);
      if (at[0] >= 0 && at[0] < width) return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = onScreen(((ViewGroup) view).getChildAt(i), id, width);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void playlistSheetListsAndPlaysTheSectionsCasts() throws Exception {
    String dj = Jobs.user("List DJ", null, null);
    int second = Jobs.make(dj, "casts", Map.of("title", "Second of two", "voice_key", "v2.m4a", "img_key", "c2.png"));
    Jobs.make(dj, "casts", Map.of("title", "First of two", "voice_key", "v1.m4a", "img_key", "c1.png"));
    Activity main = Jobs.startSignedIn("Playlist listener");
    main.findViewById(R.id.home_cast).performClick();
    StartRunner.settle(3000);
    Jobs.tap(main, "First of two");
    Activity player = Jobs.next(main, CastActivity.class);
    StartRunner.settle(2000);
    View root = player.getWindow().getDecorView();
    onScreen(root, R.id.btn_voice_play, root.getWidth()).performClick(); // the first cast plays
    StartRunner.settle(1000);
    View button = onScreen(root, R.id.btn_playlist, root.getWidth());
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
    View title = onScreen(root, R.id.tv_title_detail, root.getWidth());
    assertNotNull("no title on screen", title);
    assertEquals("playing " + playing, "Second of two", ((TextView) title).getText().toString());
    assertEquals(second, playing);
  }

  /** The title the player shows on screen and the cast the play service plays, after the tap of id. */
  private static String tapAndShow(Activity player, int id) throws Exception {
    View root = player.getWindow().getDecorView();
    onScreen(root, id, root.getWidth()).performClick();
    Jobs.settleDrawn(player, 2000); // the pager scrolls as it is drawn
    View title = onScreen(root, R.id.tv_title_detail, root.getWidth());
    return ((TextView) title).getText() + " " + PlayServiceBinder.INSTANCE.getService().getPlayItem().getPlayItemId();
  }

  @Test
  public void nextAndPreviousPlayTheSectionsNeighbours() throws Exception {
    String dj = Jobs.user("Next DJ", null, null);
    int second = Jobs.make(dj, "casts", Map.of("title", "Later one", "voice_key", "v2.m4a", "img_key", "c2.png"));
    int first = Jobs.make(dj, "casts", Map.of("title", "Newer one", "voice_key", "v1.m4a", "img_key", "c1.png"));
    Activity main = Jobs.startSignedIn("Next listener");
    main.findViewById(R.id.home_cast).performClick();
    StartRunner.settle(3000);
    Jobs.tap(main, "Newer one");
    Activity player = Jobs.next(main, CastActivity.class);
    StartRunner.settle(2000);
    View root = player.getWindow().getDecorView();
    onScreen(root, R.id.btn_voice_play, root.getWidth()).performClick(); // the newer cast plays
    StartRunner.settle(1000);
    assertEquals("Later one " + second, tapAndShow(player, R.id.ib_next));
    StartRunner.settle(1000); // the buttons' double-tap lock
    assertEquals("Newer one " + first, tapAndShow(player, R.id.ib_previous));
  }
}
