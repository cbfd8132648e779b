/*
 * Checks that an A/B config key chooses the model behind the voice recommendations. The operator
 * setting is pointed at model 11, then three users are seeded: Ada follows Fay, and Fay and Gus
 * each start a live. Ada is signed in and put in group C on the test lab screen. Opening the
 * voice-recommendation deep link should then show Fay's live on screen and not Gus's. The finally
 * block empties the setting, so later tests don't inherit the experiment.
 */
package notify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import co.elvovik.R;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import co.elvovik.home.live.detail.LiveMainListFragment;
import co.elvovik.settings.TestLabActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/**
 * An A/B key the operator puts in the config (LIVE_MAIN_VOICE_MODEL, "key,model") is registered at the
 * start; a user in the experiment's group C gets "Voices for you" from the operator's model (11: followed DJs only).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AbKeysTest {
  static {
    Seed.startServer();
  }

  /**
   * Searches depth first for the first shown TextView with exactly this text; a hidden view ends
   * the search of its whole subtree, so only visible matches are returned.
   */
  private static android.view.View find(android.view.View view, String text) {
    if (!view.isShown()) return null;
    if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void theOperatorsKeyPicksTheVoiceModel() throws Exception {
    // n makes the e-mails and titles unique per run; n % 10000 keeps titles short, e.g. n =
    // 123456789 gives "Followed voice 6789".
    long n = System.nanoTime();
    Seed.operator("setSetting", "LIVE_MAIN_VOICE_MODEL", "voice_model_test,11");
    try {
      Seed followed = Seed.user("fay" + n + "@mail.example", "secret1", "Fay");
      Seed other = Seed.user("gus" + n + "@mail.example", "secret1", "Gus");
      Seed me = Seed.user("ada" + n + "@mail.example", "secret1", "Ada");
      // Only Fay is followed, so model 11 should recommend her live and leave out Gus's.
      me.call("POST", "users/" + followed.id + "/follow/", null);
      for (Seed dj : new Seed[] {followed, other}) {
        JsonObject body = new JsonObject();
        body.addProperty("title", (dj == followed ? "Followed voice " : "Other voice ") + n % 10000);
        dj.call("POST", "lives/", body);
      }

      Activity main = NotificationsTest.start();
      NotificationsTest.login("ada" + n + "@mail.example", "secret1");
      // the experiment's group, picked on the test lab screen (the intent SettingsActivity builds for its row)
      Activity lab = Robolectric.buildActivity(TestLabActivity.class, new Intent(main, TestLabActivity.class)).setup().get();
      lab.findViewById(R.id.btn_ab_test).performClick();
      ListView groups = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
      // The adapter's own row view for position 2 is passed, so the list's click listener receives
      // the same row a tap would give.
      groups.performItemClick(groups.getAdapter().getView(2, null, groups), 2, 2); // C
      lab.finish();

      // The deep link routes the main activity to the recommendation list without any taps.
      DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/voice_recommendation"));
      String followedLive = "Followed voice " + n % 10000;
      androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager();
      // The list loads asynchronously, so the test waits until the sub-view holds the list
      // fragment and shows both the group heading and Fay's live.
      NotificationsTest.await(() -> fragments.findFragmentById(R.id.fl_sub_view) instanceof LiveMainListFragment
          && StartRunner.texts(fragments.findFragmentById(R.id.fl_sub_view).requireView()).containsAll(
              java.util.List.of(main.getString(R.string.live_main_group_voice_recommendation), followedLive)));
      android.view.View page = fragments.findFragmentById(R.id.fl_sub_view).requireView();
      android.view.View shown = find(page, followedLive);
      android.graphics.Rect at = new android.graphics.Rect();
      // A true visible rect with a non-zero width, and a bottom inside the decor view, shows the
      // item really appears on screen and is not just laid out below the fold.
      assertTrue(at.toString(), shown.getGlobalVisibleRect(at) && at.width() > 0 && at.bottom <= main.getWindow().getDecorView().getHeight());
      assertFalse("model 11 lists followed DJs only", StartRunner.texts(page).contains("Other voice " + n % 10000));
    } finally {
      // The setting is emptied even if an assertion fails, because operator config outlives this
      // test.
      Seed.operator("setSetting", "LIVE_MAIN_VOICE_MODEL", "");
    }
  }
}
