/*
 * Declares the single call that sets a LiveChatView's members.
 */
package co.elvovik.view;

public interface LiveChatViewComponent {
  void injectLiveChatView(LiveChatView liveChatView);
}
