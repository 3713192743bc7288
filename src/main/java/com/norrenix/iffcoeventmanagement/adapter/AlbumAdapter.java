/*
 * Fills a RecyclerView with album names from a list of Album objects. Tapping an album's image
 * opens GalleryActivity, passing that album's name and id so the gallery can show its contents.
 */
package com.norrenix.iffcoeventmanagement.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.activity.GalleryActivity;
import com.norrenix.iffcoeventmanagement.model.Album;

import java.util.List;

public class AlbumAdapter  extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {

    private List<Album> albumList;
    private Context context;

    /**
     * Keeps a reference to the caller's list instead of a copy, and keeps the given context for
     * starting GalleryActivity from click handlers.
     */
    public AlbumAdapter(Context applContext , List<Album> albumList) {
        this.albumList = albumList;
        this.context = applContext;
    }

    @Override
    public AlbumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_album_item, parent, false);
        return new AlbumAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumAdapter.ViewHolder holder, int position) {
        final Album album = albumList.get(position);
        holder.textViewAlbumName.setText(album.getStrAlbumName());
        // Only the image is clickable, not the name text. The final album captured here fixes
        // which album each row opens.
        holder.imgViewAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGallery(album.getStrAlbumName(), album.getIntAlbumId());
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewAlbumName;
        private ImageView imgViewAlbum;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewAlbumName = (TextView) itemView.findViewById(R.id.txtViewAlbumName);
            imgViewAlbum = (ImageView) itemView.findViewById(R.id.imgviewAlbum);
        }
    }

    private void showGallery(String albumName, int albumId){
        Intent i = new Intent(context, GalleryActivity.class);
        i.putExtra("albumName",albumName);
        // The id is put as an int extra, so the receiving activity must read it with getIntExtra
        // under the key "albumID".
        i.putExtra("albumID",albumId);
        context.startActivity(i);
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
