package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.login.LoginManager;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/**
 * The login chooser shows its choices with words and no splash over them, its e-mail and phone login
 * screens their fields and worded buttons, and the LIVE tab's list lies on the screen; the side
 * menu shows its rows with their icons, and the liked list it opens shows under its toolbar, its cast rows laid out
 * across the screen; the profile's nickname and signature cast title apart; the cast player's controls with their art;
 * the CAST and TALK tabs' rows and the talk's screen with their titles and authors apart; a live list's category
 * and filter sheets with their rows and words; the search field's suggestions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ScreensTest {
  static {
    System.setProperty("stub.country", "kr"); // the region whose chooser offers Skip to every user
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  private String server;
  private String jwt;

  private JsonObject call(String path, Map<String, ?> body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(server + path).openConnection();
    c.setRequestMethod("POST");
    c.setRequestProperty("Content-Type", "application/json");
    if (jwt != null) c.setRequestProperty("Authorization", "Bearer " + jwt);
    c.setDoOutput(true);
    try (OutputStream out = c.getOutputStream()) {
      out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(path, 200, c.getResponseCode());
    return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
  }

  private static Rect onScreen(View view) {
    int[] at = new int[2];
    view.getLocationOnScreen(at);
    return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
  }

  private static String word(View view) {
    if (view instanceof TextView) return ((TextView) view).getText().toString();
    StringBuilder out = new StringBuilder();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(word(((ViewGroup) view).getChildAt(i)));
    }
    return out.toString();
  }

  /** The first shown TextView with this text. */
  private static View shown(View view, String text) {
    if (!view.isShown()) return null;
    if (view instanceof TextView && !(view instanceof android.widget.EditText)
        && text.equals(((TextView) view).getText().toString())) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = shown(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The screen [from] started last, created from its intent as the system would, and its screenshot. */
  private static Activity next(Activity from, String name) throws Exception {
    android.content.Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
    Activity next = Robolectric.buildActivity(
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    StartRunner.settle(1000);
    StartRunner.screenshot(next.getWindow().getDecorView(), new File("target/screens/" + name + ".png"));
    return next;
  }

  /** These views show on the screen one under another; the buttons and links among them with their word, a finger high. */
  private static void column(Activity screen, int... ids) {
    View root = screen.getWindow().getDecorView();
    int above = 0;
    for (int id : ids) {
      View view = screen.findViewById(id);
      Rect at = onScreen(view);
      assertTrue(root.getResources().getResourceEntryName(id) + " at " + at + " under " + above,
          view.isShown() && onScreen(root).contains(at) && at.height() > 0 && at.top >= above);
      above = at.bottom;
      if (view.hasOnClickListeners() && !(view instanceof android.widget.EditText)) {
        assertTrue(word(view) + " " + at, word(view).length() > 0
            && at.height() >= 40 * root.getResources().getDisplayMetrics().density);
      }
    }
  }

  /** Two other users, each on air with a live titled "{name} live one/two". */
  private void twoLives(String name) throws Exception {
    long run = System.nanoTime();
    for (String dj : new String[] {"one", "two"}) {
      jwt = call("/tokens/", Map.of("auth_data", Map.of("act_type", "google", "id_token", name.toLowerCase() + "-" + dj + run),
          "device_unique_id", "screens")).getAsJsonObject("data").get("jwt").getAsString();
      call("/signup/", Map.of("nickname", name + " DJ " + dj, "username", name.toLowerCase() + dj + run % 1000000, "date_of_birth", "1990-01-01"));
      call("/lives/", Map.of("title", name + " live " + dj));
    }
  }

  @Test
  public void chooserShowsLoginChoicesAndLiveListLiesOnScreen() throws Exception {
    server = StartRunner.startServer();
    twoLives("Screens");

    Activity activity = StartRunner.launch();
    View root = activity.getWindow().getDecorView();
    StartRunner.settle(4000);
    View splash = activity.findViewById(R.id.cl_splash); // a first start's splash (6 s) fades out
    for (int i = 0; i < 50 && splash.isShown() && splash.getAlpha() > 0; i++) StartRunner.settle(100);
    Rect screen = onScreen(root);
    activity.findViewById(R.id.btn_other_login).performClick();
    StartRunner.settle(500);
    StartRunner.screenshot(root, new File("target/screens/chooser.png"));
    assertTrue("the splash over the chooser", !splash.isShown() || splash.getAlpha() == 0);
    int choices = 0;
    for (int id : new int[] {R.id.btn_google_login, R.id.btn_apple_login, R.id.btn_fb_login,
        R.id.btn_mobile_login, R.id.btn_email_login, R.id.btn_twitter_login}) {
      View choice = activity.findViewById(id);
      if (!choice.isShown()) continue;
      choices++;
      Rect at = onScreen(choice);
      assertTrue(word(choice), word(choice).length() > 0 && choice.hasOnClickListeners());
      assertTrue(at.toString(), screen.contains(at) && at.height() >= 40 * root.getResources().getDisplayMetrics().density);
    }
    assertTrue("login choices shown: " + choices, choices >= 4);

    activity.findViewById(R.id.tv_skip).performClick();
    StartRunner.settle(3000);
    StartRunner.screenshot(root, new File("target/screens/live.png"));
    RecyclerView list = activity.findViewById(R.id.rv_home);
    Rect nav = onScreen(activity.findViewById(R.id.bottom_navigation));
    Rect top = onScreen(list);
    assertTrue(top + " above " + nav, list.isShown() && top.top < nav.top && top.top >= 0);
    for (String title : new String[] {"Screens live one", "Screens live two"}) {
      View card = shown(root, title);
      assertTrue(title + " in " + StartRunner.texts(root), card != null);
      Rect at = onScreen(card);
      assertTrue(title + " at " + at, at.left >= 0 && at.right <= screen.right && at.top >= top.top && at.bottom <= nav.top);
    }

    // the Ranking row's title opens its full list (RankingSectionHolder), whose category title opens the category sheet:
    // its title and a row a finger high for each category on the screen, the ranking's among them
    String ranking = co.elvovik.live.model.Keyword.RANKING.getTitleWithEmoji(activity);
    String rankingTitle = co.elvovik.live.model.Keyword.RANKING.getKeywordEmoji(activity)
        + activity.getString(R.string.live_main_group_ranking); // as RankingSectionHolder titles its row
    View rankingRow = shown(root, rankingTitle);
    assertTrue(rankingTitle + " in " + StartRunner.texts(root), rankingRow != null);
    while (!rankingRow.hasOnClickListeners()) rankingRow = (View) rankingRow.getParent();
    assertTrue(rankingRow.performClick());
    StartRunner.settle(3000);
    View subtitle = tapped(activity.findViewById(R.id.fl_sub_view), ranking);
    assertTrue(ranking + " in " + StartRunner.texts(activity.findViewById(R.id.fl_sub_view)),
        subtitle != null && subtitle.performClick());
    StartRunner.settle(1000);
    View categories = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    StartRunner.screenshot(categories, new File("target/screens/category-sheet.png"));
    RecyclerView categoryList = categories.findViewById(R.id.rv_category);
    assertTrue(StartRunner.texts(categories).toString(), categoryList.getChildCount() > 1
        && word(categories.findViewById(R.id.tv_bottom_sheet_title)).length() > 0);
    sheetRows(categories, categoryList, screen);
    View rankingChoice = shown(categoryList, ranking);
    assertTrue(StartRunner.texts(categoryList).toString(), rankingChoice != null);
    ((View) rankingChoice.getParent()).performClick(); // the shown category again: the sheet only closes
    StartRunner.settle(1000);

    // its filter button opens the filter sheet: each sort choice a finger high with its word, the reset and done buttons
    activity.findViewById(R.id.iv_toolbar_filter).performClick();
    StartRunner.settle(1000);
    View filter = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    StartRunner.screenshot(filter, new File("target/screens/filter-sheet.png"));
    RecyclerView sorts = filter.findViewById(R.id.rv_sort_condition);
    assertEquals(StartRunner.texts(filter).toString(), co.elvovik.live.LiveSortType.values().length, sorts.getChildCount());
    sheetRows(filter, sorts, screen);
    sheetRows(filter, filter.findViewById(R.id.rv_order_type_condition), screen);
    for (co.elvovik.live.LiveSortType sort : co.elvovik.live.LiveSortType.values()) {
      assertTrue(sort + " in " + StartRunner.texts(sorts), shown(sorts, sort.getTitleWithEmoji(activity)) != null);
    }
    buttons(filter, java.util.List.of(filter.findViewById(R.id.tv_initialization), filter.findViewById(R.id.btn_apply)));

    // the chooser a guest gets (LoginManager.openLoginActivity) opens the e-mail login and, from its reset link, the
    // reset screen, and the phone login: each its labels, fields, worded buttons and links one under another
    Activity chooser = Robolectric.buildActivity(co.elvovik.login.LoginActivity.class,
        new android.content.Intent(activity, co.elvovik.login.LoginActivity.class)).setup().get();
    StartRunner.settle(1000);
    assertTrue("the splash over the chooser", !chooser.findViewById(R.id.cl_splash).isShown());
    assertTrue("Twitter outside Japan", !chooser.findViewById(R.id.btn_twitter_login).isShown());
    chooser.findViewById(R.id.btn_email_login).performClick();
    Activity email = next(chooser, "email-login");
    column(email, R.id.tv_email_title, R.id.et_email, R.id.tv_title_password, R.id.et_password_email,
        R.id.btn_email_login, R.id.tv_password_reset);
    email.findViewById(R.id.tv_password_reset).performClick();
    column(next(email, "email-reset"), R.id.tv_email_title, R.id.et_email, R.id.btn_email_reset);
    chooser.findViewById(R.id.btn_mobile_login).performClick();
    Activity phone = next(chooser, "phone-login");
    column(phone, R.id.tv_title_mobile_phone, R.id.et_mobile_number_login, R.id.tv_title_password,
        R.id.et_password_login, R.id.btn_mobile_phone_login, R.id.tv_find_phone_number);
    column(phone, R.id.btn_mobile_phone_login, R.id.tv_password_reset);
    // its find-account link opens the phone wizard's first step under its bar: the number field and a worded Next
    phone.findViewById(R.id.tv_find_phone_number).performClick();
    column(next(phone, "pin-request"), R.id.toolbar, R.id.tv_title, R.id.et_mobile_number, R.id.btn_next);
  }

  /** The first shown TextView with this text that a tap reaches. */
  private static View tapped(View view, String text) {
    if (!view.isShown()) return null;
    if (view instanceof TextView && view.hasOnClickListeners()
        && text.equals(((TextView) view).getText().toString())) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = tapped(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Each row of a sheet's list shows inside the screen with its word, a finger high. */
  private static void sheetRows(View root, RecyclerView list, Rect screen) {
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      Rect at = onScreen(row);
      assertTrue(word(row) + " at " + at, row.isShown() && screen.contains(at) && word(row).length() > 0
          && at.height() >= 40 * root.getResources().getDisplayMetrics().density);
    }
  }

  /** The clickable icons shown under view (a toolbar's navigation and overflow buttons, its image views). */
  private static java.util.List<View> icons(View view, java.util.List<View> out) {
    if (!view.isShown()) return out;
    if (view instanceof android.widget.ImageView && view.isClickable()) out.add(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) icons(((ViewGroup) view).getChildAt(i), out);
    }
    return out;
  }

  /** Each button shows a word or its art, at least a finger wide and high, inside the screen. */
  private static void buttons(View root, java.util.List<View> views) {
    float finger = 40 * root.getResources().getDisplayMetrics().density;
    for (View view : views) {
      Rect at = onScreen(view);
      boolean art = view instanceof android.widget.ImageView
          ? ((android.widget.ImageView) view).getDrawable() != null : view.getBackground() != null;
      assertTrue(view + " at " + at + " " + word(view), view.isShown() && onScreen(root).contains(at)
          && at.height() >= finger && at.width() >= finger && (word(view).length() > 0 || art));
    }
  }

  /** How many shown TextViews under view read this text. */
  private static int count(View view, String text) {
    if (!view.isShown()) return 0;
    if (view instanceof TextView) return text.equals(((TextView) view).getText().toString()) ? 1 : 0;
    int n = 0;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += count(((ViewGroup) view).getChildAt(i), text);
    }
    return n;
  }

  /** The home row showing this title and this text, scrolled to from the top, or null. */
  private static View row(RecyclerView home, String title, String text) throws Exception {
    home.scrollToPosition(0);
    StartRunner.settle(300);
    for (int i = 0; i < 20; i++) {
      for (int c = 0; c < home.getChildCount(); c++) {
        View row = home.getChildAt(c);
        if (count(row, title) > 0 && count(row, text) > 0) return row;
      }
      home.scrollBy(0, 400);
      StartRunner.settle(300);
    }
    return null;
  }

  @Test
  public void homeRowsListEachLiveOnceAndForYouFullListShowsRows() throws Exception {
    server = StartRunner.startServer();
    int followed = 0;
    long run = System.nanoTime();
    String fanDj = null;
    for (String dj : new String[] {"one", "two"}) {
      jwt = call("/tokens/", Map.of("auth_data", Map.of("act_type", "google", "id_token", "foryou-" + dj + run),
          "device_unique_id", "screens")).getAsJsonObject("data").get("jwt").getAsString();
      followed = call("/signup/", Map.of("nickname", "For you DJ " + dj, "username", "foryou" + dj + run % 1000000,
          "date_of_birth", "1990-01-01")).getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
      call("/lives/", Map.of("title", "For you live " + dj));
      if (fanDj == null) fanDj = jwt;
    }
    String email = "foryou" + System.nanoTime() + "@mail.example";
    jwt = call("/tokens/", Map.of("auth_data", Map.of("act_type", "email", "email", email, "password", "secret1"),
        "device_unique_id", "screens")).getAsJsonObject("data").get("jwt").getAsString();
    int fan = call("/signup/", Map.of("nickname", "For you fan", "date_of_birth", "1990-01-01"))
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    call("/users/" + followed + "/follow/", Map.of());
    String fanJwt = jwt;
    jwt = fanDj; // DJ one follows the fan: one of the fan's own fans is live
    call("/users/" + fan + "/follow/", Map.of());
    jwt = fanJwt;

    Activity activity = startSignedIn(email);
    View root = activity.getWindow().getDecorView();

    RecyclerView home = activity.findViewById(R.id.rv_home);
    // the followed DJ's live: in Following once, and not among the Subscriptions (lives of DJs one is a member of)
    View following = row(home, activity.getString(R.string.live_main_group_follow), "For you live two");
    assertTrue("Following in " + StartRunner.texts(root), following != null);
    assertEquals(StartRunner.texts(following).toString(), 1, count(following, "For you live two"));
    assertEquals(null, row(home, activity.getString(R.string.live_main_group_subscription), "For you live two"));
    // each row reads its own list: New lives the recent lives, My fans the lives of one's fans, Live calls only
    // live calls (none here)
    assertTrue(row(home, activity.getString(R.string.live_main_group_recently_created), "For you live two") != null);
    assertTrue(row(home, activity.getString(R.string.live_main_group_myfan), "For you live one") != null);
    assertEquals(null, row(home, co.elvovik.live.model.Keyword.LIVE_CALL.getKeywordEmoji(activity)
        + activity.getString(R.string.live_main_group_livecall), "For you live one"));

    String forYou = activity.getString(R.string.live_main_group_recommendation1);
    View group = row(home, forYou, "For you live one"); // the home row titled For you that lists the lives
    assertTrue("For you in " + StartRunner.texts(root), group != null);
    for (String live : new String[] {"For you live one", "For you live two"}) {
      assertEquals(live + " in " + StartRunner.texts(group), 1, count(group, live));
    }

    View title = shown(group, forYou);
    while (!title.hasOnClickListeners()) title = (View) title.getParent();
    assertTrue(title.performClick());
    StartRunner.settle(3000);
    StartRunner.screenshot(root, new File("target/screens/foryou.png"));
    View more = activity.findViewById(R.id.fl_sub_view);
    Rect screen = onScreen(root);
    for (String live : new String[] {"For you live one", "For you live two"}) {
      assertEquals(live + " in " + StartRunner.texts(more), 1, count(more, live));
      View row = shown(more, live);
      View nickname = ((View) row.getParent()).findViewById(R.id.tv_nickname);
      Rect at = onScreen(row);
      Rect by = onScreen(nickname);
      assertTrue(at + " over " + by, screen.contains(at) && screen.contains(by) && at.bottom <= by.top
          && ((TextView) nickname).getText().toString().startsWith("For you DJ"));
    }
  }

  /** LIVE shown again after PROFILE lists the server's lives, without PROFILE's tooltip left over it. */
  @Test
  public void liveTabAgainAfterProfileListsTheLives() throws Exception {
    server = StartRunner.startServer();
    twoLives("Again");
    long run = System.nanoTime();
    String email = "again" + run + "@mail.example";
    jwt = call("/tokens/", Map.of("auth_data", Map.of("act_type", "email", "email", email, "password", "secret1"),
        "device_unique_id", "screens")).getAsJsonObject("data").get("jwt").getAsString();
    call("/signup/", Map.of("nickname", "Again listener", "date_of_birth", "1990-01-01"));
    Activity activity = startSignedIn(email);
    View root = activity.getWindow().getDecorView();
    // the kept settings outlive a test: PROFILE's tooltip shows as at the first visit
    co.elvovik.settings.SettingsPrefs.Companion.getInstance().setBoolean("key_my_profile_tooltip", true);
    for (int tab : new int[] {0, R.id.home_profile, R.id.home_live}) {
      if (tab != 0) activity.findViewById(tab).performClick();
      StartRunner.settle(3000);
      String tooltip = activity.getString(R.string.tooltip_edit_profile);
      if (tab == R.id.home_profile) {
        assertTrue("no tooltip on PROFILE", StartRunner.texts(root).contains(tooltip));
        continue;
      }
      RecyclerView home = activity.findViewById(R.id.rv_home);
      assertTrue("rv_home holds " + home.getAdapter().getItemCount(), home.getAdapter().getItemCount() > 0);
      java.util.List<String> texts = StartRunner.texts(root);
      assertTrue(texts.toString(), texts.contains("Again live one") && texts.contains("Again live two")
          && !texts.contains(tooltip));
    }
  }

  /** Process-wide sign-in state outlives a test. */
  @After
  public void signOut() throws Exception {
    LoginManager.INSTANCE.logout();
    StartRunner.settle(500);
  }

  @Test
  public void sideMenuShowsRowsAndLikedListShowsUnderItsToolbar() throws Exception {
    server = StartRunner.startServer();
    long run = System.nanoTime();
    jwt = call("/tokens/", Map.of("auth_data", Map.of("act_type", "google", "id_token", "menu-dj" + run),
        "device_unique_id", "screens")).getAsJsonObject("data").get("jwt").getAsString();
    call("/signup/", Map.of("nickname", "Menu DJ", "username", "menudj" + run % 1000000, "date_of_birth", "1990-01-01"));
    int cast = call("/casts/", Map.of("title", "Menu liked cast", "voice_key", "v.m4a"))
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    String email = "menu" + System.nanoTime() + "@mail.example";
    jwt = call("/tokens/", Map.of("auth_data", Map.of("act_type", "email", "email", email, "password", "secret1"),
        "device_unique_id", "screens")).getAsJsonObject("data").get("jwt").getAsString();
    call("/signup/", Map.of("nickname", "Menu fan", "date_of_birth", "1990-01-01"));
    call("/casts/" + cast + "/like/", Map.of());

    Activity activity = startSignedIn(email);
    View root = activity.getWindow().getDecorView();

    androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
    View menuButton = null;
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) menuButton = toolbar.getChildAt(i);
    }
    // the main screen's toolbar: its menu button and the create button show their art
    java.util.List<View> mainBar = icons(toolbar, new java.util.ArrayList<>());
    mainBar.add(activity.findViewById(R.id.btn_add));
    assertTrue(mainBar.toString(), mainBar.size() == 2);
    buttons(root, mainBar);
    assertTrue("menu button", menuButton != null && menuButton.getWidth() > 0 && menuButton.performClick());
    StartRunner.settle(1000);
    StartRunner.screenshot(root, new File("target/screens/menu.png"));
    Rect drawer = onScreen(activity.findViewById(R.id.navi_view));
    for (int id : new int[] {R.id.nav_notification, R.id.nav_like, R.id.nav_settings, R.id.nav_customer}) {
      ViewGroup row = activity.findViewById(id);
      Rect at = onScreen(row);
      assertTrue(at + " in " + drawer, row.isShown() && drawer.contains(at) && at.height() > 0);
      TextView label = row.findViewById(com.google.android.material.R.id.design_menu_item_text);
      assertTrue(word(row), label.getText().length() > 0 && label.getCompoundDrawablesRelative()[0] != null);
    }

    activity.findViewById(R.id.nav_like).performClick();
    StartRunner.settle(500);
    android.content.Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
    Activity liked = Robolectric.buildActivity(
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    StartRunner.settle(3000);
    View likedRoot = liked.getWindow().getDecorView();
    StartRunner.screenshot(likedRoot, new File("target/screens/liked.png"));
    Rect bar = onScreen(liked.findViewById(R.id.toolbar));
    Rect list = onScreen(liked.findViewById(R.id.fragment_container));
    assertTrue(bar + " over " + list, bar.top >= 0 && bar.height() > 0 && list.top >= bar.bottom
        && list.bottom <= onScreen(likedRoot).bottom);
    View title = shown(likedRoot, "Menu liked cast");
    assertTrue("liked cast in " + StartRunner.texts(likedRoot), title != null && list.contains(onScreen(title)));
    // the cast's row lies across the list: its art on the left, the title beside it, the DJ's name under the title
    View row = (View) title.getParent();
    Rect across = onScreen(row);
    Rect art = onScreen(row.findViewById(R.id.iv_background));
    Rect at = onScreen(title);
    View dj = shown(row, "Menu DJ");
    assertTrue(across + " art " + art + " title " + at + " in " + StartRunner.texts(row), across.width() == list.width()
        && art.width() > 0 && art.height() > 0 && at.left >= art.right && at.top < art.bottom && dj != null
        && onScreen(dj).left == at.left && onScreen(dj).top >= at.bottom);

    // the PROFILE tab's header: its schedule, menu and edit buttons, its share button and subscriptions link
    liked.finish();
    ((com.google.android.material.bottomnavigation.BottomNavigationView) activity.findViewById(R.id.bottom_navigation))
        .setSelectedItemId(R.id.home_profile);
    StartRunner.settle(3000);
    StartRunner.screenshot(root, new File("target/screens/profile.png"));
    java.util.List<View> header = icons((View) activity.findViewById(R.id.iv_drawer).getParent(), new java.util.ArrayList<>());
    assertTrue(header.toString(), header.size() == 3 && header.contains(activity.findViewById(R.id.btn_schedule)));
    header.add(activity.findViewById(R.id.iv_share));
    header.add(activity.findViewById(R.id.tv_subscription));
    buttons(root, header);
    // one's own empty about-me: its title over its call to write one
    View aboutMe = activity.findViewById(R.id.v_about_me);
    apart(root, aboutMe.findViewById(R.id.tv_title), aboutMe.findViewById(R.id.tv_subtitle),
        activity.getString(R.string.profile_about_me_empty));
    assertEquals(activity.getString(R.string.profile_about_me), word(aboutMe.findViewById(R.id.tv_title)));
    // the nickname and the signature cast's title, each on the screen clear of the other, the title reading apart
    // from the nickname the code puts before it
    View headerContainer = activity.findViewById(R.id.cl_header_container);
    TextView nickname = headerContainer.findViewById(R.id.tv_profile_name);
    TextView signature = headerContainer.findViewById(R.id.tv_signature_cast_title);
    Rect name = onScreen(nickname);
    Rect titled = onScreen(signature);
    String sign = signature.getText().toString();
    assertTrue(name + " " + titled + " " + sign, nickname.isShown() && signature.isShown()
        && onScreen(root).contains(name) && onScreen(root).contains(titled) && !Rect.intersects(name, titled)
        && sign.startsWith("Menu fan") && !Character.isLetterOrDigit(sign.charAt("Menu fan".length())));

    // the create chooser, started with the intent MainActivity.showCreate builds: its tabs show their words
    Activity create = Robolectric.buildActivity(co.elvovik.home.create.AddContentsActivity.class,
        new android.content.Intent(activity, co.elvovik.home.create.AddContentsActivity.class).putExtra("tab_position", 0))
        .setup().get();
    StartRunner.settle(1000);
    StartRunner.screenshot(create.getWindow().getDecorView(), new File("target/screens/create.png"));
    com.google.android.material.tabs.TabLayout tabs = create.findViewById(R.id.tabs);
    java.util.List<View> tabViews = new java.util.ArrayList<>();
    for (int i = 0; i < tabs.getTabCount(); i++) tabViews.add(tabs.getTabAt(i).view);
    assertTrue(tabViews.toString(), tabViews.size() == 3);
    buttons(create.getWindow().getDecorView(), tabViews);
    // its CAST tab: the form's category, title field, terms link, record and file buttons and the bottom row, worded
    tabViews.get(1).performClick();
    StartRunner.settle(1000);
    View createRoot = create.getWindow().getDecorView();
    StartRunner.screenshot(createRoot, new File("target/screens/create-cast.png"));
    View castForm = ((androidx.fragment.app.FragmentActivity) create).getSupportFragmentManager()
        .findFragmentByTag("f1").requireView();
    java.util.List<View> castButtons = new java.util.ArrayList<>();
    for (int id : new int[] {R.id.btn_done, R.id.tv_selected_keyword, R.id.iv_keyword_select_arrow, R.id.et_title,
        R.id.tv_spoon_policies, R.id.btn_voice_recording, R.id.btn_file_upload, R.id.btn_picture, R.id.btn_tag,
        R.id.btn_desc}) {
      castButtons.add(castForm.findViewById(id));
    }
    buttons(createRoot, castButtons);
    for (int id : new int[] {R.id.tv_voice_recording, R.id.tv_file_upload}) {
      View label = castForm.findViewById(id);
      assertTrue(word(label) + " " + onScreen(label), label.isShown() && word(label).length() > 0
          && onScreen(createRoot).contains(onScreen(label)));
    }
  }

  @Test
  public void otherProfileMenuShowsWordedDmButtonThatOpensMessages() throws Exception {
    server = StartRunner.startServer();
    long run = System.nanoTime();
    Object operator = System.getProperties().get("stubserver@" + server);
    operator.getClass().getMethod("setSetting", String.class, String.class).invoke(operator, "ANDROID_DM", "1");
    jwt = call("/tokens/", Map.of("auth_data", Map.of("act_type", "google", "id_token", "dm-dj" + run),
        "device_unique_id", "screens")).getAsJsonObject("data").get("jwt").getAsString();
    int dj = call("/signup/", Map.of("nickname", "Dmdj", "username", "dmdj" + run % 1000000, "date_of_birth", "1990-01-01"))
        .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    String email = "dm" + System.nanoTime() + "@mail.example";
    jwt = call("/tokens/", Map.of("auth_data", Map.of("act_type", "email", "email", email, "password", "secret1"),
        "device_unique_id", "screens")).getAsJsonObject("data").get("jwt").getAsString();
    call("/signup/", Map.of("nickname", "Dm fan", "date_of_birth", "1990-01-01"));

    try {
      Activity main = startSignedIn(email);
      ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation))
          .setSelectedItemId(R.id.home_add);
      StartRunner.settle(3000);
      android.widget.EditText input = null;
      for (View v : main.findViewById(R.id.search_view).getTouchables()) {
        if (v instanceof android.widget.EditText) input = (android.widget.EditText) v;
      }
      // the ADD tab's back button beside its search field shows its art
      buttons(main.getWindow().getDecorView(),
          java.util.List.of(((View) main.findViewById(R.id.search_view).getParent()).findViewById(R.id.iv_close)));
      input.requestFocus();
      input.setText("Dmdj");
      StartRunner.settle(1000);
      // typing shows the suggestions under the search field: the matching DJ's row on the screen
      View sheet = main.findViewById(R.id.fl_sheet);
      View suggested = shown(sheet, "Dmdj");
      assertTrue("suggestions " + StartRunner.texts(sheet), suggested != null
          && onScreen(main.getWindow().getDecorView()).contains(onScreen(suggested)) && !onScreen(suggested).isEmpty()
          && onScreen(suggested).top >= onScreen(main.findViewById(R.id.search_view)).bottom);
      input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
      StartRunner.settle(3000);
      View result = shown(main.getWindow().getDecorView(), "Dmdj");
      while (!result.isClickable()) result = (View) result.getParent();
      assertTrue(result.performClick());
      StartRunner.settle(500);
      android.content.Intent open = Shadows.shadowOf(main).getNextStartedActivity();
      Activity profile = Robolectric.buildActivity(
          Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
      StartRunner.settle(3000);
      View root = profile.getWindow().getDecorView();
      StartRunner.screenshot(root, new File("target/screens/profile-menu.png"));

      // its toolbar's back, schedule and more buttons, its share button and subscribe link
      java.util.List<View> header = icons((View) profile.findViewById(R.id.iv_drawer).getParent(), new java.util.ArrayList<>());
      assertTrue(header.toString(), header.size() == 3 && header.contains(profile.findViewById(R.id.btn_schedule)));
      header.add(profile.findViewById(R.id.iv_share));
      header.add(profile.findViewById(R.id.tv_subscription));
      buttons(root, header);

      View dm = profile.findViewById(R.id.btn_dm);
      Rect at = onScreen(dm);
      assertTrue(at + " " + word(dm), dm.isShown() && onScreen(root).contains(at)
          && word(dm).equals(profile.getString(R.string.main_menu_messages))
          && at.height() >= 40 * root.getResources().getDisplayMetrics().density);
      assertTrue(dm.performClick());
      StartRunner.settle(500);
      android.content.Intent page = Shadows.shadowOf(profile).getNextStartedActivity();
      assertEquals("co.elvovik.webview.internal.message.DirectMessageWebViewActivity", page.getComponent().getClassName());
      assertTrue(page.getStringExtra("INTENT_EXTRA_URL_QUERY"),
          page.getStringExtra("INTENT_EXTRA_URL_QUERY").contains("\"to_user_id\":\"" + dj + "\""));
    } finally {
      operator.getClass().getMethod("setSetting", String.class, String.class).invoke(operator, "ANDROID_DM", "");
    }
  }

  @Test
  public void hashtagRowsShowTheirTagsAndOpenTheHashtagPage() throws Exception {
    server = StartRunner.startServer();
    long run = System.nanoTime();
    jwt = call("/tokens/", Map.of("auth_data", Map.of("act_type", "google", "id_token", "tag-dj" + run),
        "device_unique_id", "screens")).getAsJsonObject("data").get("jwt").getAsString();
    call("/signup/", Map.of("nickname", "Tag DJ", "username", "tagdj" + run % 1000000, "date_of_birth", "1990-01-01"));
    call("/lives/", Map.of("title", "Rowtag live", "tags", java.util.List.of("rowtag")));
    call("/casts/", Map.of("title", "Rowtag cast", "voice_key", "v.m4a", "tags", java.util.List.of("rowtag")));
    call("/talks/", Map.of("title", "Rowtag talk", "text", "Rowtag talk text"));
    String email = "tag" + System.nanoTime() + "@mail.example";
    jwt = call("/tokens/", Map.of("auth_data", Map.of("act_type", "email", "email", email, "password", "secret1"),
        "device_unique_id", "screens")).getAsJsonObject("data").get("jwt").getAsString();
    call("/signup/", Map.of("nickname", "Tag fan", "date_of_birth", "1990-01-01"));

    Activity main = startSignedIn(email);
    View root = main.getWindow().getDecorView();
    // LIVE tab: the top hashtag's row is titled with the hashtag
    assertTrue("#rowtag in " + StartRunner.texts(root), row(main.findViewById(R.id.rv_home), "#rowtag", "Rowtag live") != null);

    ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation))
        .setSelectedItemId(R.id.home_cast);
    StartRunner.settle(3000);
    StartRunner.screenshot(root, new File("target/screens/cast-hashtags.png"));
    // CAST tab: the popular hashtags show under their label, each a shape with its word
    View label = shown(root, main.getString(R.string.live_main_group_popular_hashtag));
    View tag = shown(root, "#rowtag");
    Rect screen = onScreen(root);
    Rect at = onScreen(tag);
    View card = (View) tag.getParent();
    Rect shape = onScreen(card.findViewById(R.id.iv_bg));
    assertTrue(label + " over " + at + " under " + shape, label != null && onScreen(label).bottom <= shape.top
        && shape.bottom <= at.top && screen.contains(at) && shape.height() > 0 && shape.width() > 0);
    View castTitle = shown(root, "Rowtag cast"); // the cast's row: its title and its DJ's name apart
    apart(root, castTitle, ((View) castTitle.getParent()).findViewById(R.id.tv_nickname), "Tag DJ");
    // its cover shows the cast's length (LIVE for a length of 0) over its art
    View castCell = (View) castTitle.getParent();
    View length = castCell.findViewById(R.id.view_cast_cover).findViewById(R.id.tv_duration);
    Rect lengthAt = onScreen(length);
    assertTrue(lengthAt + " " + word(length), length.isShown() && !lengthAt.isEmpty()
        && onScreen(castCell.findViewById(R.id.iv_thumbnail)).contains(lengthAt) && word(length).equals("LIVE"));
    assertTrue(tag.performClick());
    StartRunner.settle(500);
    android.content.Intent open = Shadows.shadowOf(main).getNextStartedActivity();
    Activity page = Robolectric.buildActivity(
        Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
    View pageRoot = page.getWindow().getDecorView();
    View cast = null;
    for (int i = 0; i < 300 && cast == null; i++) {
      StartRunner.settle(100);
      // the host's looper can drop the layout pass asked for during the pager's smooth scroll to the Cast tab
      if (i % 20 == 19) pageRoot.requestLayout();
      cast = shown(pageRoot, "Rowtag cast");
    }
    StartRunner.screenshot(pageRoot, new File("target/screens/hashtag-page.png"));
    assertTrue("Rowtag cast in " + StartRunner.texts(pageRoot), cast != null && onScreen(pageRoot).contains(onScreen(cast)));

    // the CAST tab's cast opens the player, which plays it: its controls show their art a finger wide on the screen,
    // each in its own colour (the repeat button's state apart from the save button), and the DJ's live its word
    View row = shown(root, "Rowtag cast");
    while (!row.isClickable()) row = (View) row.getParent();
    row.performClick();
    Activity player = next(main, "player");
    View playerRoot = player.getWindow().getDecorView();
    shown(playerRoot, R.id.btn_voice_play).performClick();
    StartRunner.settle(1000);
    StartRunner.screenshot(playerRoot, new File("target/screens/player.png"));
    java.util.List<View> controls = new java.util.ArrayList<>();
    java.util.Set<Integer> colours = new java.util.HashSet<>();
    for (int id : new int[] {R.id.btn_voice_play, R.id.ib_repeat, R.id.ib_save, R.id.btn_share, R.id.btn_like}) {
      View control = shown(playerRoot, id);
      assertTrue(root.getResources().getResourceEntryName(id), control != null);
      controls.add(control);
      colours.add(centre(control));
    }
    assertEquals(colours.toString(), controls.size(), colours.size());
    controls.add(shown(playerRoot, R.id.cl_live_info)); // the DJ's live, on air, with its word
    buttons(playerRoot, controls);
    java.util.List<View> bar = icons(player.findViewById(R.id.toolbar), new java.util.ArrayList<>());
    assertTrue(bar.toString(), !bar.isEmpty());
    buttons(playerRoot, bar);
    // the notification's close: later tests start with nothing playing
    co.elvovik.player.PlayServiceBinder.INSTANCE.getService().actionClose();
    StartRunner.settle(500);

    // the TALK tab's talk: its title clear of its cover and of its reply count; it opens the talk's screen, whose
    // bar shows the author and the title apart, and its share and menu buttons with their art, each apart from the bar
    player.finish();
    ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation))
        .setSelectedItemId(R.id.home_talk);
    StartRunner.settle(3000);
    View talkTitle = shown(root, "Rowtag talk");
    ViewGroup talkCard = (ViewGroup) talkTitle.getParent();
    apart(root, talkCard.findViewById(R.id.iv_thumbnail), talkTitle, "Rowtag talk");
    apart(root, talkTitle, talkCard.getChildAt(2), "0");
    assertTrue(talkCard.performClick());
    Activity talk = next(main, "talk");
    StartRunner.settle(2000);
    View talkRoot = talk.getWindow().getDecorView();
    StartRunner.screenshot(talkRoot, new File("target/screens/talk.png"));
    View talkBar = talk.findViewById(R.id.toolbar);
    apart(talkRoot, talkBar.findViewById(R.id.user_name), talkBar.findViewById(R.id.tv_title), "Rowtag talk");
    assertEquals("Tag DJ", word(talkBar.findViewById(R.id.user_name)));
    View text = shown(talkRoot, "Rowtag talk text");
    assertTrue("talk text in " + StartRunner.texts(talkRoot), text != null && onScreen(talkRoot).contains(onScreen(text)));
    java.util.List<View> talkIcons = icons(talkBar, new java.util.ArrayList<>());
    assertTrue(talkIcons.toString(), talkIcons.size() == 2);
    buttons(talkRoot, talkIcons);
    android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(talkRoot.getWidth(), talkRoot.getHeight(),
        android.graphics.Bitmap.Config.ARGB_8888);
    talkRoot.draw(new android.graphics.Canvas(shot));
    Rect barAt = onScreen(talkBar);
    for (View icon : talkIcons) {
      Rect iconAt = onScreen(icon);
      assertTrue(icon + " on its bar", shot.getPixel(iconAt.centerX(), iconAt.centerY())
          != shot.getPixel(barAt.left + 2, barAt.top + 2));
    }
    // Back closes the hashtag page, and its tab pages leave with it
    page.onBackPressed();
    StartRunner.settle(1000);
    String left = ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager().getFragments().toString();
    assertTrue(left, !left.contains("HashtagContentFragment"));
  }

  /** Both views shown inside the screen, neither 0x0 nor over the other; the second reads this text. */
  private static void apart(View root, View one, View two, String text) {
    Rect a = onScreen(one);
    Rect b = onScreen(two);
    assertTrue(a + " " + b + " " + word(two), one.isShown() && two.isShown() && onScreen(root).contains(a)
        && onScreen(root).contains(b) && !a.isEmpty() && !b.isEmpty() && !Rect.intersects(a, b) && word(two).equals(text));
  }

  /** The shown view with this id under view, or null. */
  private static View shown(View view, int id) {
    if (!view.isShown()) return null;
    if (view.getId() == id) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = shown(((ViewGroup) view).getChildAt(i), id);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The colour drawn at the middle of view. */
  private static int centre(View view) {
    android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
        android.graphics.Bitmap.Config.ARGB_8888);
    view.draw(new android.graphics.Canvas(shot));
    return shot.getPixel(view.getWidth() / 2, view.getHeight() / 2);
  }

  /** The launcher, then the e-mail account signed in through the app's LoginManager. */
  static Activity startSignedIn(String email) throws Exception {
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    Activity activity = StartRunner.launch();
    StartRunner.settle(4000);
    AtomicReference<Boolean> signedIn = new AtomicReference<>();
    LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, email, "secret1",
        new LoginManager.LoginListener() {
          @Override public void onStart() {}
          @Override public void onFinished(boolean success) { signedIn.set(success); }
        });
    for (int i = 0; i < 300 && signedIn.get() == null; i++) StartRunner.settle(100);
    assertEquals(Boolean.TRUE, signedIn.get());
    StartRunner.settle(3000);
    return activity;
  }
}
