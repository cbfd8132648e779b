package app.util

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import co.elvovik.SpoonApplication
import java.io.File

class CropFileUtils {

    companion object {

        private val cropDirName = "Crop Image/"
        /**
         * Read once when the class is first used, so the application instance must already exist.
         */
        private val filesDirPath: String = "${SpoonApplication.appContext.filesDir}/"

        /**
         * 주어진 경로의 Directory의 모든 file 삭제. (비어있지 않은 sub directory는 남김)
         * @param fileOrDirectory directory path
         */
        fun deleteFolderFiles(fileOrDirectory: File) {
            // Deletes direct children only. A non-empty subdirectory fails to delete and stays,
            // and delete results are ignored. A non-directory does nothing.
            if (fileOrDirectory.isDirectory)
                try { fileOrDirectory.listFiles()?.map { it.delete() } }
                catch (e: SecurityException) {
                    Log.e("[APP_TAG]", "[FileUtils] deleteFolderFiles - failed: ${e.message}", e)
                }
        }

        /**
         * 앱 전용 저장공간의 `Crop Image` 디렉토리 내부 파일들 삭제 ({@link getOrCreateCropDir} 함수를 먼저 실행.)
         */
        fun clearCropDir() {
            // Creating the directory first means the clear always acts on an existing path.
            File(getOrCreateCropDir()).let {
                // clear cropped dir files
                deleteFolderFiles(it)
            }
        }

        /**
         * Returns seconds: a duration of "2500" ms gives 2.5. A null uri, a missing duration or
         * any exception gives 0.0.
         */
        fun getAudioDurationSec(uri: Uri?): Double {
            return try {
                uri?.let {
                    MediaMetadataRetriever().run {
                        try {
                            setDataSource(SpoonApplication.appContext, it)
                            (extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0) / 1000
                        } finally {
                            release()
                        }
                    }
                } ?: 0.0
            } catch (e: Exception) {
                Log.e("[APP_TAG]", "[FileUtils] getDurationSec - failed: ${e.message}", e)
                0.0
            }
        }

        /**
         * Unlike getAudioDurationSec, errors from setDataSource propagate to the caller.
         */
        fun getAudioDurationSecFromPath(filePath: String): Double {
            return MediaMetadataRetriever().run {
               setDataSource(filePath)
               (extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0) / 1000
            }
        }

        // Get local Crop Image directory or build one if it was not already existed:
        //  /data/data/pkg_name/files/Crop Image/
        fun getOrCreateCropDir(): String {
            File(filesDirPath, cropDirName).let { dir -> if (!dir.exists()) dir.mkdirs() }
            // The path ends with "/", so callers can append a file name directly.
            return "$filesDirPath$cropDirName"
        }

        /**
         * File is .mp3 지원하는 포멧
         * @param name file path
         */
        fun isMp3File(name: String?): Boolean {
            // Case-insensitive. A null or empty name gives false.
            return if (name.isNullOrEmpty()) false else name.lowercase().endsWith(".mp3")
        }

        fun isAudioFile(name: String) =
            when {
                name.isEmpty() -> false
                name.lowercase().let { it.endsWith(".m4a") || it.endsWith(".m4a1") || it.endsWith(".mp4") || it.endsWith(".mp3") } -> true
                else -> false
            }
    }
}
