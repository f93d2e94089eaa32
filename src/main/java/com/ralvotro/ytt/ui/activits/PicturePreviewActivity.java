/*
 * Shows one image in a zoomable PhotoView: start passes the image URL as the "url" extra, initPage
 * reads it back and loads it through ImageUtils with a default drawable, then sets the title. The
 * back button closes the screen.
 */
package com.ralvotro.ytt.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.photoview.PhotoView;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.tools.ImageUtils;

public class PicturePreviewActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.photo_view)
    PhotoView photoView;
    private String imageUrl;

    public static void start(Context context,String imageUrl){

        Intent intent  = new Intent(context,PicturePreviewActivity.class);
        intent.putExtra("url",imageUrl);
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        Intent intent = this.getIntent();
        // getStringExtra returns null when the activity is opened without the extra; the value
        // goes straight to the image loader.
        imageUrl = intent.getStringExtra("url");

    }

    private void initViews() {

        photoView = findViewById(R.id.photo_view);
        // The default icon is given for both drawable arguments of the cached load.
        ImageUtils.loadBitmapCached(PicturePreviewActivity.this,
                photoView,imageUrl,
                R.drawable.icon_img_default,R.drawable.icon_img_default);
        tvTitleCenter.setText("浏览");

    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picture);
        ButterKnife.bind(this);
        // Extras are read before initViews because the image load needs imageUrl.
        readIntentExtras();
        initViews();
    }

    @OnClick({R.id.iv_btn_back,R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }
}
