package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.cast.CastActivity;
import co.elvovik.player.PlayServiceBinder;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** A cast played from my playlist's page plays on through the playlist: the player's next plays its next cast. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StoragePlayTest extends Jobs.Made {
  @Test
  public void playlistRowPlaysOnToThePlaylistsNextCast() throws Exception {
    String dj = Jobs.user("Playlist DJ", null, null);
    int second = Jobs.make(dj, "casts", Map.of("title", "Played second", "voice_key", "s.m4a", "img_key", Jobs.cover()));
    // a cast of the DJ between the two that the playlist does not hold (the DJ's and the new casts' next)
    Jobs.make(dj, "casts", Map.of("title", "Not in the list", "voice_key", "n.m4a", "img_key", Jobs.cover()));
    int first = Jobs.make(dj, "casts", Map.of("title", "Played first", "voice_key", "f.m4a", "img_key", Jobs.cover()));
    Activity main = Jobs.startSignedIn("Playlist player");
    String me = SpoonApplication.Companion.getAuthManager().getJwt();
    int storageId = Jobs.first(Jobs.call(me, "GET", "/storages/bundle-storage/", null)).get("id").getAsInt();
    Jobs.call(me, "POST", "/storages/" + storageId + "/casts/", Map.of("cast_id", second)); // a saved cast goes on top
    Jobs.call(me, "POST", "/storages/" + storageId + "/casts/", Map.of("cast_id", first));
    main.findViewById(R.id.home_cast).performClick();
    StartRunner.settle(3000);
    Jobs.tap(main, main.getString(R.string.cast_main_group_storage));
    Jobs.settleDrawn(main, 2000);
    Jobs.tapCompose(main.getWindow().getDecorView(), main.getString(R.string.menu_cast_storage) + " #1");
    FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
    StorageDetailTest.pumpUntil(main, () -> fm.findFragmentByTag("CastStorageDetailFragment") != null);
    View page = fm.findFragmentByTag("CastStorageDetailFragment").requireView();
    StorageDetailTest.pumpUntil(main, () -> !Jobs.spinning(page) && StorageDetailTest.shownInside(page, "Played second"));

    // the first row opens the player, whose play button plays it
    Jobs.tapCompose(page, "Played first");
    Activity player = Jobs.next(main, CastActivity.class);
    StartRunner.settle(2000);
    View root = player.getWindow().getDecorView();
    Jobs.onScreen(root, R.id.btn_voice_play, root.getWidth()).performClick();
    StartRunner.settle(1000);
    assertEquals(first, PlayServiceBinder.INSTANCE.getService().getPlayItem().getPlayItemId());

    // next plays the playlist's next cast, on screen and in the play service
    Jobs.onScreen(root, R.id.ib_next, root.getWidth()).performClick();
    Jobs.settleDrawn(player, 2000); // the pager scrolls as it is drawn
    View title = Jobs.onScreen(root, R.id.tv_title_detail, root.getWidth());
    assertNotNull("no title on screen", title);
    assertEquals("Played second", ((TextView) title).getText().toString());
    assertEquals(second, PlayServiceBinder.INSTANCE.getService().getPlayItem().getPlayItemId());
  }
}
