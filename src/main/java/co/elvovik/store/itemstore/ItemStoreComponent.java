package co.elvovik.store.itemstore;

/**
 * The object from generatedComponent() is cast to this type before injecting.
 */
public interface ItemStoreComponent {

    /**
     * Injects the @Inject fields of the activity.
     */
    void inject(ItemStoreActivity activity);
}
