/*
 * Plays, likes and saves another user's cast from the player, against the server through Jobs.
 * openCast seeds the DJ and the cast, signs in, opens the cast from the CAST tab and checks that
 * its title and DJ name show. It stores the DJ's token, the cast id and the main activity in
 * fields that each test then uses for server checks and the main screen. Because of this, each
 * test must call openCast before it reads those fields. deleteMade runs after each test, including
 * failed ones.
 */
package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.player.PlayServiceBinder;
import co.elvovik.player.SpoonPlayService;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** A cast made by another user opens from the CAST tab in the player, plays and is liked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CastPlayerTest {
  static {
    Jobs.server(); // before the application reads app.server
  }

  /**
   * Set by openCast: the DJ's token, for reading the cast back from the server.
   */
  private String dj;
  private int castId;
  /**
   * The main screen, kept so a test can check its mini player after the player closes.
   */
  private Activity main;

  /** Another user's cast (with a cover or without), the app signed in, the CAST tab, the cast tapped. */
  private Activity openCast(String title, boolean cover) throws Exception {
    dj = Jobs.user("Cast DJ", null, null);
    // The cover flag only decides whether an image key is sent with the cast.
    castId = Jobs.make(dj, "casts", cover
        ? Map.of("title", title, "voice_key", "v.m4a", "img_key", "c.png")
        : Map.of("title", title, "voice_key", "v.m4a"));
    main = Jobs.startSignedIn("Listener");
    Activity player = Jobs.openCast(main, title);
    List<String> texts = StartRunner.texts(player.getWindow().getDecorView());
    // The texts list is the failure message, showing what the screen did hold.
    assertTrue(texts.toString(), texts.contains(title) && texts.contains("Cast DJ"));
    return player;
  }

  @After
  public void deleteMade() throws Exception {
    Jobs.deleteMade();
  }

  @Test
  public void castPlaysFromTheCastTab() throws Exception {
    Activity player = openCast("Cast without cover", false);
    player.findViewById(R.id.btn_voice_play).performClick();
    StartRunner.settle(1000);
    SpoonPlayService service = PlayServiceBinder.INSTANCE.getService();
    // The play service's current item matching the seeded id proves this cast, and not another, is
    // playing.
    assertEquals(castId, service.getPlayItem().getPlayItemId());
    // the mini player on the main screen shows the cast
    player.finish();
    StartRunner.settle(1000);
    View bar = main.findViewById(R.id.play_bar);
    List<String> texts = StartRunner.texts(bar);
    assertTrue(texts.toString(), texts.contains("Cast without cover") && texts.contains("Cast DJ"));
  }

  @Test
  public void castIsLikedAndLikersShow() throws Exception {
    Activity player = openCast("Cast with cover", true);
    player.findViewById(R.id.btn_like).performClick();
    StartRunner.settle(1000);
    // Read with the DJ's token; a like count of 1 shows the server recorded the listener's single
    // like.
    JsonObject cast = Jobs.first(Jobs.call(dj, "GET", "/casts/" + castId + "/", null));
    assertEquals(1, cast.get("like_count").getAsInt());
    assertTrue(((android.widget.TextView) player.findViewById(R.id.tv_like)).getText().toString().equals("1"));
    player.findViewById(R.id.tv_like).performClick();
    StartRunner.settle(1500);
    // The likers sheet is found by its fragment tag, and its Compose texts must include the
    // listener's nickname.
    DialogFragment sheet = (DialogFragment) ((FragmentActivity) player).getSupportFragmentManager()
        .findFragmentByTag("CastLikeUserBottomSheet");
    List<String> texts = Jobs.composeTexts(sheet.requireDialog().getWindow().getDecorView());
    assertTrue(texts.toString(), texts.contains("Listener"));
  }

  @Test
  public void castIsSavedToMyStorage() throws Exception {
    Activity player = openCast("Cast to keep", true);
    player.findViewById(R.id.ib_save).performClick();
    StartRunner.settle(1500);
    DialogFragment sheet = (DialogFragment) ((FragmentActivity) player).getSupportFragmentManager()
        .findFragmentByTag("CastFragment");
    // The row label as the save sheet shows it: a fixed prefix, the storage menu name and " #1".
    String storage = "\uD83D\uDD12\u2004" + player.getString(R.string.menu_cast_storage) + " #1";
    Jobs.tapCompose(sheet.requireDialog().getWindow().getDecorView(), storage);
    StartRunner.settle(1500);
    String me = SpoonApplication.Companion.getAuthManager().getJwt();
    // The listener's own storage comes first from the bundle endpoint; its id gives the path to
    // the casts saved in it.
    JsonObject mine = Jobs.first(Jobs.call(me, "GET", "/storages/bundle-storage/", null));
    JsonObject saved = Jobs.first(Jobs.call(me, "GET", "/storages/" + mine.get("id").getAsInt() + "/casts/", null));
    assertEquals(castId, saved.get("id").getAsInt());
  }
}
