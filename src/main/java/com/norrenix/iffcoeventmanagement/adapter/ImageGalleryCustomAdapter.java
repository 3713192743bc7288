/*
 * Shows gallery images in a RecyclerView, building each image's URL from the stored "websitelink"
 * prefix and the item's path. Each bind starts an ImageDownloaderTask for the row's ImageView, and
 * tapping an image opens FullScreenActivity with the same URL.
 */
package com.norrenix.iffcoeventmanagement.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.activity.FullScreenActivity;
import com.norrenix.iffcoeventmanagement.model.Image;
import com.norrenix.iffcoeventmanagement.util.Constant;

import java.util.List;

public class ImageGalleryCustomAdapter extends RecyclerView.Adapter<ImageGalleryCustomAdapter.ViewHolder> {
    private Context context;
    private List<Image> galleryList;

    public ImageGalleryCustomAdapter(Context applContext, List<Image> galleryList) {
        this.galleryList = galleryList;
        this.context = applContext;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_list_item_image_gallery, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SharedPreferences pr  = context.getSharedPreferences("IffcoPref",
                Context.MODE_PRIVATE);
        // The prefix is read from preferences on every bind, so a changed "websitelink" applies to
        // rows bound afterwards. For example, "host/" plus "img/a.jpg" gives "host/img/a.jpg", and
        // an empty prefix leaves the path alone.
        final String strPath = pr.getString("websitelink","") + galleryList.get(position).getStrPath();
        holder.img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // create new image downloader task
        if(holder.img!=null) {
            // A new download task starts on each bind, including when a recycled holder is bound
            // to another position.
            ImageDownloaderTask task = new ImageDownloaderTask(holder.img);
            //set image
            task.execute(strPath);
        }
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show full screen image
                Intent i = new Intent(context, FullScreenActivity.class);
                // The full-screen view receives the same combined URL, so it shows exactly the
                // image from this row.
                i.putExtra(Constant.INTENT_PARAM_URL, strPath);
                context.startActivity(i);
            }
        });
    }
    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    /**
     * The old list object is emptied before the adapter switches to the new list, so whoever still
     * holds the old list also sees it cleared. notifyDataSetChanged then rebinds every row.
     */
    public void refreshData(List<Image> imageListResult) {
        galleryList.clear();
        galleryList = imageListResult;
        notifyDataSetChanged();
    }
}
