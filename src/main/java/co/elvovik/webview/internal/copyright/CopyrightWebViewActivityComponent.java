package co.elvovik.webview.internal.copyright;

public interface CopyrightWebViewActivityComponent {
  void injectCopyrightWebViewActivity(CopyrightWebViewActivity copyrightWebViewActivity);
}
