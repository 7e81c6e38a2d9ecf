/*
 * Video player variant with its own layout resource, which binds its title, progress, loading and
 * back views from that layout. On setup it shows the title and sets the fullscreen icon and back
 * buttons by screen mode. In the tiny window it hides every control except the small back button.
 * Its init binds views that setUp later uses, so setUp relies on init having run first.
 */
package videostatus.music.mitronvideomaker.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import videostatus.music.jcvideoplayer_lib.JCVideoPlayerStandard;
import videostatus.music.mitronvideomaker.R;

public class JCVideoPlayerStandardFresco extends JCVideoPlayerStandard {

    public JCVideoPlayerStandardFresco(Context context) {
        super(context);
    }

    public JCVideoPlayerStandardFresco(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // The base init runs first, so the layout is in place before the view lookups below. Both
        // back buttons send clicks to this player's own click handler.
        super.init(context);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progress);
        titleTextView = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        tinyBackImageView = (ImageView) findViewById(R.id.back_tiny);

        backButton.setOnClickListener(this);
        tinyBackImageView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout resource for this player variant, which must contain every id looked
        // up in init.
        return R.layout.layout_standard_fresco;
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // With no extra objects, the title and the screen-specific controls are left as the base
        // setUp set them. Otherwise the first object's toString becomes the title.
        if (objects.length == 0) {
            return;
        }
        titleTextView.setText(objects[0].toString());
        // screen modes: 1 = list, 2 = fullscreen, 3 = tiny window
        if (currentScreen == 2) {
            fullscreenButton.setImageResource(R.drawable.jc_shrink);
            backButton.setVisibility(View.VISIBLE);
            tinyBackImageView.setVisibility(INVISIBLE);
        } else if (currentScreen == 1) {
            fullscreenButton.setImageResource(R.drawable.jc_enlarge);
            backButton.setVisibility(GONE);
            tinyBackImageView.setVisibility(INVISIBLE);
        } else if (currentScreen == 3) {
            tinyBackImageView.setVisibility(View.VISIBLE);
            // The tiny window hides all seven controls passed here, leaving only the small back
            // button visible.
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE);
        }
    }
}
