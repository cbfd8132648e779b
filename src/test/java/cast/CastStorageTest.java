package cast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** My playlist, holding another user's cast, shows in My playlists (from the CAST tab's Saved row) with its cover. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CastStorageTest extends Jobs.Made {
  @Test
  public void savedCastShowsInMyPlaylists() throws Exception {
    String dj = Jobs.user("Playlist DJ", null, null);
    int castId = Jobs.make(dj, "casts", Map.of("title", "Cast for my list", "voice_key", "v.m4a", "img_key", Jobs.cover()));
    Activity main = Jobs.startSignedIn("Collector");
    String me = SpoonApplication.Companion.getAuthManager().getJwt();
    int storageId = Jobs.first(Jobs.call(me, "GET", "/storages/bundle-storage/", null)).get("id").getAsInt();
    Jobs.call(me, "POST", "/storages/" + storageId + "/casts/", Map.of("cast_id", castId));
    main.findViewById(R.id.home_cast).performClick();
    StartRunner.settle(3000);
    View root = main.getWindow().getDecorView();
    Jobs.tap(main, main.getString(R.string.cast_main_group_storage));
    Jobs.settleDrawn(main, 2000);
    // My playlists lists the playlist under its name, and its cover loaded (no spinner left over it)
    List<String> texts = Jobs.composeTexts(root);
    assertTrue(texts.toString(), texts.contains(main.getString(R.string.my_cast_storage))
        && texts.contains(main.getString(R.string.menu_cast_storage) + " #1"));
    assertFalse(Jobs.spinning(root));
  }
}
