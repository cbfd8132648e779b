/*
 * Checks the remaining deep links: the main-screen tab links, the shared profile link, the
 * item-store links and the event and buy-one-get-one web links. The link helper empties the
 * started-activity queue, sends the URI to DeepLinkRouter and polls until a start is queued,
 * returning that intent or null, and tests then take the activity with Start.next. Tab links start
 * nothing, so that test ignores the intent and reads the bottom navigation and
 * StartRunner.fragments. Web pages are checked by parsing the WebView's last loaded URL into its
 * address and query tokens.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** The deep links the other link tests leave out (main, cast_top_100, profile, the item store's, the web pages'). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DeepLinkMoreTest extends LinkTests {
  /** What DeepLinkActivity does with a link opened while the app runs; the intent it starts, if any. */
  private static Intent link(Activity main, String link) throws Exception {
    // Draining first keeps a start left over from launch or an earlier link from being taken for
    // this one.
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what came before
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(Uri.parse("spooncast://deeplink/" + link));
    // Up to 30 polls with settle(100); peeking leaves the intent queued for Start.next.
    for (int i = 0; i < 30 && Shadows.shadowOf(main).peekNextStartedActivity() == null; i++) StartRunner.settle(100);
    // Null when nothing started in that time, as for links that only change the main screen.
    return Shadows.shadowOf(main).peekNextStartedActivity();
  }

  private static int selectedTab(Activity main) {
    // Returns the menu item id of the bottom navigation's selected tab.
    return ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId();
  }

  /** main?tab=cast turns to the CAST tab; cast_top_100 does too, closing a list stacked over the tabs. */
  @Test
  public void castLinksTurnTheMainScreenToItsCastTab() throws Exception {
    Start.otherUser("Tab DJ");
    Start.call("POST", "/casts/", Map.of("title", "Tab cast", "voice_key", "cast/tab.m4a"), Start.other);
    Activity main = Start.launch(true);
    // The returned intent is ignored because this link changes the tab in place.
    link(main, "main?tab=cast");
    StartRunner.settle(2000);
    assertEquals(R.id.home_cast, selectedTab(main));
    // Only the cast fragment may remain, proving no list is stacked over the tab.
    assertEquals(List.of("cast.CastFragment"), StartRunner.fragments(main));
    Start.onScreen(main.getWindow().getDecorView(), "Tab cast");

    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_live);
    link(main, "recommend_page"); // a list over the LIVE tab
    StartRunner.settle(2000);
    // A live list is confirmed over the LIVE tab first, so the top-100 step proves it gets closed.
    assertTrue(StartRunner.fragments(main).toString(),
        StartRunner.fragments(main).contains("co.elvovik.home.live.detail.LiveMainListFragment"));
    link(main, "cast_top_100");
    StartRunner.settle(2000);
    assertEquals(R.id.home_cast, selectedTab(main));
    // The same single-fragment check now shows the stacked list was removed.
    assertEquals(List.of("cast.CastFragment"), StartRunner.fragments(main));
  }

  /** A shared profile link opens the sharer's profile. */
  @Test
  public void profileLinkOpensTheSharersProfile() throws Exception {
    int other = Start.otherUser("Sharing user");
    Activity main = Start.launch(true);
    // The af_referrer_customer_id parameter carries the id of the user whose profile should open.
    assertTrue(link(main, "profile?af_referrer_customer_id=" + other) != null);
    Activity profile = Start.next(main);
    assertTrue(profile.toString(), profile instanceof co.elvovik.user.ProfileActivity);
    StartRunner.settle(2000);
    // Still open after settling means the profile did not close itself while loading.
    assertFalse(profile.isFinishing());
    Start.onScreen(profile.getWindow().getDecorView(), "Sharing user");
  }

  /** The item store's links open the store's page each names, with the user's tokens. */
  @Test
  public void itemLinksOpenTheStoreOnTheirPage() throws Exception {
    Activity main = Start.launch(true);
    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    // Each row pairs a link with the path expected after the store's base URL.
    String[][] links = {
        {"item_store", "item-store"},
        {"item_inventory", "inventory"},
        {"item_inventory_live", "inventory/live"},
        {"item_inventory_fan", "inventory/fan"},
    };
    StringBuilder failed = new StringBuilder();
    for (String[] l : links) {
      Intent next = link(main, l[0]);
      // A link that starts nothing is recorded and the rest still run.
      if (next == null) {
        failed.append(l[0]).append(": nothing opened\n");
        continue;
      }
      Activity store = Start.next(main);
      // String.valueOf turns a missing URL into the text null, which then fails the comparisons
      // instead of throwing.
      Uri page = Uri.parse(String.valueOf(Shadows.shadowOf((WebView) store.findViewById(R.id.web_view)).getLastLoadedUrl()));
      // Passes only if the URL without its query equals the store base plus the path, e.g. base +
      // inventory/live, and user_id and auth_key match the signed-in user.
      if (!(store instanceof co.elvovik.store.itemstore.ItemStoreActivity)
          || !(account.manager.ServerUrls.INSTANCE.getStoreUrl() + l[1]).equals(page.buildUpon().clearQuery().build().toString())
          || !String.valueOf(auth.getUserId()).equals(page.getQueryParameter("user_id"))
          || !auth.getDeviceKey().equals(page.getQueryParameter("auth_key"))) {
        failed.append(l[0]).append(": ").append(store).append(' ').append(page).append('\n');
      }
      // Closes the store before the next link.
      store.finish();
    }
    assertTrue(failed.toString(), failed.length() == 0);
  }

  /** The event and buy-one-get-one links open the service's web page with the user's tokens. */
  @Test
  public void webLinksOpenTheirPagesWithTheUsersTokens() throws Exception {
    Activity main = Start.launch(true);
    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    // The event address is encoded into the url parameter; the page must load it unchanged apart
    // from the added query.
    String event = "https://www.app.example/event/spring";
    assertTrue(link(main, "eventpage?url=" + Uri.encode(event)) != null);
    Activity page = Start.next(main);
    assertTrue(page.toString(), page instanceof co.elvovik.webview.internal.SpoonWebViewActivity);
    Start.onScreen(page.getWindow().getDecorView(), page.getString(R.string.common_event));
    Uri url = Uri.parse(Shadows.shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    // With the query cleared the event address must remain, so tokens are appended, not
    // substituted.
    assertEquals(event, url.buildUpon().clearQuery().build().toString());
    // token carries the device key, and refresh_token the access key.
    assertEquals(auth.getDeviceKey(), url.getQueryParameter("token"));
    assertEquals(auth.getAccessKey(), url.getQueryParameter("refresh_token"));
    page.finish();

    assertTrue(link(main, "purchase_bogo") != null);
    page = Start.next(main);
    assertTrue(page.toString(), page instanceof co.elvovik.webview.internal.SpoonWebViewActivity);
    url = Uri.parse(Shadows.shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    // Only the path's end is fixed; the host is not compared.
    assertTrue(url.toString(), url.getPath().endsWith("/payment/event/bogo"));
    // This page takes user_id and auth_key, unlike the event page's token.
    assertEquals(String.valueOf(auth.getUserId()), url.getQueryParameter("user_id"));
    assertEquals(auth.getDeviceKey(), url.getQueryParameter("auth_key"));
    assertEquals(auth.getAccessKey(), url.getQueryParameter("refresh_token"));
  }
}
