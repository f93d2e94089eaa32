/*
 * Shows a home-page advertisement popup built from the HomeItem passed as its first parameter.
 * onParamsReceived stores that item. onInitFinished binds the picture and close views, loads the
 * item's image and sizes the picture to a 375:436 width-to-height ratio of the screen width.
 * initData then wires the two clicks: tapping the picture opens the item through UrlRouter and
 * closes the popup, and tapping the close icon only closes it.
 */
package com.ralvotro.ytt.main.page_home.home.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.PreciseMath;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ScreenUtils;
import com.ralvotro.ytt.tools.UrlRouter;

public class HomeAdvertisementPop extends BaseXPopup {


    private ImageView adImage;
    private HomeItem homeItem;
    private ImageView closeImage;


    @Override
    public void onParamsReceived(Object... params) {
        // The first parameter must be a HomeItem. An empty array throws
        // ArrayIndexOutOfBoundsException and any other type throws ClassCastException. The stored
        // item is read later, when the image loads and when the picture is tapped.
        homeItem = (HomeItem) params[0];
    }

    public HomeAdvertisementPop(Context context, Object... params) {
        super(context, 2, params);


    }

    @Override
    protected void initData() {
        super.initData();

        // Both listeners need adImage and closeImage, which onInitFinished assigns; if either is
        // still null, setOnClickListener throws NullPointerException.
        adImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                UrlRouter.openItem(getContext(), homeItem);
                dismissPopup();
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup();
            }
        });

    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();

        // Outside taps are turned off, so closing goes through the picture or close listeners
        // wired in initData.
        setOutSideDismiss(false);


        adImage = findViewById(R.id.pop_adv_img);
        closeImage = findViewById(R.id.pop_adv_cha);
        // DiskCacheStrategy.RESOURCE caches the decoded, transformed image rather than the raw
        // downloaded data.
        Glide.with(getContext())
                .load(ImageUtils.toGlideModel(homeItem.img))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(adImage);

        try {

            // 按 375:436 的宽高比设置图片高度
            int width = ScreenUtils.getScreenWidth(getContext());
            // Example: on a screen 1080 pixels wide, 1080 / 375 = 2.88, and 2.88 × 436 = 1255.68.
            // The int cast truncates that to 1255 pixels.
            int height = (int) PreciseMath.multiply(PreciseMath.divide2(width, 375.0, 2), 436.0);

            ViewGroup.LayoutParams layoutParams = adImage.getLayoutParams();
            layoutParams.height = height;
            adImage.setLayoutParams(layoutParams);
        } catch (IllegalAccessException e) {
            // If the math helpers throw, the height stays as the layout declares it and the popup
            // still shows.
            e.printStackTrace();
        }


    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_home_adv;
    }


}
