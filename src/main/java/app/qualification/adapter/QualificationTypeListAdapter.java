package app.qualification.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.ywy.qual_ywy.PictureYwyItem;
import com.ralvotro.ytt.bean.ywy.qual_ywy.QualYwyItemBean;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.b_2;
import app.adapter2.c_2;

/**
 * Same slot padding and grid as QualificationTypeAdapter, with the same item_qualification layout.
 */
public class QualificationTypeListAdapter extends b_2<QualYwyItemBean, c_2> {
    public QualificationTypeListAdapter(List<QualYwyItemBean> list) {
        super(R.layout.item_qualification, list);
    }

    private void setupPictureGrid(RecyclerView pic, QualYwyItemBean item) {

        List<PictureYwyItem> list = new ArrayList<>();
        // No pictures: creates qualifyTypeNumber blank slots that inherit isEdit from the item.
        if (CollectionUtils.isEmpty(item.qualifyPicture)) {
            for (int i = 0; i < item.qualifyTypeNumber; i++) {
                PictureYwyItem pict = new PictureYwyItem(item.isEdit);
                list.add(pict);
            }
        } else {
            // Pads up to qualifyTypeNumber, for example 2 pictures with a number of 4 gives 2
            // blanks; a longer list is kept whole.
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
        // The padded list replaces the bean's list, so later binds see the full slot count and the
        // grid edits the bean's items.
        item.qualifyPicture = list;

        GridLayoutManager layoutManager = new GridLayoutManager(x, 3);
        QualificationPictureAdapter parentAdapter = new QualificationPictureAdapter(list);
        pic.setAdapter(parentAdapter);
        pic.setLayoutManager(layoutManager);
        pic.setNestedScrollingEnabled(false);
    }

    @Override
    protected void r(c_2 holder, QualYwyItemBean item) {
        holder.l(R.id.tv_title, item.qualifyTypeName);

        setupPictureGrid(holder.e(R.id.rv_grid_view), item);
    }
}
