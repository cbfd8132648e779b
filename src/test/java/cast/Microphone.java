package cast;

import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Stand-in for the device's microphone (a test's @Config shadow): Robolectric's recorder writes no
 * file. This one hears silence: stopping writes what it recorded, 16-bit mono samples of silence at
 * the rate set for as long as it ran, to the output file, whose duration the media framework reports.
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
  private long started;

  @Implementation
  @Override
  protected void start() {
    super.start();
    started = System.nanoTime();
  }

  @Implementation
  @Override
  protected void stop() {
    super.stop();
    long millis = (System.nanoTime() - started) / 1_000_000;
    int rate = getAudioSamplingRate() > 0 ? getAudioSamplingRate() : 8000;
    try {
      Files.write(Paths.get(getOutputPath()), new byte[(int) (millis * rate / 1000 * 2)]);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    ShadowMediaMetadataRetriever.addMetadata(getOutputPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
        Long.toString(millis));
  }
}
