/*
 * Video player that changes what happens when playback finishes while it is in the fullscreen
 * window; in every other screen mode the inherited completion handling runs unchanged.
 */
package videostatus.music.mitronvideomaker.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import videostatus.music.jcvideoplayer_lib.JCVideoPlayerStandard;

public class JCVideoPlayerStandardAutoCompleteAfterFullscreen extends JCVideoPlayerStandard {

    public JCVideoPlayerStandardAutoCompleteAfterFullscreen(Context context) {
        super(context);
    }

    public JCVideoPlayerStandardAutoCompleteAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAutoCompletion() {
        // 2 = fullscreen window
        if (currentScreen == 2) {
            // Fullscreen only moves the player into its auto-complete state and skips the rest of
            // the base completion handling.
            onStateAutoComplete();
        } else {
            super.onAutoCompletion();
        }
    }

}
