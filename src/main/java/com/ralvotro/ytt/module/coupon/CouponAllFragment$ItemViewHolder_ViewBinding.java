/*
 * Fills the eleven view fields of the coupon list row holder from the row's root view and clears
 * them again on unbind. Each lookup uses findRequiredViewAsType, so a missing id or a view of the
 * wrong type throws during binding, and the message names the field. No listeners are set here;
 * the holder adds its own click listeners after binding.
 */
package com.ralvotro.ytt.module.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotro.ytt.R;

public class CouponAllFragment$ItemViewHolder_ViewBinding implements Unbinder {
	/**
	 * Null after unbind, so a second unbind fails the check below.
	 */
	private CouponAllFragment.ItemViewHolder target;

	public CouponAllFragment$ItemViewHolder_ViewBinding(CouponAllFragment.ItemViewHolder target, View source) {
		this.target = target;

		// Row area whose tap the holder treats as opening the details screen.
		target.couponLyout = Utils.findRequiredViewAsType(source, R.id.coupon_lyout, "field 'couponLyout'", ConstraintLayout.class);
		target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
		target.tvCill = Utils.findRequiredViewAsType(source, R.id.tv_cill, "field 'tvCill'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
		target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
		target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
		target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
		target.tvBtnReceive = Utils.findRequiredViewAsType(source, R.id.tv_btn_receive, "field 'tvBtnReceive'", TextView.class);
		target.tvBtnUser = Utils.findRequiredViewAsType(source, R.id.tv_btn_user, "field 'tvBtnUser'", TextView.class);
		target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
	}

	@Override
	public void unbind() {
		CouponAllFragment.ItemViewHolder target = this.target;
		// Guards against a second unbind on the same holder.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.couponLyout = null;
		target.tvMoney = null;
		target.tvCill = null;
		target.tvName = null;
		target.tvDate = null;
		target.tvInfo = null;
		target.ivLeft = null;
		target.ivRight = null;
		target.tvBtnReceive = null;
		target.tvBtnUser = null;
		target.ivStatus = null;
	}
}
