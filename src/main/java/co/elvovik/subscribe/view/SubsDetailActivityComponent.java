package co.elvovik.subscribe.view;

/**
 * The object from generatedComponent() is cast to this type before injecting.
 */
public interface SubsDetailActivityComponent {

    /**
     * Injects the @Inject fields of the activity.
     */
    void inject(SubsDetailActivity activity);
}
