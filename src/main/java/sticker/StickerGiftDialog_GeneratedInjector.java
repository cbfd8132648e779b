package sticker;

/**
 * Injection entry point for StickerGiftDialog, which FragmentInjectorBase exposes.
 */
public interface StickerGiftDialog_GeneratedInjector {
    void injectStickerGiftDialog(StickerGiftDialog fragment);
}
