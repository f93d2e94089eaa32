/*
 * Binds one qualification entry per row. Each row gets a title, a sample-image link shown only
 * when the entry has a sample picture, and a nested three-column grid of picture cells backed by
 * QualPictureAdapter. Before the grid is built, the entry's picture list is padded with blank
 * cells up to qualifyTypeNumber and written back. As a result, the grid cells and the entry share
 * the same PictureItem objects.
 */
package app.qualification2;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.qual.PictureItem;
import com.ralvotro.ytt.bean.min_bean.qual.QualItemBean;
import com.ralvotro.ytt.module.goods.fragment.ImageFdPop;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class QualItemAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<QualItemBean, com.chad.library.adapter.base.BaseViewHolder> {

    public QualItemAdapter(List<QualItemBean> data) {
        super(R.layout.item_qualification, data);
    }

    /**
     * 设置图片Grid
     */
    private void setupPictureGrid(RecyclerView rvGridNumber, QualItemBean item) {

        // With qualifyTypeNumber 3 and one stored picture, the list becomes that picture plus two
        // blanks carrying the entry's isEdit flag. With four stored pictures and a number of 3,
        // all four are kept, and a null or empty list yields only blanks.
        List<PictureItem> pictures = new ArrayList<>();
        if (CollectionUtils.isEmpty(item.qualifyPicture)) {
            for (int i = 0; i < item.qualifyTypeNumber; i++) {
                PictureItem pp = new PictureItem(item.isEdit);
                pictures.add(pp);
            }
        } else {
            // 如果图片数量小于需要的数量，需要补齐
            if (item.qualifyTypeNumber > item.qualifyPicture.size()) {
                pictures.addAll(item.qualifyPicture);
                for (int i = 0; i < item.qualifyTypeNumber - item.qualifyPicture.size(); i++) {
                    PictureItem pp = new PictureItem(item.isEdit);
                    pictures.add(pp);
                }
            } else {
                pictures.addAll(item.qualifyPicture);
            }
        }

        //修改数据
        item.qualifyPicture = pictures;
        //创建grid布局
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        QualPictureAdapter numberAdapter = new QualPictureAdapter(pictures);
        rvGridNumber.setAdapter(numberAdapter);
        rvGridNumber.setLayoutManager(layoutManager);
        // Nested scrolling is off so the inner grid moves with the outer list instead of scrolling
        // on its own.
        rvGridNumber.setNestedScrollingEnabled(false);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, QualItemBean item) {
        // 设置标题
        helper.setText(R.id.tv_title, item.qualifyTypeName);
        // 设置示例图图标可见性
        helper.setGone(R.id.tv_shili, !TextUtils.isEmpty(item.picture));
        helper.getView(R.id.tv_shili).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                new ImageFdPop(QualItemAdapter.this.getContext(), item.picture).showPopup();
            }
        });
        // 设置图片Grid
        setupPictureGrid((RecyclerView) helper.getView(R.id.rv_grid_view), item);

    }
}
