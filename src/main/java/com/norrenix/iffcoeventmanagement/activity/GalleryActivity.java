/*
 * Sets up a two-column image grid with an empty adapter, then asks the server for the full image
 * list. On a good reply every stored image is replaced with the server's copy. Only the stored
 * rows whose album matches the id from the intent are then shown. The server list is never shown
 * directly; it always passes through the database table first. Until that round trip ends, and on
 * any failure, the grid stays empty.
 */
package com.norrenix.iffcoeventmanagement.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.adapter.ImageGalleryCustomAdapter;
import com.norrenix.iffcoeventmanagement.database.SQLiteDBHelper;
import com.norrenix.iffcoeventmanagement.model.Image;
import com.norrenix.iffcoeventmanagement.model.ImageResponse;
import com.norrenix.iffcoeventmanagement.retrofit.APIService;
import com.norrenix.iffcoeventmanagement.retrofit.ApiUtils;
import com.norrenix.iffcoeventmanagement.util.GalleryItemDecoration;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the images of one album in a grid. The image list is fetched, stored, and then read back
 * for the album given under "albumID".
 */
public class GalleryActivity extends AppCompatActivity {
    private static String TAG = "GalleryActivity";
    private ImageGalleryCustomAdapter adapter;
    private int albumId;
    APIService mApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        setTitle(getIntent().getStringExtra("albumName"));
        // Falls back to 0 when the extra is absent, and the album filter then runs with 0.
        albumId = getIntent().getIntExtra("albumID", 0);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvGallery);
        // The grid's own size does not depend on its contents, so adapter changes need not
        // relayout the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dim_2dp);
        recyclerView.addItemDecoration(new GalleryItemDecoration(spacingInPixels));
        // Starts empty; refreshData swaps in the album's images once the fetch returns.
        adapter = new ImageGalleryCustomAdapter(this, new ArrayList<Image>());
        recyclerView.setAdapter(adapter);

        getImageList();
    }

    private void getImageList() {
        mApiService = ApiUtils.getAPIService();
        mApiService.getImageList().enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                if (response.isSuccessful() && response.body() != null
                        && response.body().getTblImageList() != null) {
                    SQLiteDBHelper sqLiteDBHelper = SQLiteDBHelper.getInstance(getApplicationContext());
                    // Delete before insert, so the table holds exactly the latest server list
                    // rather than adding duplicates on every visit.
                    sqLiteDBHelper.removeAllImages();
                    sqLiteDBHelper.addAllImages(response.body().getTblImageList());
                    // addAllImages closed the database, so it is opened again for the read.
                    sqLiteDBHelper = SQLiteDBHelper.getInstance(getApplicationContext());
                    adapter.refreshData(sqLiteDBHelper.getImagesByAlbumId(albumId));
                } else {
                    Log.i(TAG, "Error to get image list");
                }
            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                Log.i(TAG, "failure");
            }
        });
    }
}
