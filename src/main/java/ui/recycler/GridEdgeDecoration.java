package ui.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration for a grid. It sets left and right insets by column, a top inset on the first
 * row only, and a bottom inset on every item.
 */
public class GridEdgeDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    public GridEdgeDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);//获取Item的位置
        int column = position % spanCount;//获取Item所在列

        // Column 0 gets the full spacing on its left. With spanCount 3 and spacing 30, columns 0,
        // 1 and 2 get left/right insets of 30/20, 10/10 and 20/0.
        if (column == 0) {
            outRect.left = spacing - column * spacing / spanCount;
        } else {
            outRect.left = column * spacing / spanCount;
        }
        outRect.right = spacing - (column + 1) * spacing / spanCount;


        if (position < spanCount)//是第一行吗？
            outRect.top = spacing;

        outRect.bottom = spacing; // 每一行都添加下间隔
    }
}
