/*
 * Lists qualification types, each row titled with its type name and holding a three-column grid of
 * picture slots built by a fresh QualificationPictureAdapter.
 */
package app.qualification.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.ywy.qual_ywy.PictureYwyItem;
import com.ralvotro.ytt.bean.ywy.qual_ywy.QualYwyItemBean;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class QualificationTypeListAdapter extends BaseQuickAdapter<QualYwyItemBean, BaseViewHolder> {
    public QualificationTypeListAdapter(List<QualYwyItemBean> list) {
        super(R.layout.item_qualification, list);
    }

    private void setupPictureGrid(RecyclerView pic, QualYwyItemBean item) {

        List<PictureYwyItem> list = new ArrayList<>();
        // An empty picture list becomes qualifyTypeNumber blank slots, each built from the row's
        // isEdit flag, and none if the number is 0 or below.
        if (CollectionUtils.isEmpty(item.qualifyPicture)) {
            for (int i = 0; i < item.qualifyTypeNumber; i++) {
                PictureYwyItem pict = new PictureYwyItem(item.isEdit);
                list.add(pict);
            }
        } else {
            // For instance 4 required and 1 present gives that picture plus 3 blanks; 2 required
            // and 3 present keeps all 3.
            if (item.qualifyTypeNumber > item.qualifyPicture.size()) {
                list.addAll(item.qualifyPicture);

                for (int i = 0; i < (item.qualifyTypeNumber - item.qualifyPicture.size()); i++) {
                    PictureYwyItem pict = new PictureYwyItem(item.isEdit);
                    list.add(pict);
                }
            } else {
                list.addAll(item.qualifyPicture);
            }
        }
        // The padded list replaces the bean's own, so the next bind adds no further blanks and
        // slot changes such as new urls are seen through the bean.
        item.qualifyPicture = list;

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        QualificationPictureAdapter parentAdapter = new QualificationPictureAdapter(list);
        pic.setAdapter(parentAdapter);
        pic.setLayoutManager(layoutManager);
        pic.setNestedScrollingEnabled(false);
    }

    @Override
    protected void convert(BaseViewHolder holder, QualYwyItemBean item) {
        holder.setText(R.id.tv_title, item.qualifyTypeName);

        setupPictureGrid(holder.getView(R.id.rv_grid_view), item);
    }
}
