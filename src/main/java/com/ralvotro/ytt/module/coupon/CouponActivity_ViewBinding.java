/*
 * Binds CouponActivity's views from a root view and wires their clicks. The constructor finds each
 * required view, casts it into the activity's field and gives four views a debouncing listener
 * that forwards to onViewClicked. It keeps its own references to those four views so unbind can
 * detach their listeners and clear the activity's fields. unbind works once; a second call throws.
 */
package com.ralvotro.ytt.module.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvotro.ytt.R;

public class CouponActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which also marks the binding as cleared.
	 */
	private CouponActivity target;

	private View viewMore;
	private View viewShare;
	private View viewReceive;
	private View viewBack;

	public CouponActivity_ViewBinding(final CouponActivity target, View source) {
		this.target = target;

		View view;
		// Throws if the id is missing from the layout; the quoted text names the field and method
		// in that error.
		view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
		target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
		viewMore = view;
		// The debouncing listener drops a second tap that arrives before the first has been
		// handled, so onViewClicked is not run twice for one double tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
		target.llBtnReceive = Utils.findRequiredViewAsType(source, R.id.ll_btn_receive, "field 'llBtnReceive'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_btn_receive, "field 'tvBtnReceive' and method 'onViewClicked'");
		target.tvBtnReceive = Utils.castView(view, R.id.tv_btn_receive, "field 'tvBtnReceive'", TextView.class);
		viewReceive = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.coupon_title_fx, "field 'coupon_title_fx' and method 'onViewClicked'");
		target.coupon_title_fx = Utils.castView(view, R.id.coupon_title_fx, "field 'coupon_title_fx'", LinearLayout.class);
		viewShare = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The back button has no field in the activity, only a click handler, so its view is held
		// here alone for unbinding.
		viewBack = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
		viewBack.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		CouponActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so that any later call fails at the null check above.
		this.target = null;

		target.ivBtnMore = null;
		target.tvTitleCenter = null;
		target.llBtnReceive = null;
		target.tvBtnReceive = null;
		target.coupon_title_fx = null;

		viewMore.setOnClickListener(null);
		viewMore = null;
		viewReceive.setOnClickListener(null);
		viewReceive = null;
		viewShare.setOnClickListener(null);
		viewShare = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
	}
}
