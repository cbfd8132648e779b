package co.elvovik.subscribe.view;

/**
 * The object from generatedComponent() is cast to this type before injecting.
 */
public interface MySubscriptionActivityComponent {

    /**
     * Injects the @Inject fields of the activity.
     */
    void inject(MySubscriptionActivity activity);
}
