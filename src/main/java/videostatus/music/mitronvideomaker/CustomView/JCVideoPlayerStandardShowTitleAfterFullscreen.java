/*
 * Video player that shows its title only in the fullscreen window and hides it in every other
 * screen mode, each time it is set up.
 */
package videostatus.music.mitronvideomaker.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import videostatus.music.jcvideoplayer_lib.JCVideoPlayerStandard;

public class JCVideoPlayerStandardShowTitleAfterFullscreen extends JCVideoPlayerStandard {

    public JCVideoPlayerStandardShowTitleAfterFullscreen(Context context) {
        super(context);
    }

    public JCVideoPlayerStandardShowTitleAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        // The visibility is set after the base setUp, so it always wins. INVISIBLE still keeps the
        // title's layout space, unlike GONE.
        super.setUp(url, screen, objects);
        // 2 = fullscreen window
        if (currentScreen == 2) {
            titleTextView.setVisibility(VISIBLE);
        } else {
            titleTextView.setVisibility(INVISIBLE);
        }
    }
}
