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
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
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
 * The rankings by period and the fans ranking by spoons given, from the ranking link. The server ranks
 * by the time of each act (Daily, Weekly); on the screen, Daily lists only the DJ liked today, Weekly also the DJ
 * liked three days ago. The screen is read from its Compose semantics once laid out as a frame lays it out: a new
 * list is measured (its rows composed) when the screen is next drawn, and Robolectric draws no frames by itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankingTest {
  static final String SERVER = ProfileTest.SERVER; // started before the application reads app.server

  @After
  public void signOut() throws Exception {
    LoginManager.INSTANCE.logout();
    StartRunner.settle(500);
  }

  /** The DJ's live, which the fan likes five times. */
  static int likedLive(String dj, String fan) throws Exception {
    int live = first(call(dj, "POST", "/lives/", Map.of("title", "Ranked live"))).get("id").getAsInt();
    for (int i = 0; i < 5; i++) call(fan, "POST", "/lives/" + live + "/like/", Map.of());
    return live;
  }

  static String nickname(String jwt) throws Exception {
    return first(call(jwt, "GET", "/users/" + id(jwt) + "/", null)).get("nickname").getAsString();
  }

  /** The server's own clock moved back for the acts done to user: as if they were done days ago. */
  static void actsDoneDaysAgo(int user, int days) throws Exception {
    Object server = System.getProperties().get("stubserver@" + SERVER);
    java.lang.reflect.Field data = server.getClass().getDeclaredField("data");
    data.setAccessible(true);
    Object d = data.get(server);
    java.lang.reflect.Field acts = d.getClass().getDeclaredField("acts");
    acts.setAccessible(true);
    synchronized (d) {
      for (Object act : (List<?>) acts.get(d)) {
        java.lang.reflect.Field to = act.getClass().getDeclaredField("to");
        java.lang.reflect.Field at = act.getClass().getDeclaredField("at");
        to.setAccessible(true);
        at.setAccessible(true);
        if (to.getInt(act) == user) at.setLong(act, System.currentTimeMillis() - days * 86_400_000L);
      }
    }
  }

  /** Waits until the view's (Compose) texts inside the screen hold the text. */
  static List<String> await(View view, String text) throws Exception {
    List<String> texts = shown(view);
    for (int i = 0; i < 20 && !texts.contains(text); i++) {
      StartRunner.settle(500);
      texts = shown(view);
    }
    return texts;
  }

  /** The texts of the Compose screens under view whose bounds lie inside the window, laid out as the next frame does. */
  static List<String> shown(View view) {
    List<String> out = new java.util.ArrayList<>();
    if (view instanceof ViewRootForTest) {
      ((ViewRootForTest) view).measureAndLayoutForTest();
      shown(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), view, out);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.addAll(shown(((ViewGroup) view).getChildAt(i)));
    return out;
  }

  private static void shown(SemanticsNode node, View view, List<String> out) {
    List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
    Rect at = node.getBoundsInWindow();
    View window = view.getRootView();
    if (text != null && at.getWidth() > 0 && at.getLeft() >= 0 && at.getTop() >= 0 && at.getRight() <= window.getWidth()
        && at.getBottom() <= window.getHeight()) {
      for (AnnotatedString s : text) out.add(s.getText());
    }
    for (SemanticsNode child : node.getChildren()) shown(child, view, out);
  }

  @Test
  public void periodsAndFansRankTheServersActs() throws Exception {
    String fan = account(unique("rkfan") + "@mail.example", unique("Liker"));
    String today = account(unique("rktoday") + "@mail.example", unique("Todaydj"));
    String earlier = account(unique("rkearly") + "@mail.example", unique("Earlydj"));
    int live = likedLive(today, fan);
    likedLive(earlier, fan);
    actsDoneDaysAgo(id(earlier), 3);
    String todayName = nickname(today), earlierName = nickname(earlier);
    String daily = call(null, "GET", "/ranks/v2/dj/live-free-like/?sub-type=daily", null).toString();
    assertTrue(daily, daily.contains(todayName) && !daily.contains(earlierName));
    String weekly = call(null, "GET", "/ranks/v2/dj/live-free-like/?sub-type=weekly", null).toString();
    assertTrue(weekly, weekly.contains(todayName) && weekly.contains(earlierName));

    // a gifter gives today's DJ's live a sticker with spoons from a gift code
    String gifter = account(unique("rkgift") + "@mail.example", unique("Gifter"));
    String code = "RANKGIFT" + System.nanoTime() % 100000000L;
    Object server = System.getProperties().get("stubserver@" + SERVER); // the operator's side
    server.getClass().getMethod("addGiftCode", String.class, int.class).invoke(server, code, 100);
    call(gifter, "POST", "/billings/giftcode/redeem/", Map.of("code", code));
    String email = unique("rkme") + "@mail.example";
    String watcher = account(email, unique("Watcher"));
    call(watcher, "POST", "/users/" + id(today) + "/follow/", Map.of());
    call(gifter, "POST", "/lives/" + live + "/present/", Map.of("sticker", "rose", "amount", 100, "combo", 1));
    String gifterName = nickname(gifter);

    Activity main = ProfileTest.startSignedIn(email);
    // what DeepLinkActivity does with a link opened while the app runs
    co.elvovik.analytics.deeplink.DeepLinkRouter.INSTANCE.handleSchemeDeepLink(
        android.net.Uri.parse("spooncast://deeplink/ranking_page?tab=dj"));
    StartRunner.settle(4000);
    Fragment ranking = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("RankFragment");
    assertTrue(StartRunner.fragments(main).toString(), ranking != null && ranking.getView() != null);

    // the Fans tab (worded Follow) lists the day's fans by spoons given
    assertTrue(composeTap(ranking.getView(), main.getString(R.string.common_follow)));
    List<String> texts = await(ranking.getView(), gifterName);
    ProfileTest.png(main, "ranking-fans");
    assertTrue(texts.toString(), texts.contains(gifterName));

    // the DJ tab's "Most likes" opens its detail on Daily: only the DJ liked today
    assertTrue(composeTap(ranking.getView(), main.getString(R.string.common_bj_en)));
    StartRunner.settle(2000);
    assertTrue(composeTap(ranking.getView(), "Most likes"));
    StartRunner.settle(2000);
    Fragment detail = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("RankDetailFragment");
    assertTrue(StartRunner.fragments(main).toString(), detail != null && detail.getView() != null);
    texts = await(detail.getView(), todayName);
    ProfileTest.png(main, "ranking-daily");
    assertTrue(texts.toString(), texts.contains(todayName));
    assertFalse(texts.toString(), texts.contains(earlierName));

    // Weekly lists the DJ liked three days ago as well
    assertTrue(composeTap(detail.getView(), main.getString(R.string.common_weekly)));
    texts = await(detail.getView(), earlierName);
    ProfileTest.png(main, "ranking-weekly-dj");
    assertTrue(texts.toString(), texts.contains(todayName) && texts.contains(earlierName));

    // the watcher unfollows today's DJ from its row: the server drops the follow and the row shows Follow
    assertTrue(composeTap(detail.getView(), main.getString(R.string.common_following)));
    StartRunner.settle(500);
    assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick());
    StartRunner.settle(2000);
    assertFalse(call(today, "GET", "/users/" + id(today) + "/followers/", null).toString().contains("\"id\":" + id(watcher)));
    assertFalse(shown(detail.getView()).contains(main.getString(R.string.common_following)));
  }
}
