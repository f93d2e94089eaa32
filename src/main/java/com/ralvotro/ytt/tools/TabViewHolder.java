/*
 * Wraps the tab name TextView of one tab item view and applies its text, size, selected state and
 * fake bold drawing.
 */
package com.ralvotro.ytt.tools;

import android.view.View;
import android.widget.TextView;

import com.ralvotro.ytt.R;

public class TabViewHolder {

    TextView tabNameView;

    public TabViewHolder(View itemView) {
        tabNameView = itemView.findViewById(R.id.tv_tab_name);
    }

    public void setSelectedAndBold(boolean isSelected, boolean isBold) {
        tabNameView.setSelected(isSelected);
        tabNameView.getPaint().setFakeBoldText(isBold);
    }

    public void setTitle(String tabName) {
        tabNameView.setText(tabName);
    }

    /**
     * TextView treats this plain size as scaled sp units.
     */
    public void setTitleSize(int size) {
        tabNameView.setTextSize(size);
    }
}
