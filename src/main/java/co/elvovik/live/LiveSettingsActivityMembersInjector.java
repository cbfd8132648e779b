package co.elvovik.live;

import co.elvovik.chat.ChatManager;

/**
 * Only chatMgr is set, so LiveSettingsActivity must keep that field non-private.
 */
public final class LiveSettingsActivityMembersInjector implements
    dagger.MembersInjector<LiveSettingsActivity> {
  /** Hands the instance to its component, which calls the setter below. */
  @Override
  public void injectMembers(LiveSettingsActivity instance) {
    ((LiveSettingsActivityInjector) instance.generatedComponent()).inject(instance);
  }

  public static void injectChatMgr(LiveSettingsActivity instance, ChatManager chatMgr) {
    instance.chatMgr = chatMgr;
  }
}
