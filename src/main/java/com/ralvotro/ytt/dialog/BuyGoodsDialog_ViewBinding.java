/*
 * Looks up the required iv_img ImageView in the source view for a BuyGoodsDialog, with ButterKnife
 * throwing if that view is absent or is not an ImageView; unbind has nothing to clear.
 */
package com.ralvotro.ytt.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotro.ytt.R;

public class BuyGoodsDialog_ViewBinding implements Unbinder {

  public BuyGoodsDialog_ViewBinding(BuyGoodsDialog target, View source) {
    ImageView ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
