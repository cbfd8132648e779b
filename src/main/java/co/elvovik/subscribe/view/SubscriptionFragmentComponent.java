package co.elvovik.subscribe.view;

/**
 * The object from generatedComponent() is cast to this type before injecting.
 */
public interface SubscriptionFragmentComponent {

    /**
     * Injects the @Inject fields of the fragment.
     */
    void inject(SubscribersFragment fragment);
}
