/*
 * Video player that keeps its thumbnail image hidden once playback has completed, both at
 * completion and whenever the controls are toggled in that state.
 */
package videostatus.music.mitronvideomaker.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import videostatus.music.jcvideoplayer_lib.JCVideoPlayerStandard;

public class JCVideoPlayerStandardShowTextureViewAfterAutoComplete extends JCVideoPlayerStandard {


    public JCVideoPlayerStandardShowTextureViewAfterAutoComplete(Context context) {
        super(context);
    }

    public JCVideoPlayerStandardShowTextureViewAfterAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // This runs after the base handling, so it overrides whatever visibility the base gave the
        // thumbnail.
        thumbImageView.setVisibility(View.GONE);
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        // 6 = playback auto-completed
        if (currentState == 6) {
            // Toggling the controls after completion would otherwise leave the thumbnail as the
            // base toggle set it.
            thumbImageView.setVisibility(View.GONE);
        }
    }
}
