/*
 * Binds qualification rows with only a title and a three-column picture grid, without the
 * sample-image link that QualItemAdapter adds. The grid is padded to qualifyTypeNumber with blank
 * cells carrying the entry's isEdit flag. The padded list then replaces the entry's own list, so
 * QualPictureAdapter edits the entry's PictureItem objects.
 */
package app.qualification2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.qual.PictureItem;
import com.ralvotro.ytt.bean.min_bean.qual.QualItemBean;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class QualItemBasicAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<QualItemBean, com.chad.library.adapter.base.BaseViewHolder> {

    public QualItemBasicAdapter(List<QualItemBean> data) {
        super(R.layout.item_qualification, data);
    }

    /**
     * 设置图片Grid
     */
    private void setupPictureGrid(RecyclerView rvGridNumber, QualItemBean item) {

        // For example, two stored pictures and a number of 5 give those two plus three blanks, and
        // a null or empty list gives five blanks. Extra pictures beyond the number are all kept.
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
        // Each bind builds a fresh adapter and layout manager. Turning nested scrolling off keeps
        // the grid from scrolling apart from the outer list.
        rvGridNumber.setNestedScrollingEnabled(false);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, QualItemBean item) {
        // 设置标题
        helper.setText(R.id.tv_title, item.qualifyTypeName);
        // 设置图片Grid
        setupPictureGrid((RecyclerView) helper.getView(R.id.rv_grid_view), item);

    }
}
