package videostatus.music.mitronvideomaker;

import android.os.Environment;

import java.io.File;

public class VideoConstant {

    /**
     * The app's own folder on external storage, made if missing, as a path ending in "/".
     */
    public static String getStorageLocation() {
        File folder = new File(Environment.getExternalStorageDirectory(), "VideoStatus");
        folder.mkdirs();
        // Ends in "/" so callers can append a file name directly, as in "Dance.mp4".
        return folder.getPath() + "/";
    }
}
