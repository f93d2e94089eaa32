/*
 * Shows one row per qualification type with its name and a nested three-column grid of picture
 * slots, backed by a new QualificationPictureAdapter on each bind.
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

public class QualificationTypeAdapter extends BaseQuickAdapter<QualYwyItemBean, BaseViewHolder> {
    public QualificationTypeAdapter(List<QualYwyItemBean> list) {
        super(R.layout.item_qualification, list);
    }

    private void setupPictureGrid(RecyclerView pic, QualYwyItemBean item) {

        List<PictureYwyItem> list = new ArrayList<>();
        // With no existing pictures every slot is a new empty one built from the row's isEdit
        // flag; a qualifyTypeNumber of 0 or less yields an empty grid.
        if (CollectionUtils.isEmpty(item.qualifyPicture)) {
            for (int i = 0; i < item.qualifyTypeNumber; i++) {
                PictureYwyItem pict = new PictureYwyItem(item.isEdit);
                list.add(pict);
            }
        } else {
            // Example: number 3 with 1 picture keeps it and adds 2 empty slots; with as many or
            // more pictures than the number, all are kept unpadded.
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
        // Storing the padded list on the bean means later binds find it full and add nothing, and
        // changes the picture adapter makes to slots stay on the bean.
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
