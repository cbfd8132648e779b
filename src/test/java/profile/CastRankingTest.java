package profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static profile.ProfileTest.account;
import static profile.ProfileTest.call;
import static profile.ProfileTest.composeTap;
import static profile.ProfileTest.first;
import static profile.ProfileTest.id;
import static profile.ProfileTest.unique;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import co.elvovik.login.LoginManager;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/**
 * From the ranking link, the Fans tab's Monthly lists a gifter of 20 days ago whom Daily leaves out; the DJ
 * tab's "Cast ranking" row opens the DJs ranked by their casts' likes on Daily (the DJ whose cast was liked today, not
 * one liked 20 days ago nor a DJ liked in a live), and Monthly lists the DJ of 20 days ago as well.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CastRankingTest {
  static {
    ProfileTest.SERVER.length(); // the server starts before the application reads app.server
  }

  @After
  public void signOut() throws Exception {
    LoginManager.INSTANCE.logout();
    StartRunner.settle(500);
  }

  static void likedCast(String dj, String fan) throws Exception {
    int cast = first(call(dj, "POST", "/casts/", Map.of("title", "Ranked cast", "voice_key", "v.m4a"))).get("id").getAsInt();
    call(fan, "POST", "/casts/" + cast + "/like/", Map.of());
  }

  @Test
  public void castRankingByPeriodFromTheDjTab() throws Exception {
    String fan = account(unique("crfan") + "@mail.example", unique("Castfan"));
    String today = account(unique("crtoday") + "@mail.example", unique("Castnow"));
    String earlier = account(unique("crearly") + "@mail.example", unique("Castold"));
    String live = account(unique("crlive") + "@mail.example", unique("Livedj"));
    likedCast(today, fan);
    likedCast(earlier, fan);
    RankingTest.actsDoneDaysAgo(id(earlier), 20);
    int liveId = RankingTest.likedLive(live, fan);
    // a gifter gives the live DJ's live a sticker with spoons from a gift code, 20 days ago
    String gifter = account(unique("crgift") + "@mail.example", unique("Oldgifter"));
    String code = "CASTRANK" + System.nanoTime() % 100000000L;
    Object server = System.getProperties().get("stubserver@" + ProfileTest.SERVER); // the operator's side
    server.getClass().getMethod("addGiftCode", String.class, int.class).invoke(server, code, 100);
    call(gifter, "POST", "/billings/giftcode/redeem/", Map.of("code", code));
    call(gifter, "POST", "/lives/" + liveId + "/present/", Map.of("sticker", "rose", "amount", 100, "combo", 1));
    RankingTest.actsDoneDaysAgo(id(live), 20);
    String gifterName = RankingTest.nickname(gifter);
    String todayName = RankingTest.nickname(today), earlierName = RankingTest.nickname(earlier);
    String liveName = RankingTest.nickname(live);
    String email = unique("crme") + "@mail.example";
    account(email, unique("Watcher"));

    Activity main = ProfileTest.startSignedIn(email);
    // what DeepLinkActivity does with a link opened while the app runs
    co.elvovik.analytics.deeplink.DeepLinkRouter.INSTANCE.handleSchemeDeepLink(
        android.net.Uri.parse("spooncast://deeplink/ranking_page?tab=dj"));
    StartRunner.settle(4000);
    Fragment ranking = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("RankFragment");
    assertTrue(StartRunner.fragments(main).toString(), ranking != null && ranking.getView() != null);
    // the Fans tab lists no gifter today; on Monthly, the gifter of 20 days ago
    assertTrue(composeTap(ranking.getView(), main.getString(R.string.common_follow)));
    StartRunner.settle(2000);
    assertFalse(RankingTest.shown(ranking.getView()).contains(gifterName));
    assertTrue(composeTap(ranking.getView(), main.getString(R.string.common_monthly)));
    List<String> texts = RankingTest.await(ranking.getView(), gifterName);
    ProfileTest.png(main, "fan-ranking-monthly");
    assertTrue(texts.toString(), texts.contains(gifterName));

    assertTrue(composeTap(ranking.getView(), main.getString(R.string.common_bj_en)));
    StartRunner.settle(2000);
    String title = main.getString(R.string.ranking_title_cast);
    RankingTest.await(ranking.getView(), title);
    assertTrue(RankingTest.shown(ranking.getView()).toString(), composeTap(ranking.getView(), title));
    StartRunner.settle(2000);
    Fragment detail = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("RankDetailFragment");
    assertTrue(StartRunner.fragments(main).toString(), detail != null && detail.getView() != null);
    texts = RankingTest.await(detail.getView(), todayName);
    ProfileTest.png(main, "cast-ranking-daily");
    assertTrue(texts.toString(), texts.contains(title) && texts.contains(todayName));
    assertFalse(texts.toString(), texts.contains(earlierName) || texts.contains(liveName));

    assertTrue(composeTap(detail.getView(), main.getString(R.string.common_monthly)));
    texts = RankingTest.await(detail.getView(), earlierName);
    ProfileTest.png(main, "cast-ranking-monthly");
    assertTrue(texts.toString(), texts.contains(todayName) && texts.contains(earlierName) && !texts.contains(liveName));
  }
}
