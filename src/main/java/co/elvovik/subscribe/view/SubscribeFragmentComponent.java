package co.elvovik.subscribe.view;

/**
 * The object from generatedComponent() is cast to this type before injecting.
 */
public interface SubscribeFragmentComponent {

    /**
     * Injects the @Inject fields of the fragment.
     */
    void inject(MySubscriptionFragment fragment);
}
