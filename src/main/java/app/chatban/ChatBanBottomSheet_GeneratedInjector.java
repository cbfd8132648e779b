package app.chatban;

/**
 * Injection entry point for ChatBanBottomSheet, which FragmentInjectorBase exposes.
 */
public interface ChatBanBottomSheet_GeneratedInjector {
    void injectChatBanBottomSheet(ChatBanBottomSheet fragment);
}
