/*
 * Fills the screen's two lists. onCreate parses a JSON array from a raw resource into VideoModel
 * items for the recycler view. onResume lists the folder given by VideoConstant into parallel path
 * and name arrays for the list view. The JSON is parsed once per activity instance, and the folder
 * is read again on every resume.
 */
package videostatus.music.mitronvideomaker;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import videostatus.music.mitronvideomaker.adapter.ItemRecyclerAdapter;
import videostatus.music.mitronvideomaker.adapter.VideoDownloadListAdapter;
import videostatus.music.mitronvideomaker.model.VideoModel;

/**
 * The app's one screen: the online videos above, the downloaded videos below.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The online videos come from the app's data file, res/raw/videos.json.
        List<VideoModel> videos = new ArrayList<>();
        try {
            // The \\A delimiter matches only the start of input, so next() returns the whole
            // stream as one token and JSONArray gets the complete file text.
            JSONArray array = new JSONArray(new Scanner(getResources().openRawResource(R.raw.videos), "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                // Each element must have the string keys vu, tu and vn, which are passed to
                // VideoModel in that order; a missing key makes getString throw JSONException.
                videos.add(new VideoModel(array.getJSONObject(i).getString("vu"), array.getJSONObject(i).getString("tu"),
                        array.getJSONObject(i).getString("vn")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ItemRecyclerAdapter(videos));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built again on each return, so a video downloaded meanwhile shows.
        File[] files = new File(VideoConstant.getStorageLocation()).listFiles();
        // Index i of paths and names refers to the same file, in the order listFiles gives.
        String[] paths = new String[files.length];
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getPath();
            names[i] = files[i].getName();
        }
        ((ListView) findViewById(R.id.download_list)).setAdapter(new VideoDownloadListAdapter(this, paths, names));
    }
}
