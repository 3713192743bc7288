/*
 * Fetches the album list from the server when the view is created, replaces the albums stored in
 * SQLiteDBHelper with it, and shows it in a two-column grid. getAlbumData runs the Retrofit call
 * asynchronously. Only a successful reply with a non-null album table reaches the database and
 * setAlbumDataToGrid, which reads the albumList field the callback has just set. Failures and
 * empty replies are only logged, and the grid is left without an adapter.
 */
package com.norrenix.iffcoeventmanagement.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.activity.MainActivity;
import com.norrenix.iffcoeventmanagement.adapter.AlbumAdapter;
import com.norrenix.iffcoeventmanagement.database.SQLiteDBHelper;
import com.norrenix.iffcoeventmanagement.model.Album;
import com.norrenix.iffcoeventmanagement.model.AlbumResponse;
import com.norrenix.iffcoeventmanagement.retrofit.APIService;
import com.norrenix.iffcoeventmanagement.retrofit.ApiUtils;
import com.norrenix.iffcoeventmanagement.util.Constant;
import com.norrenix.iffcoeventmanagement.util.GalleryItemDecoration;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoGalleryAlbumFragment extends Fragment {

    private static String TAG = "PhotoGalleryAlbumFragment";
    RecyclerView recyclerView;
    List<Album> albumList;
    SQLiteDBHelper sqLiteDBHelper;
    MainActivity mainActivity;
    APIService mApiService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assigned here, after onCreateView has run. The callback and setAlbumDataToGrid use it,
        // and both run only once the reply has arrived.
        mainActivity = (MainActivity) getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_photo_gallery_album, container, false);

        // Records this screen in the shared Constant field as the one loaded.
        Constant.CURRENT_LOADED_FRAGMENT = Constant.FRAGMNET_PHOTO_GALLERY;

        recyclerView = (RecyclerView) view.findViewById(R.id.rvAlbum);

        // The request starts before the view is returned, and the grid is filled later, when the
        // reply reaches the callback.
        getAlbumData();

        return view;
    }

    public void getAlbumData() {

        mApiService = ApiUtils.getAPIService();

        // enqueue runs the request in the background and calls back on the main thread, so the
        // callback may touch views.
        Call<AlbumResponse> responseCall = mApiService.getAlbumList();

        responseCall.enqueue(new Callback<AlbumResponse>() {
            @Override
            public void onResponse(Call<AlbumResponse> call, Response<AlbumResponse> response) {
                // A reply that comes after the user left the app finds this screen detached from
                // it, and is dropped.
                if (getActivity() == null) {
                    return;
                }

                if (response.isSuccessful()) {

                    AlbumResponse albumResponse = response.body();

                    // A successful status can still come with a null body or no album table; in
                    // either case the reply is only logged.
                    if (albumResponse != null && albumResponse.getTblAlbum() != null) {

                        albumList = albumResponse.getTblAlbum();
                        sqLiteDBHelper = SQLiteDBHelper.getInstance(mainActivity.getApplicationContext());
                        // Old albums are removed before the new list is written.
                        sqLiteDBHelper.removeAllAlbum();
                        sqLiteDBHelper.addAllAlbums(albumList);
                        setAlbumDataToGrid();
                    } else {
                        Log.i(TAG, "null data");
                    }


                } else {
                    Log.i(TAG, "Error to get album data");
                }
            }

            @Override
            public void onFailure(Call<AlbumResponse> call, Throwable t) {
                Log.i(TAG, "failure");
            }
        });
    }


    /**
     * Must run after albumList is set, because it builds the adapter from that field.
     */
    public void setAlbumDataToGrid() {

        AlbumAdapter albumAdapter = new AlbumAdapter(mainActivity, albumList);
        recyclerView.setAdapter(albumAdapter);
        recyclerView.setHasFixedSize(true);

        // A span count of 2 puts the albums in two columns.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dim_2dp);
        recyclerView.addItemDecoration(new GalleryItemDecoration(spacingInPixels));


    }
}
