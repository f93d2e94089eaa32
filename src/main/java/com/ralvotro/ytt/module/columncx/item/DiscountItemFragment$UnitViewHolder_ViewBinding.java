/*
 * A Butter Knife binder for the discount unit holder: the constructor looks up the required iv_img
 * image view in the given row view, and unbind does nothing.
 */
package com.ralvotro.ytt.module.columncx.item;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotro.ytt.R;

public class DiscountItemFragment$UnitViewHolder_ViewBinding implements Unbinder {
    public DiscountItemFragment$UnitViewHolder_ViewBinding(DiscountItemFragment$UnitViewHolder target, View view) {
        ImageView ivImg = Utils.findRequiredViewAsType(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
