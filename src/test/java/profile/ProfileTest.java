/*
 * End-to-end Robolectric tests that drive the app from its launcher against a local server, which
 * the static initializer starts once before the application reads its server setting. Server-side
 * setup goes through call and the helpers built on it (account, id, nickname, first), acting as
 * other clients would. UI steps chain as startSignedIn, searchTab, search, tap, and next, where
 * next turns the intent the last tap recorded into a live activity. Assertions find views through
 * the recursive tree walkers shown, art and showing, and Compose screens through the
 * accessibility-node walkers. Sign-in state is process-wide, so each test signs out in the After
 * method.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import co.elvovik.R;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.login.LoginManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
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

/** Profiles, follows, search and rankings, each from the launcher to its result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
  /**
   * Base address returned by StartRunner.startServer; every request path, here and in
   * ProfilePictureTest's upload, is appended to it, so paths start with a slash.
   */
  static final String SERVER;

  static {
    try {
      SERVER = StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      // A static initializer cannot throw a checked exception, so it is wrapped; the class then
      // fails to initialise and every test in it errors out instead of running against no server.
      throw new ExceptionInInitializerError(e);
    }
  }

  /** A call to the server as another client would make it; the answer's body. */
  static JsonObject call(String jwt, String method, String path, Object body) throws Exception {
    // The path is concatenated as is, so "/users/" + 5 + "/" becomes SERVER followed by
    // "/users/5/"; a path without its leading slash would join onto the port.
    HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
    c.setRequestMethod(method);
    c.setRequestProperty("Content-Type", "application/json");
    // A null jwt sends no Authorization header, as account does for the token request before any
    // token exists.
    if (jwt != null) c.setRequestProperty("Authorization", "Bearer " + jwt);
    // A null body sends nothing and leaves output off, which GET needs; Map.of() is still a body
    // and goes out as an empty JSON object.
    if (body != null) {
      c.setDoOutput(true);
      try (OutputStream out = c.getOutputStream()) {
        // Gson turns nested maps into nested objects, so account's auth_data map arrives as an
        // object inside the request object.
        out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
      }
    }
    // Reading the response code sends the request; any status other than 200 fails the test with
    // the method and path as message, so callers never handle error bodies.
    assertEquals(method + " " + path, 200, c.getResponseCode());
    // The whole body is parsed as one JSON object, so an endpoint answering with a bare array or
    // non-JSON cannot be read through this helper.
    return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
  }

  /**
   * Takes element 0 of the "results" array; an empty array makes JsonArray.get throw, failing the
   * test at the lookup.
   */
  static JsonObject first(JsonObject resp) {
    return resp.getAsJsonArray("results").get(0).getAsJsonObject();
  }

  /** An e-mail account signed up through the server; its token. */
  static String account(String email, String nickname) throws Exception {
    // Step one of sign-up: an unauthenticated token request with e-mail auth data returns the
    // token under data.jwt; startSignedIn later logs in with the same password.
    String jwt = call(null, "POST", "/tokens/", Map.of("auth_data",
        Map.of("act_type", "email", "email", email, "password", "secret1"), "device_unique_id", "dev"))
        .getAsJsonObject("data").get("jwt").getAsString();
    // Step two gives the token's user a nickname and birth date; only the 200 status is checked
    // and the answer is dropped.
    call(jwt, "POST", "/signup/", Map.of("nickname", nickname, "date_of_birth", "1990-01-01"));
    return jwt;
  }

  /**
   * The user's id is the first result of a sign-in with an empty body; each call makes a new
   * request, so tests that need the id more than once keep it in a local.
   */
  static int id(String jwt) throws Exception {
    return call(jwt, "POST", "/signin/", Map.of()).getAsJsonArray("results").get(0).getAsJsonObject()
        .get("id").getAsInt();
  }

  /** The app started from its launcher and signed in as the user does on the e-mail login screen. */
  static Activity startSignedIn(String email) throws Exception {
    // Registers Firebase's init provider under its authority before the launch, so the app starts
    // with it set up.
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    Activity activity = StartRunner.launch();
    StartRunner.settle(4000);
    // Stays null until the listener's onFinished runs, which lets the loop below tell "no answer
    // yet" from failure.
    AtomicReference<Boolean> result = new AtomicReference<>();
    LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, email, "secret1",
        new LoginManager.LoginListener() {
          @Override public void onStart() {}
          @Override public void onFinished(boolean success) { result.set(success); }
        });
    // Polls in 100 ms settles, up to 300 rounds or about 30 s of scheduler time, leaving early
    // once onFinished has stored a value; a null left after the loop also fails the check below.
    for (int i = 0; i < 300 && result.get() == null; i++) StartRunner.settle(100);
    assertEquals(Boolean.TRUE, result.get());
    // Extra settling lets the screens react to the finished sign-in before callers read them.
    StartRunner.settle(3000);
    return activity;
  }

  /** The same, on the search tab. */
  static Activity searchTab(String email) throws Exception {
    // The search screen is the bottom navigation's home_add item, selected on the signed-in main
    // activity.
    Activity main = startSignedIn(email);
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_add);
    StartRunner.settle(3000);
    return main;
  }

  /** The profile of the user named name, searched for on the search tab of main and tapped. */
  static Activity openProfile(Activity main, String name) throws Exception {
    // Typing and the search key run first, so the tapped name is the one in the results list.
    search(main, name);
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the screen opened before
    tap(main, name);
    // The tap only records an intent; next builds the profile activity from it.
    return next(main);
  }

  /** The nickname the server keeps for the user of jwt. */
  static String nickname(String jwt) throws Exception {
    // Tests compare against the name the server stored, not the one passed to account.
    return first(call(jwt, "GET", "/users/" + id(jwt) + "/", null)).get("nickname").getAsString();
  }

  /** The user's swipe up on screen: the profile header scrolls until view shows. */
  static void scrollTo(Activity screen, View view) throws Exception {
    // The header is moved through its CoordinatorLayout behaviour: a view whose top is 1200 px in
    // its parent gives offset -800, lifting the header by 800 px; a top of 400 or less gives 0 and
    // leaves it put.
    com.google.android.material.appbar.AppBarLayout header = screen.findViewById(R.id.appbar);
    ((com.google.android.material.appbar.AppBarLayout.Behavior)
        ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) header.getLayoutParams()).getBehavior())
        .setTopAndBottomOffset(-Math.max(0, view.getTop() - 400));
    StartRunner.settle(500);
  }

  /** Process-wide sign-in state outlives a test: each test signs out as it ends. */
  @After
  public void signOut() throws Exception {
    // LoginManager is a singleton, so without this the next test's launch would find this test's
    // user still signed in.
    LoginManager.INSTANCE.logout();
    StartRunner.settle(500);
  }

  static String unique(String name) {
    // Appends the last six digits of the nanosecond clock, e.g. "me" and a clock ending 123456
    // give "me123456"; a clock ending 000042 gives "me42". Tests share one server, so accounts and
    // titles need distinct names.
    return name + System.nanoTime() % 1_000_000;
  }

  /** The TextView showing text, on the screen (not 0x0, not off it), or null. */
  static TextView shown(View view, String text) {
    // isShown also checks every ancestor, so once a group is hidden its whole subtree is skipped
    // here.
    if (!view.isShown()) return null;
    // Edit boxes are left out so the typed search keyword does not count as shown text; the match
    // is on the whole text, not a part.
    if (view instanceof TextView && !(view instanceof android.widget.EditText)
        && ((TextView) view).getText().toString().equals(text)) {
      Rect r = new Rect();
      // A text match that is zero-sized or outside the window gives null for that view, and the
      // walk goes on to its siblings.
      return view.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0 ? (TextView) view : null;
    }
    if (view instanceof ViewGroup) {
      // Depth-first in child order, so the first match in drawing order wins.
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = shown(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  static TextView onScreen(Activity activity, String text) {
    TextView view = shown(activity.getWindow().getDecorView(), text);
    // On failure the message lists every text StartRunner.texts finds in the window, showing what
    // was on screen instead.
    assertTrue(text + " not on screen in " + StartRunner.texts(activity.getWindow().getDecorView()), view != null);
    return view;
  }

  /** The shown image under view that draws its picture or its background, neither 0 wide nor 0 high, or null. */
  static View art(View view) {
    // A zero-sized view is skipped together with its children.
    if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return null;
    // An ImageView counts if it has a drawable or a background; any other view is searched
    // depth-first through its children.
    if (view instanceof android.widget.ImageView
        && (((android.widget.ImageView) view).getDrawable() != null || view.getBackground() != null)) return view;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = art(((ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }

  /** How many views with this id under view show a part of themselves on the screen. */
  static int showing(View view, int id) {
    // The view itself counts 1 if its id matches, it is shown and part of it lies on screen; every
    // matching descendant adds its own 1, so nested matches are each counted.
    int n = view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new Rect()) ? 1 : 0;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      n += showing(((ViewGroup) view).getChildAt(i), id);
    }
    return n;
  }

  /** A tap on the text: the nearest view that takes clicks. */
  static void tap(Activity activity, String text) {
    // From the shown text the walk climbs parents until one takes clicks, so a label inside a
    // clickable row clicks the row.
    View view = onScreen(activity, text);
    while (!view.isClickable()) view = (View) view.getParent();
    // performClick is true only when a click listener ran, so a clickable view without one fails
    // here.
    assertTrue(view.performClick());
  }

  /** The activity the last tap started, brought up with its intent. */
  static Activity next(Activity from) throws Exception {
    // A short settle lets the click's posted work reach startActivity before the intent is read.
    StartRunner.settle(500);
    // Robolectric records started intents instead of launching them; this takes one off the
    // record, which is why callers drain older intents before tapping.
    Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
    assertTrue("no activity started", intent != null);
    // The target class is loaded by the intent's component name and must extend Activity, or
    // asSubclass throws.
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // Built with the recorded intent so its extras reach the new activity; setup takes it through
    // its start-up lifecycle to resumed.
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    StartRunner.settle(3000);
    return activity;
  }

  /** Types the keyword into the explore box, a key at a time; the box. */
  static android.widget.EditText type(Activity activity, String keyword) throws Exception {
    // The input is the EditText among the search view's touchable children, the last one if there
    // are several.
    ViewGroup box = activity.findViewById(R.id.search_view);
    android.widget.EditText input = null;
    for (View v : box.getTouchables()) if (v instanceof android.widget.EditText) input = (android.widget.EditText) v;
    input.requestFocus();
    // Each prefix is set in turn, e.g. "Abc" sets "A", "Ab", then "Abc" with 200 ms settles
    // between, so listeners see every keystroke as from a keyboard.
    for (int i = 1; i <= keyword.length(); i++) {
      input.setText(keyword.substring(0, i));
      StartRunner.settle(200);
    }
    StartRunner.settle(1000);
    return input;
  }

  /** Types the keyword into the explore box and presses the keyboard's search key. */
  static void search(Activity activity, String keyword) throws Exception {
    // Fires the keyboard's search action on the box that type filled, as pressing the key does.
    type(activity, keyword).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    StartRunner.settle(3000);
  }

  static void png(Activity activity, String name) throws Exception {
    // Written under target/ by name, e.g. "profile-tab" becomes target/profile-tab.png.
    StartRunner.screenshot(activity.getWindow().getDecorView(), new java.io.File("target/" + name + ".png"));
  }

  @Test
  public void myProfileTabShowsProfileAndNotice() throws Exception {
    String email = unique("me") + "@mail.example";
    String me = account(email, unique("Mine"));
    String nickname = nickname(me);
    // The notice is posted before launch so the profile tab loads it on its first fetch.
    call(me, "POST", "/users/fannotice/", Map.of("notice", "Welcome to my fans"));

    Activity activity = startSignedIn(email);
    BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
    // The profile tab is the bottom navigation's home_profile item.
    nav.setSelectedItemId(R.id.home_profile);
    StartRunner.settle(4000);
    png(activity, "profile-tab");
    onScreen(activity, nickname);
    onScreen(activity, "Welcome to my fans");
  }

  @Test
  public void followFromProfileShowsInFollowers() throws Exception {
    String dj = account(unique("dj") + "@mail.example", unique("Djay"));
    int djId = id(dj);
    String djName = nickname(dj);
    String email = unique("fan") + "@mail.example";
    String me = account(email, unique("Fanny"));
    String myName = nickname(me);

    Activity main = searchTab(email);
    search(main, djName);
    png(main, "search-result");
    // the DJ section's header: its title and its "more" arrow's art apart, inside the screen
    java.util.ArrayList<View> found = new java.util.ArrayList<>();
    // findViewsWithText matches the section title string anywhere in a view's text, ignoring case,
    // so several views can be found.
    main.getWindow().getDecorView().findViewsWithText(found, main.getString(R.string.common_bj_en), View.FIND_VIEWS_WITH_TEXT);
    View header = null;
    // Keeps the last shown match whose parent also holds an arrow, which picks the header over any
    // other view containing the title.
    for (View v : found) if (v.isShown() && ((View) v.getParent()).findViewById(R.id.iv_arrow) != null) header = v;
    Rect title = new Rect(), arrow = new Rect();
    View more = header == null ? null : art(((View) header.getParent()).findViewById(R.id.iv_arrow));
    // The title must start right of the window's left edge, and the arrow's art must not overlap
    // it.
    assertTrue(title + " " + arrow, more != null && header.getGlobalVisibleRect(title) && more.getGlobalVisibleRect(arrow)
        && title.left > 0 && !Rect.intersects(title, arrow));
    // Counts arrows under the header's grandparent, the list of sections; only the DJ section has
    // results, so exactly one header with an arrow may show.
    assertEquals("the empty sections' headers show", 1, showing((View) header.getParent().getParent(), R.id.iv_arrow));
    tap(main, djName);
    Activity profile = next(main);
    png(profile, "other-profile");
    onScreen(profile, djName);
    tap(profile, "Follow");
    StartRunner.settle(2000);
    // The follow is checked on the server: the DJ's followers answer, read as text, must contain
    // the fan's nickname.
    assertTrue(call(dj, "GET", "/users/" + djId + "/followers/", null).toString().contains(myName));
    onScreen(profile, "Following");

    tap(profile, "Followers");
    Activity list = next(profile);
    png(list, "followers");
    // the toolbar reads the profile's nickname alone (no app label before it), inside the 411x891 dp screen
    TextView heading = onScreen(list, djName);
    // The heading's parent must hold only the nickname, and its bottom stay within 891 dp in
    // pixels, e.g. 891 px at density 1 or 1782 px at density 2.
    Rect at = new Rect();
    assertTrue(StartRunner.texts((View) heading.getParent()).toString(), StartRunner.texts((View) heading.getParent())
        .equals(List.of(djName)) && heading.getGlobalVisibleRect(at) && at.left >= 0
        && at.bottom <= 891 * heading.getResources().getDisplayMetrics().density);
    onScreen(list, myName);
    // the follower's row shows a picture (its placeholder: no picture on the server) left of the nickname
    ViewGroup row = (ViewGroup) onScreen(list, myName).getParent();
    View picture = null;
    for (int i = 0; i < row.getChildCount(); i++) {
      // A shown ImageView at least 40 dp wide with a background counts as the picture; at density
      // 2 that is 80 px; the last such child wins.
      View child = row.getChildAt(i);
      if (child instanceof android.widget.ImageView && child.isShown() && child.getWidth() >= 40 * child.getResources()
          .getDisplayMetrics().density && child.getBackground() != null) picture = child;
    }
    // Both views share the row as parent, so their left and right edges compare in the same
    // coordinates.
    assertTrue(StartRunner.texts(row).toString(), picture != null
        && picture.getRight() <= onScreen(list, myName).getLeft());
  }

  @Test
  public void followingsListedAndUnfollowFromProfile() throws Exception {
    String dj = account(unique("udj") + "@mail.example", unique("Unfdj"));
    int djId = id(dj);
    String djName = nickname(dj);
    String email = unique("unf") + "@mail.example";
    String me = account(email, unique("Unfan"));
    String myName = nickname(me);
    // The fan follows the DJ and the DJ follows the fan, so the DJ's following list has the fan
    // and the profile starts in its followed state.
    call(me, "POST", "/users/" + djId + "/follow/", Map.of());
    call(dj, "POST", "/users/" + id(me) + "/follow/", Map.of());

    Activity main = searchTab(email);
    Activity profile = openProfile(main, djName);
    // the DJ's Following count opens the list of whom the DJ follows
    assertTrue(profile.findViewById(R.id.ll_following).performClick());
    // The click on ll_following recorded an intent; next opens that list.
    Activity list = next(profile);
    png(list, "followings");
    onScreen(list, myName);

    // The profile's menu holds both states: tv_following while followed, tv_follow once
    // unfollowed.
    View menu = profile.findViewById(R.id.v_profile_menu);
    assertTrue(menu.findViewById(R.id.tv_following).isShown());
    assertTrue(menu.findViewById(R.id.btn_follow).performClick());
    StartRunner.settle(500);
    // Unfollow asks first; the most recent dialog Robolectric saw is that question.
    android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    assertEquals("Unfollow " + djName + "?", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
    assertTrue(ask.findViewById(R.id.tv_ok).performClick());
    StartRunner.settle(2000);
    png(profile, "unfollowed");
    assertTrue(menu.findViewById(R.id.tv_follow).isShown());
    // The fan's id must be gone from the DJ's followers answer, matched as the text "id": followed
    // by the number.
    assertTrue(!call(dj, "GET", "/users/" + djId + "/followers/", null).toString().contains("\"id\":" + id(me)));
  }

  @Test
  public void suggestedKeywordTappedFillsTheBoxAndSearches() throws Exception {
    String dj = account(unique("sgdj") + "@mail.example", unique("Suggdj"));
    String djName = nickname(dj);
    String email = unique("sgme") + "@mail.example";
    account(email, unique("Seeker"));

    Activity main = searchTab(email);
    // Types all but the last two characters, e.g. "Suggdj123456" becomes "Suggdj1234", so the full
    // nickname can only show as a suggestion row.
    android.widget.EditText input = type(main, djName.substring(0, djName.length() - 2));
    png(main, "suggestions");
    tap(main, djName); // the suggested keyword's row
    StartRunner.settle(1000);
    // Tapping the suggestion fills the box with the whole nickname.
    assertEquals(djName, input.getText().toString());
    input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    StartRunner.settle(3000);
    png(main, "suggestion-searched");
    tap(main, djName);
    onScreen(next(main), djName);
  }

  @Test
  public void searchResultTabsSwitchByTap() throws Exception {
    String word = unique("Zebra");
    // The nickname ends in " DJ", so the DJ tab's row can be found by word + " DJ".
    String dj = account(unique("zdj") + "@mail.example", word + " DJ");
    call(dj, "POST", "/lives/", Map.of("title", word + " live"));
    // A 95-second duration is 1 minute 35 seconds, which the cast row shows as 01:35.
    call(dj, "POST", "/casts/", Map.of("title", word + " cast", "voice_key", "v.m4a", "duration", 95));
    call(dj, "POST", "/talks/", Map.of("title", word + " talk", "text", "Say hi"));
    String email = unique("seeker") + "@mail.example";
    account(email, unique("Seeker"));

    Activity main = searchTab(email);
    // A fresh unique keyword matches nothing, so no section has results.
    search(main, unique("Nothing"));
    png(main, "search-none");
    assertEquals(0, showing(main.getWindow().getDecorView(), R.id.iv_arrow)); // no bare section headers
    search(main, word);
    png(main, "search-all");
    tap(main, "Live");
    StartRunner.settle(3000);
    png(main, "search-live");
    onScreen(main, word + " live");
    tap(main, "DJ");
    StartRunner.settle(3000);
    png(main, "search-dj");
    // the DJ has no picture: the row's avatar shows the placeholder art
    View row = onScreen(main, word + " DJ");
    while (row.findViewById(R.id.iv_profile_image) == null) row = (View) row.getParent();
    // The row is the nearest ancestor of the name that contains iv_profile_image; art then finds
    // the placeholder image inside it.
    View avatar = art(row.findViewById(R.id.iv_profile_image));
    assertTrue("no avatar art", avatar != null && avatar.getGlobalVisibleRect(new Rect()));
    tap(main, "Cast");
    StartRunner.settle(3000);
    png(main, "search-cast");
    settings.Start.inScreen(onScreen(main, word + " cast"));
    settings.Start.inScreen(onScreen(main, "01:35")); // the cast's row reads its length
    tap(main, "Talk");
    StartRunner.settle(3000);
    png(main, "search-talk");
    onScreen(main, word + " talk");
  }

  @Test
  public void searchUsersPageOnScroll() throws Exception {
    String word = unique("Paged");
    // Creates 31 users, i from 0 to 30, all named with the shared word: one more than the first
    // page of 30.
    for (int i = 0; i <= 30; i++) account(unique("pg" + i) + "@mail.example", word + " " + i);
    String email = unique("pager") + "@mail.example";
    account(email, unique("Pager"));

    Activity main = searchTab(email);
    search(main, word);
    tap(main, "DJ");
    StartRunner.settle(3000);
    androidx.recyclerview.widget.RecyclerView list = null; // the DJ tab's list (the All tab shows three users)
    for (View v : main.getWindow().getDecorView().getTouchables()) {
      while (v != null && !(v instanceof androidx.recyclerview.widget.RecyclerView)) v = v.getParent() instanceof View ? (View) v.getParent() : null;
      // Each touchable climbs to its nearest RecyclerView; the last shown one whose adapter is
      // SearchUserAdapter is the DJ tab's list.
      if (v != null && v.isShown() && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() instanceof search.ui.SearchUserAdapter) list = (androidx.recyclerview.widget.RecyclerView) v;
    }
    // Before any scroll only the first page is loaded, so 30 rows.
    assertEquals(30, list.getAdapter().getItemCount());
    list.scrollBy(0, 100_000); // the user's swipe to the end of the first page
    StartRunner.settle(3000);
    // The second swipe brings the newly loaded row into view for the check below.
    list.scrollBy(0, 100_000);
    StartRunner.settle(1000);
    png(main, "search-paged");
    onScreen(main, word + " 30");
  }

  @Test
  public void searchTalksAndCastsPageOnScroll() throws Exception {
    String word = unique("Chatty");
    String dj = account(unique("tkpg") + "@mail.example", unique("Talker"));
    // 31 talks and 31 casts share the word, one more than each tab's first page.
    for (int i = 0; i <= 30; i++) call(dj, "POST", "/talks/", Map.of("title", word + " " + i, "text", "Say " + i));
    for (int i = 0; i <= 30; i++) call(dj, "POST", "/casts/", Map.of("title", word + " cast " + i, "voice_key", "v.m4a"));
    String email = unique("tkpager") + "@mail.example";
    account(email, unique("Pager"));

    Activity main = searchTab(email);
    search(main, word);
    pagedOnScroll(main, "Talk", app.talk.TalkAdapter.class);
    png(main, "search-talks-paged");
    onScreen(main, word + " 30"); // the last made: the server ranks by likes, then as made
    pagedOnScroll(main, "Cast", app.ui.cells.CastRankingAdapter.class);
    png(main, "search-casts-paged");
  }

  /** The result tab tapped: its list holds the first page (30), and a swipe to its end loads the 31st row onto the screen. */
  static void pagedOnScroll(Activity main, String tab, Class<?> adapter) throws Exception {
    // Switching tabs loads that tab's list; the later adapter check tells it apart from the other
    // tabs' lists.
    tap(main, tab);
    StartRunner.settle(3000);
    androidx.recyclerview.widget.RecyclerView list = null; // the tab's list
    for (View v : main.getWindow().getDecorView().getTouchables()) {
      while (v != null && !(v instanceof androidx.recyclerview.widget.RecyclerView)) v = v.getParent() instanceof View ? (View) v.getParent() : null;
      // Same climb as in searchUsersPageOnScroll, but the wanted list is chosen by its adapter's
      // class.
      if (v != null && v.isShown() && adapter.isInstance(((androidx.recyclerview.widget.RecyclerView) v).getAdapter())) list = (androidx.recyclerview.widget.RecyclerView) v;
    }
    assertEquals(30, list.getAdapter().getItemCount());
    list.scrollBy(0, 100_000); // the user's swipe to the end of the first page
    StartRunner.settle(3000);
    // After the swipe to the end the second page brings exactly one more row, 31 in all.
    assertEquals(31, list.getAdapter().getItemCount());
    list.scrollBy(0, 100_000);
    StartRunner.settle(1000);
    // Adapter positions start at 0, so position 30 is the 31st row; it must be bound and shown
    // after the second swipe.
    androidx.recyclerview.widget.RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(30);
    assertTrue(last != null && last.itemView.isShown());
  }

  @Test
  public void recentKeywordsListedInTheExploreBox() throws Exception {
    String first = unique("Apple");
    String second = unique("Banana");
    String email = unique("recent") + "@mail.example";
    account(email, unique("Recent"));

    Activity main = searchTab(email);
    search(main, first);
    // Two searches store two recent keywords for the list below.
    search(main, second);
    ViewGroup box = main.findViewById(R.id.search_view);
    View clear = null; // the box's clear icon
    // The last touchable ImageView in the box is taken as the clear icon.
    for (View v : box.getTouchables()) if (v instanceof android.widget.ImageView) clear = v;
    // Clearing the box brings up the recent keywords list instead of results.
    assertTrue(clear.performClick());
    StartRunner.settle(2000);
    png(main, "recent-keywords");
    onScreen(main, first);
    onScreen(main, second);
    tap(main, first);
    StartRunner.settle(1000);
    android.widget.EditText input = null;
    for (View v : box.getTouchables()) if (v instanceof android.widget.EditText) input = (android.widget.EditText) v;
    assertEquals(first, input.getText().toString());
    // searched again, the keyword is already stored: its save must replace it, not drop it from the list
    input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    StartRunner.settle(3000);
    // Clearing again shows the list after the repeated search, where the first keyword must still
    // be present.
    assertTrue(clear.performClick());
    StartRunner.settle(2000);
    png(main, "recent-keywords-again");
    onScreen(main, first);
  }

  @Test
  public void hashtagFromSearchOpensItsPageAndFollows() throws Exception {
    String tag = unique("tagz");
    String dj = account(unique("tdj") + "@mail.example", unique("Tagdj"));
    // The live carries the unique tag, so searching the tag finds it on the Tags tab.
    call(dj, "POST", "/lives/", Map.of("title", "Tagged live", "tags", List.of(tag)));
    String email = unique("tagfan") + "@mail.example";
    String me = account(email, unique("Tagfan"));

    Activity main = searchTab(email);
    search(main, tag);
    tap(main, "Tags");
    StartRunner.settle(3000);
    png(main, "search-tags");
    // The tags tab shows each tag with a leading "#".
    tap(main, "#" + tag);
    Activity page = next(main);
    png(page, "hashtag");
    onScreen(page, "Tagged live");
    // The follow button's label comes from the app's resources, not a literal.
    tap(page, page.getString(R.string.common_follow_new));
    StartRunner.settle(2000);
    // The follow is checked on the server through the user's followed tags list.
    assertTrue(call(me, "GET", "/tag/following/" + id(me) + "/", null).toString().contains(tag));
  }

  @Test
  public void topFansShowOnProfileAndOpenTheirList() throws Exception {
    String dj = account(unique("tfdj") + "@mail.example", unique("Fandj"));
    int djId = id(dj);
    String djName = nickname(dj);
    String fan = account(unique("tfan") + "@mail.example", unique("Topfan"));
    String fanName = nickname(fan);
    // The live's id is the first result of its creation; the fan's like makes the fan the DJ's one
    // top fan.
    int live = first(call(dj, "POST", "/lives/", Map.of("title", "Fan night"))).get("id").getAsInt();
    call(fan, "POST", "/lives/" + live + "/like/", Map.of());
    String email = unique("tfvisit") + "@mail.example";
    account(email, unique("Visitor"));

    Activity main = searchTab(email);
    Activity profile = openProfile(main, djName);
    View ranking = profile.findViewById(R.id.ranking_view);
    png(profile, "top-fans");
    androidx.recyclerview.widget.RecyclerView fans = ranking.findViewById(R.id.rv_list);
    assertTrue(fans.isShown());
    // One like from one fan gives exactly one row in the top-fans list.
    assertEquals(1, fans.getChildCount());
    // The ranking view itself opens the full fan list.
    assertTrue(ranking.performClick());
    Activity list = next(profile);
    png(list, "top-fan-list");
    onScreen(list, fanName);
  }

  @Test
  public void voiceProfileLikedOnOtherProfile() throws Exception {
    String dj = account(unique("vdj") + "@mail.example", unique("Voicer"));
    int djId = id(dj);
    String djName = nickname(dj);
    // The DJ's voice profile is created on the server so the profile shows the voice view.
    call(dj, "POST", "/users/" + djId + "/voice/", Map.of("voice_profile_key", "voice.m4a", "title", "Hello from me"));
    String email = unique("vfan") + "@mail.example";
    account(email, unique("Listener"));

    Activity main = searchTab(email);
    Activity profile = openProfile(main, djName);
    View voice = profile.findViewById(R.id.voice_profile_view);
    // The voice view sits below the header, so the header is scrolled up until it shows.
    scrollTo(profile, voice);
    assertTrue(voice.findViewById(R.id.iv_like).performClick());
    StartRunner.settle(2000);
    png(profile, "voice-like");
    // The like is checked on the server: like_count of the DJ's voice entry is 1.
    assertEquals(1, first(call(dj, "GET", "/users/" + djId + "/voice/", null)).get("like_count").getAsInt());
    TextView likes = voice.findViewById(R.id.tv_like);
    // The first shown view reading "1" inside the voice view must be tv_like itself, not some
    // other "1".
    assertEquals(likes, shown(voice, "1"));
  }

  /** The texts a Compose screen shows, read through its accessibility nodes as a screen reader does. */
  static List<String> composeTexts(View view) {
    // Children are read first, then this view's own virtual nodes, so nested hosts' texts come
    // before their parent's.
    List<String> out = new java.util.ArrayList<>();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(composeTexts(((ViewGroup) view).getChildAt(i)));
    }
    // Only views that expose virtual nodes, such as Compose hosts, return a provider; plain views
    // add nothing here.
    android.view.accessibility.AccessibilityNodeProvider provider = view.getAccessibilityNodeProvider();
    // -1 is the provider's id for the host view itself, the root of its virtual tree.
    if (provider != null && view.isShown()) nodeTexts(provider, -1, out, 0);
    return out;
  }

  /** A tap on the Compose text: the nearest node holding it that takes clicks, as a screen reader's click. */
  static boolean composeTap(View view, String text) {
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (composeTap(((ViewGroup) view).getChildAt(i), text)) return true;
    }
    android.view.accessibility.AccessibilityNodeProvider provider = view.getAccessibilityNodeProvider();
    // Only 2 means a node was clicked; 1, text found but nothing clickable took the click, counts
    // as a miss.
    return provider != null && view.isShown() && nodeTap(provider, -1, text, 0) == 2;
  }

  /** 0: text not under the node, 1: under it, not yet tapped, 2: tapped. */
  private static int nodeTap(android.view.accessibility.AccessibilityNodeProvider provider, int id, String text, int depth) {
    android.view.accessibility.AccessibilityNodeInfo node = provider.createAccessibilityNodeInfo(id);
    // A null node ends the branch, and the depth cap of 40 bounds the recursion.
    if (node == null || depth > 40) return 0;
    // 1 when this node's own visible text equals the target exactly.
    int found = node.getText() != null && node.isVisibleToUser() && node.getText().toString().equals(text) ? 1 : 0;
    // Children are tried before this node, and the loop stops once one returns 2, so only one
    // click happens.
    for (int i = 0; i < node.getChildCount() && found < 2; i++) {
      // The long child id carries the virtual descendant id in its upper 32 bits, which is what
      // the provider takes back.
      found = Math.max(found, nodeTap(provider, (int) (node.getChildId(i) >> 32), text, depth + 1));
    }
    // With the text at or below this node and no click yet, this node clicks if it is clickable;
    // if the action fails, 1 goes up so an outer clickable ancestor tries.
    if (found == 1 && node.isClickable()) {
      return provider.performAction(id, android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK, null) ? 2 : 1;
    }
    return found;
  }

  private static void nodeTexts(android.view.accessibility.AccessibilityNodeProvider provider, int id, List<String> out, int depth) {
    android.view.accessibility.AccessibilityNodeInfo node = provider.createAccessibilityNodeInfo(id);
    if (node == null || depth > 40) return;
    // Visible texts are added in pre-order: a node's text before its children's.
    if (node.getText() != null && node.isVisibleToUser()) out.add(node.getText().toString());
    for (int i = 0; i < node.getChildCount(); i++) {
      long child = node.getChildId(i);
      nodeTexts(provider, (int) (child >> 32), out, depth + 1);
    }
  }

  @Test
  public void rankingDeepLinkListsDjs() throws Exception {
    String fan = account(unique("rfan") + "@mail.example", unique("Ranker"));
    String dj = account(unique("rdj") + "@mail.example", unique("Topdj"));
    String djName = nickname(dj);
    int live = first(call(dj, "POST", "/lives/", Map.of("title", "Ranked live"))).get("id").getAsInt();
    call(fan, "POST", "/lives/" + live + "/like/", Map.of());
    String email = unique("rme") + "@mail.example";
    account(email, unique("Viewer"));

    Activity main = startSignedIn(email);
    // what DeepLinkActivity does with a link opened while the app runs
    co.elvovik.analytics.deeplink.DeepLinkRouter.INSTANCE.handleSchemeDeepLink(
        android.net.Uri.parse("spooncast://deeplink/ranking_page?tab=dj"));
    // The router starts the ranking screen inside the running main activity, so texts are read
    // from main's window.
    StartRunner.settle(4000);
    png(main, "ranking");
    List<String> texts = composeTexts(main.getWindow().getDecorView());
    assertTrue(texts.toString(), texts.contains("Most likes"));

    // the ranking's detail: its row opens it, then the Weekly period lists the week's DJs
    assertTrue(composeTap(main.getWindow().getDecorView(), "Most likes"));
    StartRunner.settle(3000);
    // The detail screen is a fragment found by its tag; its view must exist before its Compose
    // nodes can be read.
    androidx.fragment.app.Fragment detail = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager()
        .findFragmentByTag("RankDetailFragment");
    assertTrue(StartRunner.fragments(main).toString(), detail != null && detail.getView() != null);
    // The period label comes from the app's resources and is tapped among the detail's nodes.
    assertTrue(composeTap(detail.getView(), main.getString(R.string.common_weekly)));
    StartRunner.settle(3000);
    png(main, "ranking-weekly");
    texts = composeTexts(detail.getView());
    assertTrue(texts.toString(), texts.contains(djName));
  }

  @Test
  public void recommendedUserFollowed() throws Exception {
    String dj = account(unique("mdj") + "@mail.example", unique("Musicdj"));
    int djId = id(dj);
    String djName = nickname(dj);
    String email = unique("newbie") + "@mail.example";
    String me = account(email, unique("Newbie"));
    // Takes the first taste data of the first live-category taste set; its id becomes the user's
    // choice and its code the DJ's live category, so the DJ matches the user's taste.
    JsonObject taste = call(me, "GET", "/tastes/?tasteset_codes=live-category", null).getAsJsonArray("results").get(0)
        .getAsJsonObject().getAsJsonArray("taste_datas").get(0).getAsJsonObject();
    call(me, "POST", "/tastes/live-category/choice/", Map.of("taste_data_ids", List.of(taste.get("id").getAsInt())));
    call(dj, "POST", "/lives/", Map.of("title", "Songs", "categories", List.of(taste.get("code").getAsString())));

    Activity main = startSignedIn(email);
    // what DeepLinkActivity does with the recommended-users link
    co.elvovik.analytics.deeplink.DeepLinkRouter.INSTANCE.handleSchemeDeepLink(
        android.net.Uri.parse("spooncast://deeplink/user_discovery"));
    StartRunner.settle(1000);
    // The discovery link records an activity start on main, which next then builds.
    Activity discovery = next(main);
    png(discovery, "discovery");
    View cell = (View) onScreen(discovery, djName).getParent();
    android.widget.ImageView mark = cell.findViewById(R.id.btn_follow);
    settings.Start.inScreen(mark);
    // The mark's current drawable state before the click, compared after it to see that the art
    // changed.
    android.graphics.drawable.Drawable.ConstantState unfollowed = mark.getDrawable().getCurrent().getConstantState();
    assertTrue(mark.performClick());
    StartRunner.settle(2000);
    assertTrue(call(dj, "GET", "/users/" + djId + "/followers/", null).toString().contains("\"id\":" + id(me)));
    // The cell is looked up again after the follow, so the check reads the mark now on screen.
    mark = ((View) onScreen(discovery, djName).getParent()).findViewById(R.id.btn_follow);
    png(discovery, "discovery-followed");
    assertTrue(mark.isSelected() && mark.getDrawable().getCurrent().getConstantState() != unfollowed); // the mark shows its followed state
  }

  @Test
  public void snsOfferOpensEditAndLinkOpensPage() throws Exception {
    String email = unique("sns") + "@mail.example";
    String me = account(email, unique("Linker"));

    Activity main = startSignedIn(email);
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_profile);
    StartRunner.settle(4000);
    // With no SNS linked, the profile's SNS view shows its offer text.
    View offer = main.findViewById(R.id.sns_view).findViewById(R.id.tv_sns_description);
    assertTrue(offer.isShown());
    assertTrue(offer.performClick());
    // Only the started intent's class is checked; the edit screen is not opened.
    assertEquals("co.elvovik.user.sns.SnsEditActivity",
        Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

    // An SNS entry is added on the server after the profile first loaded.
    call(me, "POST", "/sns/", Map.of("sns_list", List.of(Map.of("sns_info_type", 1, "sns_id", "linker"))));
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_live);
    // Leaving the profile tab and selecting it again makes it show the new entry.
    StartRunner.settle(1000);
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_profile);
    StartRunner.settle(4000);
    png(main, "sns");
    View icon = main.findViewById(R.id.sns_view).findViewById(R.id.iv_profile_sns);
    assertTrue(icon != null && icon.isShown());
    assertTrue(icon.performClick());
    // The SNS icon's click opens a page whose URL extra must contain the linked id.
    Intent page = Shadows.shadowOf(main).getNextStartedActivity();
    assertTrue(page.getStringExtra("INTENT_EXTRA_URL"), page.getStringExtra("INTENT_EXTRA_URL").contains("linker"));
  }
}
