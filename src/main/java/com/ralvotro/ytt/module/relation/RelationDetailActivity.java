/*
 * Shows a combination sale: a title from the start extras, a goods list fragment built with the
 * sale id, and the poster and description that the fragment hands back. onInitBundle sets the
 * provisional title. initListeners finds the header views before placing the fragment, because
 * setCombinationSaleInfo fills those views when the fragment reports the sale.
 */
package com.ralvotro.ytt.module.relation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.common.RelationDetail;
import com.ralvotro.ytt.tools.ImageUtils;

import app.relation.RelationGoodsFragment;

/**
 * 组合购详情: the combination sale's poster and description over its goods list.
 */
public class RelationDetailActivity extends BaseXActivity {

    private ImageView advImage;
    private TextView descText;

    public static void start(Context context, String id, String name) {
        Intent intent = new Intent(context, RelationDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_relation_detail;
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        String name = getIntent().getStringExtra("name");
        // A missing name gives an empty title until the sale info supplies one.
        setTitle(name == null ? "" : name);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        advImage = findViewById(R.id.iv_adv);
        descText = findViewById(R.id.tv_desc);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, RelationGoodsFragment.newInstance(getIntent().getStringExtra("id")))
                .commit();
    }

    /**
     * Called by RelationGoodsFragment with each page it loads.
     */
    public void setCombinationSaleInfo(RelationDetail.CombinationSaleInfoBean info) {
        if (info == null) {
            return;
        }
        // Each part is applied only when non-empty, so a later page without a name or picture
        // keeps what an earlier page set. The views are never hidden again.
        if (!TextUtils.isEmpty(info.getName())) {
            setTitle(info.getName());
        }
        if (!TextUtils.isEmpty(info.getAppAdvertisementPictureUrl())) {
            advImage.setVisibility(View.VISIBLE);
            ImageUtils.loadBanner(advImage, info.getAppAdvertisementPictureUrl());
        }
        if (!TextUtils.isEmpty(info.getDescription())) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(info.getDescription());
        }
    }
}
