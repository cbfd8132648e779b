package co.elvovik.live;

import co.elvovik.chat.ChatManager;

/**
 * Only chatMgr is set, so LiveSettingsActivity must keep that field non-private.
 */
public final class LiveSettingsActivityMembersInjector implements
    dagger.MembersInjector<LiveSettingsActivity> {
  public static void injectChatMgr(LiveSettingsActivity instance, ChatManager chatMgr) {
    instance.chatMgr = chatMgr;
  }
}
