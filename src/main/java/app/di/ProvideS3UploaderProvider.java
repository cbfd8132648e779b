package app.di;

import dagger.internal.Preconditions;
import co.elvovik.server.S3Uploader;
import dagger.internal.Factory;

public final class ProvideS3UploaderProvider implements Factory {
   private final AppModule controller;

   public ProvideS3UploaderProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public S3Uploader get() {
      return provide(controller);
   }

   /**
    * Returns the controller's S3Uploader, passed through Preconditions.checkNotNull first.
    */
   public static S3Uploader provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideS3Uploader());
   }
}
