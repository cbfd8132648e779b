/*
 * Covers the Settings screen from the side menu and the screens behind its rows, plus two menu
 * rows that open no screen. Most tests sign a new e-mail user up through Start.launch, walk the
 * menu, and check both the layout on the 411x891dp screen and what the local server holds
 * afterwards. Taps only record the intents Robolectric would start, so each next screen is built
 * from them with Start.next or Start.row. Server state is seeded or read through Start.call and
 * changed through Start.operator. The @After hook signs out and sets the region back to USA so
 * session and region don't carry into the next test.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.local.CountryManager;
import app.local.Region;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.login.LoginActivity;
import co.elvovik.login.LoginManager;
import co.elvovik.settings.laboratory.LaboratoryActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** Settings from the side menu, and the screens behind its rows. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class SettingsTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      // A server that fails to start fails the class load, so no test runs without it.
      throw new ExceptionInInitializerError(e);
    }
  }

  private final AuthManager auth = SpoonApplication.Companion.getAuthManager();

  @After
  public void reset() {
    // The region is put back after changeCountryAsksThenSwitches switches to KOREA; the
    // stub.country property is cleared with it.
    LoginManager.INSTANCE.logout();
    System.clearProperty("stub.country");
    CountryManager.Companion.getInstance().updateRegion(Region.USA, null);
  }

  /** Signs a new user up, opens Settings from the side menu and taps the row titled [title]. */
  private Activity openRow(int title) throws Exception {
    Activity main = Start.launch(true);
    // Drains every intent the launch recorded, so the next getNextStartedActivity, inside
    // Start.menu, returns the Settings screen.
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    Activity settings = Start.menu(main, R.id.nav_settings);
    RecyclerView rows = settings.findViewById(R.id.rv_options);
    String text = settings.getString(title);
    // Only rows already laid out as RecyclerView children are searched; a title outside them ends
    // in the AssertionError below, which lists the texts seen.
    for (int i = 0; i < rows.getChildCount(); i++) {
      View row = rows.getChildAt(i);
      if (StartRunner.texts(row).contains(text)) {
        row.performClick();
        StartRunner.settle(300);
        // Returns the Settings activity, not the screen the row opened; callers pass it to
        // Start.next.
        return settings;
      }
    }
    throw new AssertionError(text + " not in " + StartRunner.texts(rows));
  }

  @Test
  public void blockedUsersListAndUnblock() throws Exception {
    int other = Start.otherUser("Blocked one");
    Activity settings = openRow(R.string.profile_block_title);
    // Blocking happens at the server after the row was tapped but before Start.next builds the
    // screen, so the list it loads holds this user.
    Start.call("POST", "/users/" + other + "/block/", null, auth.getBearerToken());
    Activity blocked = Start.next(settings);
    View root = blocked.getWindow().getDecorView();
    List<String> texts = StartRunner.texts(root);
    assertTrue(texts.toString(), texts.contains("Blocked one"));
    assertFalse(texts.toString(), texts.contains("No blocked users"));
    Start.onScreen(root, "Blocked one");
    Start.inScreen(blocked.findViewById(R.id.btn_unblock));
    assertTrue(((TextView) blocked.findViewById(R.id.btn_unblock)).getText().length() > 0);
    // the row: the user's picture (a placeholder: none on the server) shows its art, its ring no wider than it
    View row = (View) blocked.findViewById(R.id.btn_unblock).getParent();
    // These casts expect iv_user_image to wrap a ViewGroup whose first child is the placeholder
    // ImageView.
    android.view.ViewGroup picture = (android.view.ViewGroup) ((android.view.ViewGroup) row.findViewById(R.id.iv_user_image)).getChildAt(0);
    android.widget.ImageView placeholder = (android.widget.ImageView) picture.getChildAt(0);
    View ring = row.findViewById(R.id.stroke_user);
    // The ring's right edge must not pass the name's left edge, so the two don't overlap.
    assertTrue(placeholder.getWidth() + " " + ring.getWidth(), placeholder.isShown() && placeholder.getDrawable() != null
        && placeholder.getWidth() > 0 && placeholder.getHeight() > 0 && ring.getRight() <= row.findViewById(R.id.tv_user_name).getLeft());

    blocked.findViewById(R.id.btn_unblock).performClick();
    StartRunner.settle(1000);
    // The server's blocked list is empty, so the tap reached the server and not just the list.
    assertEquals(0, Start.call("GET", "/users/blocked/", null, auth.getBearerToken()).getAsJsonArray("results").size());
    // Texts are read again from the same root, so the list must update in place.
    texts = StartRunner.texts(root);
    assertFalse(texts.toString(), texts.contains("Blocked one"));
    assertTrue(texts.toString(), texts.contains("No blocked users"));
  }

  @Test
  public void changeCountryAsksThenSwitches() throws Exception {
    Activity main = Start.launch(true);
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_profile);
    StartRunner.settle(2000); // the PROFILE tab stays open under Settings
    // Start.row returns the screen the change-country row opened.
    Activity nations = Start.row(Start.menu(main, R.id.nav_settings), R.string.settings_change_country);
    for (int name : new int[] {R.string.common_country_usa, R.string.common_country_korea,
        R.string.common_country_japan, R.string.common_country_mena}) {
      Start.onScreen(nations.getWindow().getDecorView(), nations.getString(name));
    }
    View us = nations.findViewById(R.id.btn_us); // each row a finger can hit, one under the other
    // The 48dp minimum touch height in pixels: at density 2 that is 96 px; Korea's row must also
    // start at or below the bottom of the US row.
    assertTrue(us.getHeight() + "", us.getHeight() >= 48 * us.getResources().getDisplayMetrics().density
        && nations.findViewById(R.id.btn_kr).getTop() >= us.getBottom());
    Start.inScreen(nations.findViewById(R.id.confirm_button));
    nations.findViewById(R.id.btn_kr).performClick();
    // Tapping Korea moves the selection mark from US, but the region only changes once the dialog
    // is confirmed.
    assertTrue(nations.findViewById(R.id.btn_kr).findViewById(R.id.iv_selected).isSelected());
    assertFalse(nations.findViewById(R.id.btn_us).findViewById(R.id.iv_selected).isSelected());
    nations.findViewById(R.id.confirm_button).performClick();
    StartRunner.settle(300);
    Dialog dialog = ShadowDialog.getLatestDialog();
    for (int id : new int[] {R.id.tv_message, R.id.tv_ok, R.id.tv_cancel}) Start.inScreen(dialog.findViewById(id));
    List<String> texts = StartRunner.texts(dialog.getWindow().getDecorView());
    assertTrue(texts.toString(), texts.contains(nations.getString(R.string.common_ok)));
    assertTrue(texts.toString(), texts.contains(nations.getString(R.string.common_cancel)));
    // The question line must begin with popup_change_country_q and hold no "<", so no markup shows
    // as plain text.
    assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith(nations.getString(R.string.popup_change_country_q))
        && !t.contains("<")));

    dialog.findViewById(R.id.tv_ok).performClick();
    StartRunner.settle(1000);
    // OK closes the country screen.
    assertTrue(nations.isFinishing());
    assertEquals(Region.KOREA, CountryManager.Companion.getInstance().getCountry());
    assertEquals(Region.KOREA, util.DevConfig.INSTANCE.getTestRegion()); // kept for the next start
    assertFalse(auth.isLoggedIn()); // a new region signs the user out
    StartRunner.settle(2000);
    // Once settled, the main screen shows HomeFragment.
    assertTrue(StartRunner.fragments(main).toString(), StartRunner.fragments(main).contains("app.home.live.HomeFragment"));
  }

  @Test
  public void badgeRequestGoesByMail() throws Exception {
    // openRow returns Settings; Start.next builds the badge-request screen its row started.
    Activity badge = Start.next(openRow(R.string.settings_account_request_verified));
    StartRunner.settle(500);
    // the labels with their values, and the button below the title, on the screen
    View root = badge.getWindow().getDecorView();
    // The nickname label is shown with a leading asterisk.
    Start.onScreen(root, "*" + badge.getString(R.string.account_verified_nickname));
    Start.onScreen(root, badge.getString(R.string.badge_request_nickname_value));
    Start.onScreen(root, badge.getString(R.string.badge_request_id_value));
    Start.onScreen(root, badge.getString(R.string.account_verified_mail_input_name));
    Start.inScreen(badge.findViewById(R.id.btn_badge_request));
    // The request button sits at or below the toolbar title.
    assertTrue(badge.findViewById(R.id.btn_badge_request).getTop() >= badge.findViewById(R.id.toolbar_title).getBottom());
    badge.findViewById(R.id.btn_badge_request).performClick();
    StartRunner.settle(1000);
    // The request leaves as a SENDTO mail intent whose text carries the nickname "Setter" that
    // Start.launch set.
    Intent mail = Shadows.shadowOf(badge).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Setter"));
    assertTrue(badge.isFinishing());
    // the server holds the request: a second one is already pending
    assertEquals(1, Start.call("POST", "/users/verify/", null, auth.getBearerToken()).getAsJsonArray("results")
        .get(0).getAsJsonObject().get("verify_status").getAsInt());
  }

  @Test
  public void deactivateAccountSignsOut() throws Exception {
    Activity main = Start.launch(true);
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    // The id is read while signed in, for the server lookup after the account is gone.
    int me = auth.getUserId();
    Activity settings = Start.menu(main, R.id.nav_settings);
    Activity account = Start.row(settings, R.string.common_account_manage);
    // The account screen is Compose, so its Deactivate row is tapped through semantics nodes.
    Start.tapCompose(account.getWindow().getDecorView(), account.getString(R.string.common_deactivate));
    StartRunner.settle(500);
    Dialog dialog = ShadowDialog.getLatestDialog();
    View ok = dialog.findViewById(R.id.btn_ok);
    Start.inScreen(ok);
    Start.inScreen(dialog.findViewById(R.id.radio_check_deactivate_spoon));
    Start.onScreen(dialog.getWindow().getDecorView(), account.getString(R.string.popup_deactivate_check_spoon));
    assertTrue(StartRunner.texts(dialog.getWindow().getDecorView()).contains(account.getString(R.string.common_ok)));
    for (int check : new int[] {R.id.radio_check_deactivate, R.id.radio_check_deactivate_account,
        R.id.radio_check_deactivate_rejoin, R.id.radio_check_deactivate_fan, R.id.radio_check_deactivate_spoon}) {
      // OK is checked disabled before each of these five ticks; it is checked enabled only after
      // the sixth, block, is ticked too.
      assertFalse(ok.isEnabled()); // each check must be ticked first
      dialog.findViewById(check).performClick();
    }
    dialog.findViewById(R.id.radio_check_deactivate_block).performClick();
    assertTrue(ok.isEnabled());
    ok.performClick();
    StartRunner.settle(2000);

    assertFalse(auth.isLoggedIn());
    Intent form = Shadows.shadowOf(account).getNextStartedActivity(); // the deactivation survey's page
    // The survey link names the USA form, the region the @After hook restores.
    assertTrue(form.toUri(0), form.toUri(0).contains("DEACTIVATION_FORM_ID_USA"));
    assertTrue(account.isFinishing());
    // Robolectric does not pass results between activities built by hand, so the account screen's
    // result code is handed to Settings, which then finishes, and Settings' result to main.
    Shadows.shadowOf(settings).receiveResult(account.getIntent(), Shadows.shadowOf(account).getResultCode(), null);
    assertTrue(settings.isFinishing());
    Shadows.shadowOf(main).receiveResult(settings.getIntent(), Shadows.shadowOf(settings).getResultCode(),
        Shadows.shadowOf(settings).getResultIntent());
    StartRunner.settle(1000);
    // signed out: the PROFILE tab asks for a login at the chooser
    main.findViewById(R.id.home_profile).performClick();
    StartRunner.settle(500);
    // Signed out, the PROFILE tab starts LoginActivity.
    assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    // the server holds the account as deactivated: it is no longer found
    try {
      // Unauthenticated lookup of the deactivated user.
      Start.call("GET", "/users/" + me + "/", null, null);
      // IllegalStateException is not an AssertionError, so it escapes the catch and fails the test
      // if the user is still found.
      throw new IllegalStateException("still active");
    } catch (AssertionError gone) {
      // The lookup must fail with status 404.
      assertTrue(gone.getMessage(), gone.getMessage().endsWith("404"));
    }
  }

  @Test
  public void laboratorySwitchesAnExperimentOn() throws Exception {
    // Start.operator calls the stub server's setSetting by reflection to set the LABORATORY value.
    Start.operator("setSetting", "LABORATORY", "1,1,0,0,0,0"); // the experiments the operator offers
    Activity lab = Start.next(openRow(R.string.settings_laboratory));
    String stereo = lab.getString(R.string.settings_laboratory_stereo_mode_title);
    // The switch is looked up again from the view after each change instead of keeping an old
    // node.
    assertFalse(Start.isOn(Start.switchAfter(lab.getWindow().getDecorView(), stereo)));
    Start.click(Start.switchAfter(lab.getWindow().getDecorView(), stereo));
    StartRunner.settle(500);
    assertTrue(Start.isOn(Start.switchAfter(lab.getWindow().getDecorView(), stereo)));

    // opened again, the screen reads the experiment back as on; the one beside it stays off
    lab.finish();
    // A new activity from the same intent, so the switch state must come from what the first one
    // saved.
    Activity again = Robolectric.buildActivity(LaboratoryActivity.class, lab.getIntent()).setup().get();
    StartRunner.settle(500);
    View root = again.getWindow().getDecorView();
    assertTrue(Start.isOn(Start.switchAfter(root, stereo)));
    assertFalse(Start.isOn(Start.switchAfter(root, again.getString(R.string.settings_laboratory_spatialaudio_title))));
    // Clears the LABORATORY value so later tests see no experiments.
    Start.operator("setSetting", "LABORATORY", "");
  }

  @Test
  public void versionShowsTheLatestBuildAndTheLicences() throws Exception {
    // The stub server reports build 345; the finally block sets both values back to 0 even when an
    // assertion fails.
    Start.operator("setBuilds", 0, 345); // the latest build the config reports
    try {
      // Launched signed out; these screens need no account.
      Activity main = Start.launch(false);
      Activity version = Start.row(Start.menu(main, R.id.nav_settings), R.string.menu_version);
      TextView latest = version.findViewById(R.id.tv_new_version);
      // The latest build shows as the version name plus the build in brackets: "1.0.0" and 345
      // give "1.0.0 (345)".
      assertEquals("1.0.0 (345)", latest.getText().toString());
      assertTrue(latest.isShown() && latest.getWidth() > 0);
      assertEquals("1.0.0", ((TextView) version.findViewById(R.id.tv_current_version)).getText().toString());
      // onScreen returns the matched TextView, so the open-source row is tapped directly.
      Start.onScreen(version.getWindow().getDecorView(), version.getString(R.string.menu_opensource)).performClick();
      Activity licences = Start.next(version);
      assertTrue(StartRunner.texts(licences.getWindow().getDecorView()).contains(licences.getString(R.string.opensource)));
      View text = licences.findViewById(R.id.text_open_source); // under the toolbar, inside the screen
      View bar = licences.findViewById(R.id.toolbar);
      int[] at = new int[2];
      int[] barAt = new int[2];
      text.getLocationOnScreen(at);
      bar.getLocationOnScreen(barAt);
      Start.inScreen(text);
      // The toolbar starts at the top of the screen (y 0) and the text starts at or below its
      // height, so the text is not hidden under the bar.
      assertTrue(at[1] + " " + barAt[1], barAt[1] == 0 && at[1] >= bar.getHeight());
    } finally {
      Start.operator("setBuilds", 0, 0);
    }
  }

  /** Taps the side-menu row [itemId], which opens no screen; the main screen. */
  private static Activity tapMenu(int itemId) throws Exception {
    // Unlike Start.menu, no started screen is built; these rows act within the main screen.
    Activity main = Start.launch(true);
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    ((NavigationView) main.findViewById(R.id.navi_view)).getMenu().performIdentifierAction(itemId, 0);
    StartRunner.settle(2000);
    return main;
  }

  @Test
  public void copyLinkPutsTheProfileLinkOnTheClipboard() throws Exception {
    Activity main = tapMenu(R.id.nav_copy_link);
    ClipData clip = ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
    assertTrue(clip != null);
    String link = clip.getItemAt(0).getText().toString();
    // The copied link must hold the signed-in user's id.
    assertTrue(link, link.contains(String.valueOf(auth.getUserId())));
    assertEquals(main.getString(R.string.main_link_copied), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void rewardAdWithNoAdToShowSaysSo() throws Exception {
    Activity main = tapMenu(R.id.nav_reward_ad); // the ad service has no fill: no ad was loaded
    // The failure toast is result_failed_with_reason filled with code "10001".
    assertEquals(main.getString(R.string.result_failed_with_reason, "10001"), ShadowToast.getTextOfLatestToast());
    // No screen was started.
    assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());
  }
}
