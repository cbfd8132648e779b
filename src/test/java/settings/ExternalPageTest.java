package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import co.elvovik.R;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import co.elvovik.webview.external.ExternalWebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** A link to another site on the service's web page opens in the app's external page viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ExternalPageTest extends LinkTests {
  @Test
  public void otherSitesLinkOpensTheExternalViewer() throws Exception {
    Activity main = Start.launch(true);
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    DeepLinkRouter.INSTANCE.handleSchemeDeepLink(
        Uri.parse("spooncast://deeplink/eventpage?url=" + Uri.encode("https://www.app.example/event/spring")));
    StartRunner.settle(1500);
    Activity page = Start.next(main);
    WebView web = page.findViewById(R.id.web_view);

    // the page's link to another site, as the web view hands it to the app's client
    String other = "https://www.other.example/rules";
    assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other));
    Activity external = Start.next(page);
    assertTrue(external.toString(), external instanceof ExternalWebViewActivity);
    assertEquals(other, Shadows.shadowOf((WebView) external.findViewById(R.id.webview)).getLastLoadedUrl());
    Start.inScreen(external.findViewById(R.id.btn_close));
    external.findViewById(R.id.btn_close).performClick();
    assertTrue(external.isFinishing());
  }
}
