/*
 * Exercises the signed-in user's own profile end to end: each test creates accounts and data
 * through ProfileTest's server calls, drives the screens under Robolectric, then asserts both the
 * server state and what the profile shows afterwards. Robolectric records launches and results
 * without delivering them, so child screens are obtained with next and, in most tests, their
 * result is handed back to main by hand with receiveResult before the refreshed profile is
 * checked. profileTab, typeInto, inScreen and record are steps shared by several tests, and
 * cast.Microphone is installed as a shadow for every test in the class.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static profile.ProfileTest.account;
import static profile.ProfileTest.call;
import static profile.ProfileTest.first;
import static profile.ProfileTest.id;
import static profile.ProfileTest.next;
import static profile.ProfileTest.onScreen;
import static profile.ProfileTest.png;
import static profile.ProfileTest.startSignedIn;
import static profile.ProfileTest.tap;
import static profile.ProfileTest.unique;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import co.elvovik.R;
import co.elvovik.login.LoginManager;
import com.google.gson.JsonObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** The jobs on one's own profile (PROFILE tab), each from the launcher to its result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = cast.Microphone.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyProfileTest {
  static {
    // Reading SERVER into a local forces ProfileTest's static setup when this class loads.
    String unused = ProfileTest.SERVER; // the server starts before the application reads app.server
  }

  @After
  public void signOut() throws Exception {
    // Runs after every test so the next one's sign-in starts without this account's session.
    LoginManager.INSTANCE.logout();
    StartRunner.settle(500);
  }

  /**
   * Signs in, switches the bottom navigation to the profile item and waits 4 s for the tab to load
   * its data from the server.
   */
  static Activity profileTab(String email) throws Exception {
    Activity main = startSignedIn(email);
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_profile);
    StartRunner.settle(4000);
    return main;
  }

  /**
   * Takes the last shown EditText among the root's touchable views, focuses it, sets the text and
   * waits 500 ms; with several visible fields the one latest in traversal order is used, and with
   * none the test fails.
   */
  static EditText typeInto(View root, String text) throws Exception {
    EditText input = null;
    for (View v : root.getTouchables()) if (v instanceof EditText && v.isShown()) input = (EditText) v;
    assertTrue("no text field", input != null);
    input.requestFocus();
    input.setText(text);
    StartRunner.settle(500);
    return input;
  }

  @Test
  public void aboutMeWrittenShowsOnProfile() throws Exception {
    String email = unique("bio") + "@mail.example";
    String me = account(email, unique("Bio"));

    Activity main = profileTab(email);
    // v_about_me on the profile opens the about-me editor, which next picks up from main's
    // recorded launch.
    assertTrue(main.findViewById(R.id.v_about_me).performClick());
    Activity about = next(main);
    typeInto(about.getWindow().getDecorView(), "I sing at night");
    png(about, "about-me-editor");
    // The save label must be visible, and the toolbar, save button and field wholly on screen,
    // before saving.
    onScreen(about, about.getString(R.string.common_save_short));
    inScreen(about, R.id.toolbar, R.id.btn_save, R.id.et_desc);
    assertTrue(about.findViewById(R.id.btn_save).performClick());
    StartRunner.settle(2000);
    // Saving finishes the editor, and the server must then hold the text as self_introduction.
    assertTrue(about.isFinishing());
    assertEquals("I sing at night", first(call(me, "GET", "/users/" + id(me) + "/", null)).get("self_introduction").getAsString());

    // The editor's result code and data are passed to main by hand so main can refresh and show
    // the new text.
    Shadows.shadowOf(main).receiveResult(about.getIntent(), Shadows.shadowOf(about).getResultCode(),
        Shadows.shadowOf(about).getResultIntent());
    StartRunner.settle(1000);
    png(main, "about-me");
    onScreen(main, "I sing at night");
  }

  @Test
  public void profileEditedNicknameSavedAndShown() throws Exception {
    String email = unique("edit") + "@mail.example";
    String me = account(email, unique("Editor"));
    String name = unique("Renamed");

    Activity main = profileTab(email);
    assertTrue(main.findViewById(R.id.iv_edit).performClick());
    Activity edit = next(main);
    EditText field = edit.findViewById(R.id.et_profile_name);
    // An empty nickname is tried first: Done must raise the too-short toast and leave the editor
    // open.
    field.setText("");
    tap(edit, edit.getString(R.string.common_done));
    StartRunner.settle(1000);
    assertEquals(edit.getString(R.string.result_profile_edit_short_nickname), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    assertTrue(!edit.isFinishing());
    // A valid unique nickname then saves, closes the editor and reaches the server.
    field.setText(name);
    png(edit, "profile-edit");
    tap(edit, edit.getString(R.string.common_done));
    StartRunner.settle(2000);
    assertTrue(edit.isFinishing());
    assertEquals(name, ProfileTest.nickname(me));

    Shadows.shadowOf(main).receiveResult(edit.getIntent(), Shadows.shadowOf(edit).getResultCode(),
        Shadows.shadowOf(edit).getResultIntent());
    StartRunner.settle(2000);
    png(main, "profile-edited");
    onScreen(main, name);
  }

  @Test
  public void likedCastsListFromSideMenu() throws Exception {
    // The DJ posts a cast and the new user likes it through the API, so the liked list has this
    // entry to show.
    String dj = account(unique("ldj") + "@mail.example", unique("Likedj"));
    int cast = first(call(dj, "POST", "/casts/", java.util.Map.of("title", "Liked tune", "voice_key", "v.m4a")))
        .get("id").getAsInt();
    String email = unique("liker") + "@mail.example";
    String me = account(email, unique("Liker"));
    call(me, "POST", "/casts/" + cast + "/like/", java.util.Map.of());

    // The liked list opens from the drawer's nav_like item; performIdentifierAction runs the
    // item's handler without opening the drawer.
    Activity main = startSignedIn(email);
    ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.navi_view)).getMenu()
        .performIdentifierAction(R.id.nav_like, 0);
    Activity likes = next(main);
    png(likes, "liked");
    onScreen(likes, "Liked tune");
  }

  @Test
  public void profilePicturePickedUploadedAndShown() throws Exception {
    String email = unique("pic") + "@mail.example";
    String me = account(email, unique("Picture"));

    Activity main = profileTab(email);
    assertTrue(main.findViewById(R.id.iv_edit).performClick());
    Activity edit = next(main);
    // Tapping the picture starts a picker for a result, and the picker's part is played below.
    assertTrue(edit.findViewById(R.id.iv_profile_image).performClick());
    // the system picker's part: the user picks a green picture from the gallery
    android.graphics.Bitmap green = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
    green.eraseColor(android.graphics.Color.rgb(20, 200, 40));
    java.io.File file = new java.io.File(edit.getCacheDir(), "picked.png");
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
      green.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
    }
    // The recorded picker launch is answered with RESULT_OK and a file URI to that PNG, the way a
    // gallery returns a choice.
    org.robolectric.shadows.ShadowActivity.IntentForResult pick = Shadows.shadowOf(edit).getNextStartedActivityForResult();
    Shadows.shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
        new android.content.Intent().setData(android.net.Uri.fromFile(file)));
    StartRunner.settle(2000);
    tap(edit, edit.getString(R.string.common_done));
    StartRunner.settle(3000);
    assertTrue(edit.isFinishing());
    // The upload is checked on the server: profile_url must now be an http(s) address.
    String url = first(call(me, "GET", "/users/" + id(me) + "/", null)).get("profile_url").getAsString();
    assertTrue(url, url.startsWith("http"));

    Shadows.shadowOf(main).receiveResult(edit.getIntent(), Shadows.shadowOf(edit).getResultCode(),
        Shadows.shadowOf(edit).getResultIntent());
    StartRunner.settle(4000);
    png(main, "profile-picture");
    // the avatar on the profile header draws the picked picture
    View root = main.getWindow().getDecorView();
    // The decor view is drawn into a bitmap so the avatar's actual pixels can be tested;
    // GraphicsMode NATIVE makes this real drawing.
    android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
    root.draw(new android.graphics.Canvas(shot));
    android.graphics.Rect avatar = new android.graphics.Rect();
    assertTrue(main.findViewById(R.id.iv_profile).isShown() && main.findViewById(R.id.iv_profile).getGlobalVisibleRect(avatar)
        && !avatar.isEmpty());
    // The pixel at the avatar's centre must be green-dominant: green above 150, red below 80, blue
    // below 90. The picked colour (20, 200, 40) passes with room left for scaling and blending.
    int pixel = shot.getPixel(avatar.centerX(), avatar.centerY());
    assertTrue(Integer.toHexString(pixel), android.graphics.Color.green(pixel) > 150
        && android.graphics.Color.red(pixel) < 80 && android.graphics.Color.blue(pixel) < 90);
  }

  @Test
  public void fanNoticeDeletedFromItsPage() throws Exception {
    String email = unique("ndel") + "@mail.example";
    String me = account(email, unique("Noticer"));
    // The notice is created through the API so that the profile tab shows it as soon as it loads.
    call(me, "POST", "/users/fannotice/", java.util.Map.of("notice", "Closed on Mondays"));

    Activity main = profileTab(email);
    tap(main, "Closed on Mondays");
    Activity notice = next(main);
    png(notice, "notice-page");
    inScreen(notice, R.id.toolbar, R.id.tv_notice);
    onScreen(notice, "Closed on Mondays");
    // Delete is a menu item that opens a confirm dialog, and tv_ok in that dialog confirms.
    assertTrue(Shadows.shadowOf(notice).clickMenuItem(R.id.action_delete));
    StartRunner.settle(500);
    assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick());
    StartRunner.settle(2000);
    assertTrue(notice.isFinishing());
    // After deletion the server returns an empty fan_notice, and the profile falls back to the
    // empty-notice prompt with the old text gone.
    assertEquals("", first(call(me, "GET", "/users/" + id(me) + "/notice/", null)).get("fan_notice").getAsString());
    png(main, "notice-deleted");
    onScreen(main, main.getString(R.string.profile_jalnenia_empty_notice));
    assertTrue(ProfileTest.shown(main.getWindow().getDecorView(), "Closed on Mondays") == null);
  }

  @Test
  public void likedLivesListFromSideMenu() throws Exception {
    String dj = account(unique("lvdj") + "@mail.example", unique("Livedj"));
    // The liked-lives list is checked by the DJ's nickname, so the name is read from the server
    // first.
    String djName = ProfileTest.nickname(dj);
    int live = first(call(dj, "POST", "/lives/", java.util.Map.of("title", "Liked night"))).get("id").getAsInt();
    String email = unique("lvfan") + "@mail.example";
    String me = account(email, unique("Livefan"));
    call(me, "POST", "/lives/" + live + "/like/", java.util.Map.of());

    Activity main = startSignedIn(email);
    ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.navi_view)).getMenu()
        .performIdentifierAction(R.id.nav_like, 0);
    Activity likes = next(main);
    png(likes, "liked-lives");
    onScreen(likes, djName);
  }

  @Test
  public void fanNoticeWrittenShowsOnProfile() throws Exception {
    String email = unique("note") + "@mail.example";
    String me = account(email, unique("Noter"));

    Activity main = profileTab(email);
    // With no notice yet the profile shows the empty-notice prompt, and tapping it opens the
    // notice editor.
    tap(main, main.getString(R.string.profile_jalnenia_empty_notice));
    Activity edit = next(main);
    typeInto(edit.getWindow().getDecorView(), "Live every Friday");
    png(edit, "notice-editor");
    onScreen(edit, edit.getString(R.string.common_save_short));
    // The editor also offers a push-update button, which must be wholly on screen alongside save.
    onScreen(edit, edit.getString(R.string.profile_notice_push_update));
    inScreen(edit, R.id.toolbar, R.id.btn_save, R.id.et_notice, R.id.btn_notice_push_update);
    assertTrue(edit.findViewById(R.id.btn_save).performClick());
    StartRunner.settle(2000);
    assertEquals("Live every Friday",
        first(call(me, "GET", "/users/" + id(me) + "/notice/", null)).get("fan_notice").getAsString());
    // Unlike the other editors, no result is handed back here: main is expected to show the new
    // notice once the editor has finished.
    assertTrue(edit.isFinishing());
    StartRunner.settle(1000);
    png(main, "notice-written");
    onScreen(main, "Live every Friday");
  }

  @Test
  public void followedHashtagsListedAndUnfollowed() throws Exception {
    String tag = unique("htag");
    String dj = account(unique("hdj") + "@mail.example", unique("Hashdj"));
    // The DJ's live carries the unique tag so the tag exists on the server; its id is then looked
    // up by name in order to follow it.
    call(dj, "POST", "/lives/", java.util.Map.of("title", "Tagged", "tags", java.util.List.of(tag)));
    String email = unique("hfan") + "@mail.example";
    String me = account(email, unique("Hashfan"));
    int tagId = first(call(me, "GET", "/tag/search/?tag_name=" + tag, null)).get("id").getAsInt();
    call(me, "POST", "/tag/" + tagId + "/follow/", java.util.Map.of());

    Activity main = profileTab(email);
    // ll_following opens the followings list, whose hashtag row, shown as "#" plus the tag, opens
    // the followed-hashtags list.
    assertTrue(main.findViewById(R.id.ll_following).performClick());
    Activity list = next(main);
    png(list, "followings-hashtags");
    tap(list, "#" + tag);
    Activity tags = next(list);
    png(tags, "followed-hashtags");
    onScreen(tags, "#" + tag);
    // Tapping the Following toggle unfollows: the server's list must drop the tag and the button
    // must then read Follow.
    tap(tags, tags.getString(R.string.common_following));
    StartRunner.settle(2000);
    assertTrue(!call(me, "GET", "/tag/following/" + id(me) + "/", null).toString().contains(tag));
    onScreen(tags, tags.getString(R.string.common_follow_new));
  }

  /** Each view whole inside the screen: not 0x0, not cut by its edges. */
  static void inScreen(Activity activity, int... ids) {
    // A view passes only if it is shown, its global visible rect equals its full width and height,
    // and its size is non-zero. For example, a view 48 px high whose bottom 10 px fall below the
    // screen gets a rect 38 high and fails; the resource entry name labels the failure.
    for (int id : ids) {
      View v = activity.findViewById(id);
      android.graphics.Rect r = new android.graphics.Rect();
      assertTrue(activity.getResources().getResourceEntryName(id) + " not whole on screen",
          v.isShown() && v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight()
              && v.getWidth() > 0 && v.getHeight() > 0);
    }
  }

  /**
   * On the voice profile's screen add, opened from main: the user allows the microphone at the system prompt, taps
   * record, speaks 4 s, taps it again and saves it as title. The server keeps it; back on main. What it keeps.
   */
  static JsonObject record(Activity main, Activity add, String me, String title) throws Exception {
    // Both permissions are granted on the shadow application before recording, so a permission
    // check on record finds them already held.
    Shadows.shadowOf(add.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
        android.Manifest.permission.READ_EXTERNAL_STORAGE);
    // The same button starts recording and, 4 s later, stops it.
    assertTrue(add.findViewById(R.id.btn_voice_recording).performClick());
    StartRunner.settle(4000);
    assertTrue(add.findViewById(R.id.btn_voice_recording).performClick());
    StartRunner.settle(1000);
    ((EditText) add.findViewById(R.id.et_voice_profile_title)).setText(title);
    assertTrue(add.findViewById(R.id.tv_done).performClick());
    StartRunner.settle(500);
    // Done asks for confirmation in a dialog, and tv_ok confirms the save.
    assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick());
    StartRunner.settle(3000);
    assertTrue(add.isFinishing());
    // The server's stored voice profile must carry the title and an http(s) url to the upload.
    JsonObject saved = first(call(me, "GET", "/users/" + id(me) + "/voice/", null));
    assertEquals(title, saved.get("title").getAsString());
    assertTrue(saved.get("url").getAsString().startsWith("http"));
    // The result goes back to main by hand so the profile can reload before the caller checks it.
    Shadows.shadowOf(main).receiveResult(add.getIntent(), Shadows.shadowOf(add).getResultCode(),
        Shadows.shadowOf(add).getResultIntent());
    StartRunner.settle(3000);
    return saved;
  }

  @Test
  public void voiceProfileDeletedFromProfileTab() throws Exception {
    String email = unique("vdel") + "@mail.example";
    String me = account(email, unique("Eraser"));
    // The voice profile is created through the API so the tab shows it when it loads.
    call(me, "POST", "/users/" + id(me) + "/voice/", java.util.Map.of("voice_profile_key", "bye.m4a", "title", "Goodbye voice"));

    Activity main = profileTab(email);
    View voice = main.findViewById(R.id.voice_profile_view);
    // scrollTo brings the voice view into the scrolled profile before it is clicked.
    ProfileTest.scrollTo(main, voice);
    onScreen(main, "Goodbye voice");
    // the owner plays it, holds it, and picks Delete in the menu that opens
    assertTrue(voice.findViewById(R.id.iv_icon).performClick());
    StartRunner.settle(500);
    assertTrue(voice.findViewById(R.id.btn_voice_profile).performLongClick());
    StartRunner.settle(500);
    View delete = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete);
    assertTrue(delete.isShown() && delete.performClick());
    StartRunner.settle(2000);
    // After deletion the server reports an empty url, the view's title reverts to the recording
    // invitation, and the old title appears nowhere in main.
    assertEquals("", first(call(me, "GET", "/users/" + id(me) + "/voice/", null)).get("url").getAsString());
    png(main, "voice-deleted");
    // gone from the profile: its view offers to record one
    assertEquals(main.getString(R.string.voice_profile_intro),
        ((android.widget.TextView) voice.findViewById(R.id.tv_title)).getText().toString());
    assertTrue(!StartRunner.texts(main.getWindow().getDecorView()).contains("Goodbye voice"));
  }

  @Test
  public void voiceProfileRecordedUploadedAndShown() throws Exception {
    String email = unique("voice") + "@mail.example";
    String me = account(email, unique("Singer"));

    Activity main = profileTab(email);
    View voice = main.findViewById(R.id.voice_profile_view);
    ProfileTest.scrollTo(main, voice);
    // For a user without a voice profile, clicking this view opens the add screen picked up by
    // next.
    assertTrue(voice.findViewById(R.id.btn_voice_profile).performClick());
    Activity add = next(main);
    // Every control of the add screen must be wholly on screen before recording starts.
    inScreen(add, R.id.toolbar, R.id.tv_done, R.id.tv_title, R.id.et_voice_profile_title, R.id.rv_titles,
        R.id.tv_voice_guide, R.id.btn_voice_recording, R.id.tv_voice_recording_button_status);
    record(main, add, me, "Hello from my voice");
    png(main, "voice-profile");
    onScreen(main, "Hello from my voice");
  }
  @Test
  public void visitorsCountedAndSnsLinkAddedAndOpened() throws Exception {
    String email = unique("visited") + "@mail.example";
    String me = account(email, unique("Visited"));
    String visitor = account(unique("visitor") + "@mail.example", unique("Visitor"));
    // One GET of the profile by another account is the visit the counters below must reflect.
    call(visitor, "GET", "/users/" + id(me) + "/", null); // another user opens my profile

    Activity main = profileTab(email);
    // The counter's text is compared literally, so any change in its format fails here.
    assertEquals("1 / 0", ((android.widget.TextView) main.findViewById(R.id.tv_visitor_count)).getText().toString());
    assertTrue(main.findViewById(R.id.ll_visitor).performClick());
    StartRunner.settle(2000);
    android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    java.util.List<String> shown = StartRunner.texts(popup.getWindow().getDecorView());
    // The popup's texts are joined with newlines and matched with DOTALL, so "Today 1" and "Total
    // 1" may sit in separate views, in that order, with any whitespace between each label and its
    // number.
    assertTrue(shown.toString(), shown.contains(main.getString(R.string.profile_visitor_popup_title))
        && String.join("\n", shown).matches("(?s).*Today\\s+1\\s+Total\\s+1.*"));
    popup.dismiss();
    StartRunner.settle(500);

    assertTrue(main.findViewById(R.id.tv_sns_description).performClick()); // the offer to add links
    Activity edit = next(main);
    androidx.recyclerview.widget.RecyclerView rows = edit.findViewById(R.id.rv_edit_sns);
    ((EditText) rows.getChildAt(2).findViewById(R.id.et_input_sns)).setText("nightsinger"); // Instagram
    ((EditText) rows.getChildAt(0).findViewById(R.id.et_input_sns)).setText("nightsinger");
    StartRunner.settle(500);
    png(edit, "sns-editor");
    onScreen(edit, edit.getString(R.string.common_done));
    inScreen(edit, R.id.btn_done);
    // Each input row's field must be wholly on screen, checked with settings.Start.inScreen.
    for (int i = 0; i < rows.getChildCount(); i++) settings.Start.inScreen(rows.getChildAt(i).findViewById(R.id.et_input_sns));
    assertTrue(edit.findViewById(R.id.btn_done).performClick());
    StartRunner.settle(2000);
    assertTrue(edit.isFinishing());
    // The server's list must hold the full link built from the handle, not only the handle itself.
    assertTrue(call(me, "GET", "/sns/" + id(me) + "/", null).toString().contains("instagram.com/nightsinger"));

    Shadows.shadowOf(main).receiveResult(edit.getIntent(), Shadows.shadowOf(edit).getResultCode(),
        Shadows.shadowOf(edit).getResultIntent());
    StartRunner.settle(3000);
    png(main, "sns-links");
    androidx.recyclerview.widget.RecyclerView links = main.findViewById(R.id.rv_sns);
    // Two handles entered give two links on the profile.
    assertEquals(2, links.getChildCount()); // both links side by side on the profile
    for (int i = 0; i < links.getChildCount(); i++) settings.Start.inScreen(links.getChildAt(i).findViewById(R.id.iv_profile_sns));
    View link = links.getChildAt(1).findViewById(R.id.iv_profile_sns);
    // Earlier recorded launches are drained so the next one read comes from the link's click.
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {}
    assertTrue(link.performClick());
    android.content.Intent page = Shadows.shadowOf(main).getNextStartedActivity();
    // The second link starts a screen that gets the full URL, trailing slash included, in the
    // INTENT_EXTRA_URL extra.
    assertEquals("https://instagram.com/nightsinger/", page.getStringExtra("INTENT_EXTRA_URL"));
  }
}
