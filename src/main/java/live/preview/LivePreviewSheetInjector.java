package live.preview;

import account.manager.LiveInteractor;
import app.api.ServerConfig2;
import app.dao.LiveDao;
import app.events.EventBus;
import app.util.AppLogTracker;
import dagger.MembersInjector;

/**
 * Sets the injected fields of LivePreviewSheet one by one. Each field must be visible from this package.
 */
public final class LivePreviewSheetInjector implements MembersInjector<LivePreviewSheet> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(LivePreviewSheet instance) {
    ((LivePreviewSheet_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectLivePreviewSheet(instance);
  }

  public static void injectEventBus(LivePreviewSheet instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectServerRepo(LivePreviewSheet instance, ServerConfig2 liveSource) {
    instance.liveSource = liveSource;
  }

  public static void injectBlockDao(LivePreviewSheet instance, LiveDao blockDao) {
    instance.blockDao = blockDao;
  }

  public static void injectLogTracker(LivePreviewSheet instance, AppLogTracker sLogTracker) {
    instance.sLogTracker = sLogTracker;
  }

  public static void injectLiveUsecase(LivePreviewSheet instance, LiveInteractor liveUsecase) {
    instance.liveUsecase = liveUsecase;
  }
}
