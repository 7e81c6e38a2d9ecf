/*
 * Drives MainActivity under Robolectric and checks the two lists, the download and share buttons,
 * and playback in the JCVideoPlayerStandard rows. start() puts Old.mp4 into the storage folder
 * before the activity is built, then keeps the first row of each list and that row's player. The
 * toast, download manager and activity shadows record what each click did. Playback runs on
 * ShadowMediaPlayer: media() must register a URL before it is played, and idle() moves the clock.
 */
package videostatus.music.mitronvideomaker;

import static android.view.View.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import videostatus.music.jcvideoplayer_lib.JCVideoPlayerStandard;
import videostatus.music.mitronvideomaker.CustomView.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Must equal the vu URL of the first entry in videos.json, since the first online row is
     * checked against it.
     */
    static final String DANCE = "http://localhost:8000/dance.mp4";
    MainActivity activity;
    ListView online, downloaded;
    View row, downloadedRow;
    JCVideoPlayerStandard player, downloadedPlayer;
    File old;

    @Before
    public void start() throws Exception {
        // Created before setup(), whose onResume must find it and list it as the only downloaded
        // row.
        old = new File(VideoConstant.getStorageLocation(), "Old.mp4");
        old.createNewFile();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The RecyclerView can be held as a ListView because the RecyclerView stub extends
        // ListView.
        online = activity.findViewById(R.id.recycler_view);
        downloaded = activity.findViewById(R.id.download_list);
        row = online.getChildAt(0);
        downloadedRow = downloaded.getChildAt(0);
        player = row.findViewById(R.id.videoplayer);
        downloadedPlayer = downloadedRow.findViewById(R.id.videoplayer);
    }

    @Test
    public void startListsOnlineAndDownloadedVideos() {
        // The fields are joined into one string so that a failure shows every mismatch at once: 3
        // online rows, then screen 1, the list screen.
        assertEquals("3 JCVideoPlayerStandardFresco " + DANCE + " 1 Dance", online.getCount() + " " + describe(player));
        assertEquals("1 JCVideoPlayerStandardShowTextureViewAfterAutoComplete " + old.getPath() + " 1 Old.mp4",
                downloaded.getCount() + " " + describe(downloadedPlayer));
    }

    String describe(JCVideoPlayerStandard p) {
        return p.getClass().getSimpleName() + " " + p.url + " " + p.currentScreen + " " + p.titleTextView.getText();
    }

    @Test
    public void downloadQueuesOnceAndShareNeedsTheFile() throws Exception {
        row.findViewById(R.id.share_video).performClick();
        assertEquals("First Download To Share", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.download_btn).performClick();
        assertEquals("Downloading....", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager downloads = shadowOf(activity.getSystemService(DownloadManager.class));
        File file = new File(VideoConstant.getStorageLocation() + "Dance.mp4");
        assertEquals("Dance " + Uri.fromFile(file), shadowOf(downloads.getRequest(0)).getTitle() + " " + shadowOf(downloads.getRequest(0)).getDestination());
        // ShadowDownloadManager downloads nothing, so the file is made here; the next click must
        // find it and queue no second request.
        file.createNewFile();
        row.findViewById(R.id.download_btn).performClick();
        assertEquals("This Video Already Downloaded ", ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloads.getRequestCount());
        row.findViewById(R.id.share_video).performClick();
        assertShared("Share Video!", "Dance.mp4");
    }

    @Test
    public void shareDownloadedVideo() {
        downloadedRow.findViewById(R.id.share_video).performClick();
        // Only the first 29 characters, the length of the expected prefix, are compared, so any
        // text may follow.
        assertEquals("Enjoy Video Status Collection", assertShared("Share via : ", "Old.mp4").getStringExtra(Intent.EXTRA_TEXT).substring(0, 29));
    }

    /**
     * Takes the chooser that the share started, unwraps its EXTRA_INTENT, and checks the chooser
     * title and the stream URI. Through the FileProvider stub, a file at external storage plus
     * /VideoStatus/Dance.mp4 keeps that tail and sits behind the authority and the root name
     * videos.
     */
    Intent assertShared(String title, String file) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(title + " content://videostatus.music.mitronvideomaker.provider/videos/VideoStatus/" + file,
                chooser.getCharSequenceExtra(Intent.EXTRA_TITLE) + " " + send.getParcelableExtra(Intent.EXTRA_STREAM));
        return send;
    }

    @Test
    public void playPauseToggleFullscreenAndComplete() {
        media(DANCE, 2000);
        player.startButton.performClick();
        assertEquals(VISIBLE, player.loadingProgressBar.getVisibility());
        idle(500);
        assertEquals(2, player.currentState);
        assertEquals(true, player.bottomProgressBar.getProgress() > 0);
        player.startButton.performClick();
        assertEquals(5, player.currentState);
        player.startButton.performClick();
        // The last state change showed the controls, so this click hides them. The start button
        // goes INVISIBLE, and because playback is not stopped the bottom progress bar shows.
        player.thumbImageView.performClick();
        assertEquals(VISIBLE + " " + INVISIBLE, player.bottomProgressBar.getVisibility() + " " + player.startButton.getVisibility());
        player.fullscreenButton.performClick();
        JCVideoPlayerStandard full = fullscreen();
        assertEquals("JCVideoPlayerStandardFresco 2 2 " + VISIBLE, full.getClass().getSimpleName() + " " + full.currentScreen + " "
                + full.currentState + " " + full.backButton.getVisibility());
        full.backButton.performClick();
        assertNull(fullscreen());
        player.fullscreenButton.performClick();
        fullscreen().fullscreenButton.performClick();
        assertNull(fullscreen());
        player.fullscreenButton.performClick();
        fullscreen().setUp(DANCE, 3, "Dance");
        assertEquals(VISIBLE + " " + INVISIBLE, fullscreen().tinyBackImageView.getVisibility() + " " + fullscreen().startButton.getVisibility());
        fullscreen().tinyBackImageView.performClick();
        player.fullscreenButton.performClick();
        // Plays the 2000 ms video past its end (500 + 2000 ms idled) while fullscreen is open.
        // Completion closes the fullscreen player, and the row ends in state 6 with its thumbnail
        // shown.
        idle(2000);
        assertNull(fullscreen());
        assertEquals(6 + " " + VISIBLE, player.currentState + " " + player.thumbImageView.getVisibility());
    }

    @Test
    public void onlyOneVideoPlaysAndTextureStaysAfterCompletion() {
        media(DANCE, 2000);
        media(old.getPath(), 1000);
        player.startButton.performClick();
        idle(100);
        // Starting a second player releases the first and resets it to state 0, because only one
        // video plays at a time.
        downloadedPlayer.startButton.performClick();
        assertEquals(0, player.currentState);
        idle(1500);
        // The 1000 ms video has completed, but this row class keeps its thumbnail GONE, even after
        // the controls are toggled.
        assertEquals(6 + " " + GONE, downloadedPlayer.currentState + " " + downloadedPlayer.thumbImageView.getVisibility());
        downloadedPlayer.onClickUiToggle();
        assertEquals(GONE, downloadedPlayer.thumbImageView.getVisibility());
    }

    @Test
    public void titleOnlyInFullscreenAndCompletionStaysInFullscreen() {
        JCVideoPlayerStandard title = new JCVideoPlayerStandardShowTitleAfterFullscreen(activity);
        title.setUp(DANCE, 1, "Dance");
        assertEquals(INVISIBLE, title.titleTextView.getVisibility());
        title.setUp(DANCE, 2, "Dance");
        assertEquals(VISIBLE, title.titleTextView.getVisibility());
        JCVideoPlayerStandard stay = new JCVideoPlayerStandardAutoCompleteAfterFullscreen(activity);
        stay.setUp(DANCE, 1, "Dance");
        media(DANCE, 1000);
        stay.startButton.performClick();
        stay.fullscreenButton.performClick();
        // With this class, completion in fullscreen leaves the fullscreen player open in state 6
        // instead of returning to the row.
        idle(1500);
        assertEquals(6, fullscreen().currentState);
    }

    void media(String url, int millis) {
        // Gives ShadowMediaPlayer a duration of millis and zero preparation delay for this URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    JCVideoPlayerStandard fullscreen() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        // A fullscreen player is added as the last child of the content view; any other last child
        // means none is open.
        return last instanceof JCVideoPlayerStandard ? (JCVideoPlayerStandard) last : null;
    }
}
