/*
 * Implemented by the component object; it fills a NoticeActivity's fields.
 */
package co.elvovik.settings.notice;

public interface NoticeInjector {
  void injectNotice(NoticeActivity unsafeCastedGeneratedComponent);
}
