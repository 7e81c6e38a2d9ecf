/*
 * RecyclerView adapter that shows VideoModel items as rows, each with an inline player, a
 * thumbnail loaded by Glide, and download and share buttons. Download hands the video URL to the
 * system DownloadManager with a file path built from the video name. Share looks for that same
 * path and offers the file only if it already exists on disk. The storage directory is held on the
 * adapter and filled in each time a view holder is created.
 */
package videostatus.music.mitronvideomaker.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import videostatus.music.jcvideoplayer_lib.JCVideoPlayerStandard;
import videostatus.music.mitronvideomaker.R;
import videostatus.music.mitronvideomaker.VideoConstant;
import videostatus.music.mitronvideomaker.model.VideoModel;

public class ItemRecyclerAdapter extends RecyclerView.Adapter<ItemRecyclerAdapter.ViewHolder> {
    /**
     * The list passed to the constructor is stored as is, not copied, so changes to it show up
     * after the adapter is notified.
     */
    public List<VideoModel> item_list;

    /**
     * Storage directory prefix for downloaded files. It is empty until the first view holder is
     * created.
     */
    String storageLocation = "" ;


    private Context context ;




    public ItemRecyclerAdapter(List<VideoModel> item_list){
        this.item_list=item_list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_des,parent,false);
        // Kept from the parent each time a row view is made.
        context = parent.getContext();

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Passes the item's getVn, getTu and getVu values as name, thumbnail URL and video URL.
        holder.setNameText(item_list.get(position).getVn(),item_list.get(position).getTu(),item_list.get(position).getVu());

    }

    @Override
    public int getItemCount() {
        return item_list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        private View mView ;
        private JCVideoPlayerStandard jcVideoPlayer ;
        private Button download_btn , share_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView ;
            // Every holder re-reads the storage location into the adapter's shared field.
            storageLocation = VideoConstant.getStorageLocation();

        }
        /**
         * Views are looked up again and listeners replaced on every bind. This way a recycled
         * row's buttons act on the current item's name and URL, not a previous one.
         */
        public void setNameText(final String name, final String thumbUrl, final String videoUrl){

            jcVideoPlayer = (JCVideoPlayerStandard) mView.findViewById(R.id.videoplayer);
            download_btn = (Button) mView.findViewById(R.id.download_btn) ;
            share_btn = (Button) mView.findViewById(R.id.share_video) ;

            // 1 = list screen mode
            jcVideoPlayer.setUp(videoUrl
                    , 1, name);

            // Glide loads the thumbnail URL straight into the player's thumbnail view.
            Glide.with(mView.getContext())
                    .load(thumbUrl)
                    .into(jcVideoPlayer.thumbImageView);


            download_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadVideo(name,videoUrl); //Our method to download video when download button is clicked
                }
            });

            share_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareVideo(name);
                }
            });




        }

        public void downloadVideo(String name, String linkUrl)
        {
            // The video name, with '/' as '_', becomes the file name: "a/b" gives storageLocation
            // + "a_b.mp4".
            File file = new File(storageLocation+name.replace('/', '_')+".mp4");
            // The on-disk check stops the same video from being queued twice once its file is
            // present.
            if (file.exists()){
                Toast.makeText(mView.getContext(),"This Video Already Downloaded ",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(mView.getContext(),"Downloading....",Toast.LENGTH_SHORT).show();



                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(linkUrl));
                request.setTitle(name);

                // Lets the media scanner index the finished file so it shows up in media apps.
                request.allowScanningByMediaScanner();

//Show the download notification, also after it completes
                DownloadManager downloadManager = (DownloadManager)mView.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


                // The destination is the same path that the existence check and share use, as long
                // as getStorageLocation returns the same prefix. A finished download can then be
                // shared.
                request.setDestinationUri(Uri.fromFile(new File(  VideoConstant.getStorageLocation() + name.replace('/', '_')+".mp4")));

//Start download
                downloadManager.enqueue(request);

            }
        }

        public void shareVideo(String name) {

            // Builds exactly the path that downloadVideo writes to, so sharing works only after a
            // download has completed.
            File file = new File(storageLocation+name.replace('/', '_')+".mp4");
            if (file.exists()) {

        
                Intent shareIntent= new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/mp4");
                // The authority string must match a FileProvider declared by the app.
                // getUriForFile throws if the file lies outside that provider's configured paths.
                Uri uri = FileProvider.getUriForFile(mView.getContext(), "videostatus.music.mitronvideomaker.provider", file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                mView.getContext().startActivity(Intent.createChooser(shareIntent, "Share Video!"));
            }
            else {
                Toast.makeText(mView.getContext(),"First Download To Share",Toast.LENGTH_SHORT).show();
            }
        }



    }

}
