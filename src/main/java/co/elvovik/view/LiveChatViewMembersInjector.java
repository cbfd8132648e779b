package co.elvovik.view;

import app.api.RewardStickerDao;

import co.elvovik.chat.ChatManager;

/**
 * Static setters assign fields directly, so those fields must stay visible in this package.
 */
public final class LiveChatViewMembersInjector implements dagger.MembersInjector<LiveChatView> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(LiveChatView instance) {
    ((LiveChatViewComponent) instance.generatedComponent()).injectLiveChatView(instance);
  }

  public static void injectPresenter(LiveChatView instance, RewardStickerDao repo) {
    // No null check is made; a null repo is stored as is.
    instance.rewardStickerResRepo = repo;
  }

  public static void injectChatService(LiveChatView instance, ChatManager manager) {
    instance.chatMgr = manager;
  }
}
