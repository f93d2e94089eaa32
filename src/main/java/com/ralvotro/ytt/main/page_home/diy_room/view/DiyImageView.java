/*
 * Single-image block that is hidden from initView on and is only shown once setData gets a
 * non-empty image url, which is loaded through ImageUtils.loadLargeThumbnail.
 */
package com.ralvotro.ytt.main.page_home.diy_room.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.tools.ImageUtils;

public class DiyImageView extends BaseXViewGroup {
    public DiyImageView(Context context) {
        super(context);
    }

    public DiyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_diy_img;
    }

    private ImageView imageView;

    @Override
    public void initView() {
        super.initView();
        imageView = findViewById(R.id.diy_timg);
        setVisibility(GONE);
    }

    public void setData(String img) {
        // Null and empty urls both hide the view, so clearing the data also removes the block from
        // the layout.
        if (TextUtils.isEmpty(img)) {
            setVisibility(GONE);
        } else {
            ImageUtils.loadLargeThumbnail(imageView, img);
            setVisibility(VISIBLE);
        }
    }
}
