package app.di;

import dagger.internal.Preconditions;
import co.elvovik.server.S3Uploader;
import dagger.internal.Factory;

public final class ProvideS3UploaderProvider implements Factory {
   /**
    * Returns the controller's S3Uploader, passed through Preconditions.checkNotNull first.
    */
   public static S3Uploader provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideS3Uploader());
   }
}
