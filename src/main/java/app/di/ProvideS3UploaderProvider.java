package app.di;

import checks.DaggerChecks;
import co.elvovik.server.S3Uploader;
import provision.ProvisionFactory;

public final class ProvideS3UploaderProvider implements ProvisionFactory {
   /**
    * Returns the controller's S3Uploader, passed through DaggerChecks.checkNotNull first.
    */
   public static S3Uploader provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getS3Uploader());
   }
}
