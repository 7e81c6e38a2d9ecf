/*
 * BaseAdapter for a list of downloaded video files, given as parallel arrays of file paths and
 * display names. Each row is a list-mode player, with its thumbnail loaded by Glide from the local
 * file, and a share button. The pager field picks the mode: at -1 every file is listed and shares
 * are wired up. Any other value reports a fixed count of four and sets no share listener.
 */
package videostatus.music.mitronvideomaker.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.bumptech.glide.Glide;

import java.io.File;

import videostatus.music.jcvideoplayer_lib.JCVideoPlayerStandard;
import videostatus.music.mitronvideomaker.R;

public class VideoDownloadListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Paths and names are read at the same index, so the two arrays are expected to line up entry
     * for entry.
     */
    private String[] FilePathStrings;
    private String[] FileNameStrings;
    private Bitmap bmThumbnail;
    private Glide glide;
    /**
     * -1 selects the full list mode. Other values switch to the fixed four-row mode in getCount
     * and getView.
     */
    int pager = -1;

    public VideoDownloadListAdapter(Context context, String[] filepath, String[] filename) {
        this.context = context;
        FilePathStrings = filepath;
        FileNameStrings = filename;
    }

    @Override
    public int getCount() {

        if (pager == -1) {
            return FilePathStrings.length;
        } else {
            // With pager not at -1, the count is four no matter how many paths were given.
            return 4;
        }

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // New row views get a holder stored as their tag. Recycled views return the same holder
        // through getTag.
        if (convertView == null) {
            holder = new ViewHolder();


            convertView = LayoutInflater.from(context).inflate(R.layout.download_videoview, null);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The player and share button are looked up again on every call, not only when the row is
        // first inflated.
        holder.jcVideoPlayer = (JCVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);
        holder.share = (Button) convertView.findViewById(R.id.share_video);

        if (pager == -1) {

            // 1 = list screen mode
            holder.jcVideoPlayer.setUp(FilePathStrings[position]
                    , 1, FileNameStrings[position]);
            System.out.println("check_Thumbnail" + bmThumbnail);

           // Glide decodes a frame from the local video path into the player's thumbnail,
           // center-cropped with a cross-fade.
           glide.with(convertView.getContext())
                    .load(FilePathStrings[position])
                    .centerCrop()
                    .crossFade()
                    .into(holder.jcVideoPlayer.thumbImageView);





            // A fresh listener is set on each getView. This keeps the captured position tied to
            // the row now shown.
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String filePath = FilePathStrings[position];
                    Intent shareIntent= new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    File media = new File(filePath);
                    // The file is exposed through the app's FileProvider authority, which the
                    // receiving app can read from the EXTRA_STREAM URI.
                    Uri uri = FileProvider.getUriForFile(context, "videostatus.music.mitronvideomaker.provider", media);
                    // Promotional text goes with the video as EXTRA_TEXT.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Enjoy Video Status Collection in This App\n"+"https://play.google.com/store/apps/details?id=com.example.statusapp");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri );
                    context.startActivity(Intent.createChooser(shareIntent, "Share via : "));

                }
            });






        } else {



            // Same player and thumbnail setup as the full-list branch, but no share listener is
            // set here.
            holder.jcVideoPlayer.setUp(FilePathStrings[position]
                    , 1, FileNameStrings[position]);

            glide.with(convertView.getContext())
                    .load(FilePathStrings[position])
                    .centerCrop()
                    .crossFade()
                    .into(holder.jcVideoPlayer.thumbImageView);



        }


        return convertView;
    }

    class ViewHolder {
        JCVideoPlayerStandard jcVideoPlayer;
        Button share;
    }

}
