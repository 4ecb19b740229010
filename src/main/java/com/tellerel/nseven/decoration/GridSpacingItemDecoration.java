/*
 * Gives grid items equal gaps between columns, none at the outer edges, and topSpacing above every
 * row after the first.
 */
package com.tellerel.nseven.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int topSpacing;
    private int spacing;

    public GridSpacingItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // The column is taken as the position modulo spanCount, which matches the layout only when
        // every item takes one span.
        int column = pos % spanCount; // item column

        // Example with spanCount 3 and spacing 30: the three columns get left/right offsets of
        // 0/20, 10/10 and 20/0. Each inner gap is 20 + 10 = 30, because one column's right and the
        // next column's left always sum to spacing.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (pos >= spanCount) {
            outRect.top = topSpacing;
        }
    }
}
