/*
 * Stand-in for the player library's JCVideoPlayerStandard, which no registry reached here serves:
 * a video player view on MediaPlayer and a TextureView, with only the members that the app uses.
 * States: 0 normal, 1 preparing, 2 playing, 5 paused, 6 auto-complete, 7 error. Screens: 1 list,
 * 2 fullscreen, 3 tiny window.
 */
package videostatus.music.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JCVideoPlayerStandard extends FrameLayout implements View.OnClickListener {
    /** The one player of the app and the view that shows it: only one video plays at a time. */
    static MediaPlayer mediaPlayer;
    static JCVideoPlayerStandard playing;

    public int currentState, currentScreen = 1;
    public String url;
    public Object[] objects;
    public ImageView startButton, fullscreenButton, thumbImageView, backButton, tinyBackImageView;
    public TextView titleTextView, currentTimeTextView;
    public ProgressBar bottomProgressBar, loadingProgressBar;
    public ViewGroup topContainer;
    TextureView textureView;
    /** The row that a fullscreen or tiny player hands its playback back to. */
    JCVideoPlayerStandard origin;
    boolean controlsShown;
    private final Runnable progressTick = this::showProgress;

    public JCVideoPlayerStandard(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        inflate(context, getLayoutId(), this);
        startButton = findViewById(R.id.start);
        fullscreenButton = findViewById(R.id.fullscreen);
        thumbImageView = findViewById(R.id.thumb);
        backButton = findViewById(R.id.back);
        tinyBackImageView = findViewById(R.id.back_tiny);
        titleTextView = findViewById(R.id.title);
        currentTimeTextView = findViewById(R.id.current);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        loadingProgressBar = findViewById(R.id.loading);
        topContainer = findViewById(R.id.layout_top);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                attachSurface();
            }

            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                return true;
            }

            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        ViewGroup surfaceContainer = findViewById(R.id.surface_container);
        surfaceContainer.addView(textureView);
        for (View view : new View[]{startButton, fullscreenButton, backButton, tinyBackImageView, thumbImageView, surfaceContainer}) {
            view.setOnClickListener(this);
        }
    }

    public int getLayoutId() {
        return R.layout.jc_layout_standard;
    }

    public void setUp(String url, int screen, Object... objects) {
        currentScreen = screen;
        this.objects = objects;
        if (objects.length > 0) {
            titleTextView.setText(objects[0].toString());
        }
        backButton.setVisibility(screen == 2 ? VISIBLE : GONE);
        tinyBackImageView.setVisibility(screen == 3 ? VISIBLE : INVISIBLE);
        fullscreenButton.setImageResource(screen == 2 ? R.drawable.jc_shrink : R.drawable.jc_enlarge);
        // Lists set their rows up again on each layout pass: the same URL keeps its playback.
        if (!url.equals(this.url)) {
            if (playing == this) {
                release();
            }
            this.url = url;
            setState(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == startButton && currentState == 2) {
            mediaPlayer.pause();
            setState(5);
        } else if (v == startButton && currentState == 5) {
            mediaPlayer.start();
            setState(2);
        } else if (v == startButton && currentState != 1) {
            prepare();
        } else if (v == fullscreenButton && currentScreen != 2) {
            startFullscreen();
        } else if (v == fullscreenButton || v == backButton || v == tinyBackImageView) {
            backToOrigin();
        } else if (v != startButton) {
            onClickUiToggle();
        }
    }

    void prepare() {
        if (playing != null) {
            JCVideoPlayerStandard other = playing;
            release();
            other.setState(0);
        }
        playing = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            playing.setState(2);
        });
        mediaPlayer.setOnCompletionListener(mp -> playing.onAutoCompletion());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> playing.onError());
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            setState(1);
            attachSurface();
        } catch (Exception e) {
            onError();
        }
    }

    boolean onError() {
        release();
        setState(7);
        return true;
    }

    static void release() {
        mediaPlayer.release();
        mediaPlayer = null;
        playing = null;
    }

    void setState(int state) {
        currentState = state;
        startButton.setImageResource(state == 2 ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        showControls(true);
        removeCallbacks(progressTick);
        post(progressTick);
    }

    void showProgress() {
        if (playing == this && currentState == 2) {
            int position = mediaPlayer.getCurrentPosition(), duration = mediaPlayer.getDuration();
            bottomProgressBar.setMax(duration);
            bottomProgressBar.setProgress(position);
            currentTimeTextView.setText(position / 1000 + " / " + duration / 1000 + " s");
            postDelayed(progressTick, 300);
        }
    }

    void showControls(boolean show) {
        controlsShown = show;
        int shown = show ? VISIBLE : INVISIBLE;
        boolean stopped = currentState != 2 && currentState != 5;
        setAllControlsVisible(shown, shown, shown, currentState == 1 ? INVISIBLE : shown, currentState == 1 ? VISIBLE : INVISIBLE,
                stopped ? VISIBLE : INVISIBLE, show || stopped ? INVISIBLE : VISIBLE);
    }

    public void setAllControlsVisible(int top, int time, int fullscreen, int start, int loading, int thumb, int bottomProgress) {
        topContainer.setVisibility(top);
        currentTimeTextView.setVisibility(time);
        fullscreenButton.setVisibility(fullscreen);
        startButton.setVisibility(start);
        loadingProgressBar.setVisibility(loading);
        thumbImageView.setVisibility(thumb);
        bottomProgressBar.setVisibility(bottomProgress);
    }

    public void onClickUiToggle() {
        showControls(!controlsShown);
    }

    /** In fullscreen, completion leaves fullscreen and the row completes. */
    public void onAutoCompletion() {
        if (currentScreen == 2 && origin != null) {
            backToOrigin();
            origin.onAutoCompletion();
        } else {
            onStateAutoComplete();
        }
    }

    public void onStateAutoComplete() {
        if (playing == this) {
            release();
        }
        bottomProgressBar.setProgress(bottomProgressBar.getMax());
        setState(6);
    }

    /** Opens a player of this same class over the whole activity, and hands it the playback. */
    void startFullscreen() {
        JCVideoPlayerStandard full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ((ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content)).addView(full);
        full.origin = this;
        full.setUp(url, 2, objects);
        handTo(full);
    }

    void backToOrigin() {
        if (origin != null) {
            ((ViewGroup) getParent()).removeView(this);
            handTo(origin);
        }
    }

    void handTo(JCVideoPlayerStandard to) {
        if (playing == this) {
            playing = to;
        }
        to.setState(currentState);
        to.attachSurface();
    }

    void attachSurface() {
        SurfaceTexture texture = textureView.getSurfaceTexture();
        if (playing == this && texture != null) {
            mediaPlayer.setSurface(new Surface(texture));
        }
    }
}
