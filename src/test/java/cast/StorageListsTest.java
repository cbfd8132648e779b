package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import start.StartRunner;

/**
 * The storage lists: the CAST tab's popular playlists and their full list, the liked ones in My playlists,
 * and the one on its DJ's profile, each opening the playlist's page with its cast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StorageListsTest {
  static {
    Jobs.server(); // before the application reads app.server
  }

  /** The operator's side of the server (StubServer.setSetting). */
  private static void operator(String key, String value) throws Exception {
    Object server = System.getProperties().get("stubserver@" + Jobs.server());
    server.getClass().getMethod("setSetting", String.class, String.class).invoke(server, key, value);
  }

  @After
  public void deleteMade() throws Exception {
    operator("CAST_LIST_CATEGORY_DISPLAY", "");
    Jobs.deleteMade();
  }

  /** Waits for the playlist page over activity and sees its cast inside it; then closes it. */
  private static void pageShowsCast(FragmentActivity activity) throws Exception {
    FragmentManager fm = activity.getSupportFragmentManager();
    StorageDetailTest.pumpUntil(activity, () -> fm.findFragmentByTag("CastStorageDetailFragment") != null
        && fm.findFragmentByTag("CastStorageDetailFragment").getView() != null);
    View page = fm.findFragmentByTag("CastStorageDetailFragment").requireView();
    StorageDetailTest.pumpUntil(activity, () -> StorageDetailTest.shownInside(page, "Shelved cast"));
    assertTrue(Jobs.composeTexts(page).toString(), StorageDetailTest.shownInside(page, "Shelved cast"));
    fm.popBackStackImmediate();
  }

  static android.graphics.Rect rect(View view) {
    int[] at = new int[2];
    view.getLocationOnScreen(at);
    return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
  }

  @Test
  public void popularLikedAndProfileListsOpenTheirPlaylists() throws Exception {
    String dj = Jobs.user("Shelf DJ", null, null);
    int castId = Jobs.make(dj, "casts", Map.of("title", "Shelved cast", "voice_key", "s.m4a", "img_key", Jobs.cover()));
    int shelf = Jobs.first(Jobs.call(dj, "GET", "/storages/bundle-storage/", null)).get("id").getAsInt();
    Jobs.call(dj, "POST", "/storages/" + shelf + "/casts/", Map.of("cast_id", castId));
    String title = "Shelf " + System.nanoTime();
    Jobs.call(dj, "PUT", "/storages/" + shelf + "/", Map.of("title", title, "status", 1)); // the DJ's public playlist
    operator("CAST_LIST_CATEGORY_DISPLAY", "18,8"); // the CAST tab shows popular playlists, then Saved
    FragmentActivity main = (FragmentActivity) Jobs.startSignedIn("Shelf fan");
    String me = SpoonApplication.Companion.getAuthManager().getJwt();
    int mine = Jobs.first(Jobs.call(me, "GET", "/storages/bundle-storage/", null)).get("id").getAsInt();
    Jobs.call(me, "POST", "/storages/" + mine + "/casts/", Map.of("cast_id", castId)); // Saved shows with a cast
    Jobs.call(me, "POST", "/storages/" + shelf + "/like/", null);
    main.findViewById(R.id.home_cast).performClick();
    Jobs.settleDrawn(main, 3000);
    View root = main.getWindow().getDecorView();

    // popular: the CAST tab's row shows the playlist inside the screen, and it opens
    assertNotNull(Jobs.find(root, main.getString(R.string.cast_main_group_popular_playlist)));
    View item = Jobs.find(root, title);
    assertNotNull(title + " not in the popular row", item);
    int[] at = new int[2];
    item.getLocationOnScreen(at);
    assertTrue(item.getWidth() > 0 && at[0] >= 0 && at[0] + item.getWidth() <= root.getWidth()
        && at[1] >= 0 && at[1] + item.getHeight() <= root.getHeight());
    // its card: the cover grid over the title, the DJ's name under it, each inside the screen
    View card = item;
    while (card.findViewById(R.id.gl_thumbnails) == null) card = (View) card.getParent();
    android.graphics.Rect cover = rect(card.findViewById(R.id.gl_thumbnails)), named = rect(item);
    android.graphics.Rect by = rect(Jobs.find(card, "Shelf DJ"));
    assertTrue(cover + " " + named + " " + by, !cover.isEmpty() && rect(root).contains(cover) && cover.bottom <= named.top
        && named.bottom <= by.top && rect(root).contains(by));
    Jobs.tap(main, title);
    pageShowsCast(main);

    // the row's title opens the full popular list, whose row opens the playlist
    Jobs.tap(main, main.getString(R.string.cast_main_group_popular_playlist));
    FragmentManager fm = main.getSupportFragmentManager();
    StorageDetailTest.pumpUntil(main, () -> fm.findFragmentByTag("CastStorageListFragment") != null
        && fm.findFragmentByTag("CastStorageListFragment").getView() != null
        && StorageDetailTest.shownInside(fm.findFragmentByTag("CastStorageListFragment").getView(), title));
    View list = fm.findFragmentByTag("CastStorageListFragment").requireView();
    assertTrue(Jobs.composeTexts(list).toString(), StorageDetailTest.shownInside(list, title));
    Jobs.tapCompose(list, title);
    pageShowsCast(main);
    fm.popBackStackImmediate();

    // liked: My playlists' Liked tab lists the DJ's playlist (not mine), which opens
    Jobs.tap(main, main.getString(R.string.cast_main_group_storage));
    StorageDetailTest.pumpUntil(main, () -> Jobs.composeTexts(root).contains(main.getString(R.string.playlist_liked_title)));
    Jobs.tapCompose(root, main.getString(R.string.playlist_liked_title));
    StorageDetailTest.pumpUntil(main, () -> StorageDetailTest.shownInside(root, title));
    assertTrue(Jobs.composeTexts(root).toString(), StorageDetailTest.shownInside(root, title));
    Jobs.tapCompose(root, title);
    pageShowsCast(main);

    // a user's: the liked playlist's DJ opens the DJ's profile, whose playlist row opens the playlist
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) { /* earlier starts */ }
    Jobs.tapCompose(root, "Shelf DJ");
    StorageDetailTest.pumpUntil(main, () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
    Intent started = Shadows.shadowOf(main).getNextStartedActivity();
    assertNotNull("no profile started", started);
    assertEquals("co.elvovik.user.ProfileActivity", started.getComponent().getClassName());
    FragmentActivity profile = (FragmentActivity) Robolectric.buildActivity(
        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
    StartRunner.settle(3000);
    View row = profile.findViewById(R.id.cl_cast_storage);
    assertTrue("the profile's playlist row is not shown", row != null && row.isShown() && row.getHeight() > 0);
    // the row reads the DJ's name and the playlists' title after it
    android.graphics.Rect owner = rect(Jobs.find(row, "Shelf DJ"));
    android.graphics.Rect playlists = rect(Jobs.find(row, profile.getString(R.string.playlist_of_username)));
    assertTrue(owner + " " + playlists, !owner.isEmpty() && playlists.left >= owner.right && playlists.top < owner.bottom
        && !StartRunner.texts(row).toString().contains("%"));
    row.performClick();
    pageShowsCast(profile);
  }
}
