/*
 * Gives every RecyclerView item equal insets on all four sides.
 */
package com.norrenix.iffcoeventmanagement.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same spacing, in pixels, around each item of a list or grid.
 */
public class GalleryItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public GalleryItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up between neighbours: with spacing 8, two adjacent items sit 16 pixels
        // apart, while the outer edges get 8.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
