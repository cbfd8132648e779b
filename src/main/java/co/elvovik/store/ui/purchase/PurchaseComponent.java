package co.elvovik.store.ui.purchase;

/**
 * The object from generatedComponent() is cast to this type before injecting.
 */
public interface PurchaseComponent {

    /**
     * Injects the @Inject fields of the activity.
     */
    void inject(PurchaseActivity activity);
}
