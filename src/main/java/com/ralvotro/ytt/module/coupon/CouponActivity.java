/*
 * Hosts the coupon screen: it puts an ad fragment and a coupon list fragment into two containers
 * and shows a bulk-claim bar that the list fragment drives through updateReceiveButton. Back,
 * more, claim and share taps all go to onViewClicked. The claim branch sends the stored id list
 * and, on code 200, asks the list fragment to reload. The share branch loads a banner drawable as
 * a bitmap and passes it, with the session token, to a share helper. initPage binds the views
 * before setupViews reads them.
 */
package com.ralvotro.ytt.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.tools.ShareUtils;
import com.ralvotro.ytt.R;

import app.home.adv.BaseAdvFragment;
import app.api.ApiRequests;
import app.badge.UnreadBadge;
import app.dialog.ShortcutMenuDialog;

import callback.ResponseCallback;

import toast.ToastUtil;

import java.util.List;

public class CouponActivity extends BaseActivity {


	/**
	 * 更多
	 */
	@BindView(R.id.iv_btn_more)
	ImageView ivBtnMore;
	/**
	 * 弹出框
	 */
	private ShortcutMenuDialog morePopup;


	/**
	 * 中间标题
	 */
	@BindView(R.id.tv_title_center)
	TextView tvTitleCenter;


	@BindView(R.id.ll_btn_receive)
	LinearLayout llBtnReceive;
	@BindView(R.id.tv_btn_receive)
	TextView tvBtnReceive;
	@BindView(R.id.coupon_title_fx)
	LinearLayout coupon_title_fx;
	private BaseAdvFragment adFragment;
	/**
	 * Kept so that a successful bulk claim can call retryLoad on the same list instance that was
	 * added in setupViews.
	 */
	private CouponAllFragment couponFragment;

	/**
	 * Needs the ButterKnife-bound fields, so it may only run after bind. replace() swaps out any
	 * fragment already in each container, and committing both replacements in one transaction adds
	 * the ad and the list together.
	 */
	private void setupViews() {
		tvTitleCenter.setText("");
		findViewById(R.id.iv_btn_more).setVisibility(View.VISIBLE);
		task = new UnreadBadge(this, findViewById(R.id.iv_btn_more));

		adFragment = BaseAdvFragment.newInstance();
		couponFragment = CouponAllFragment.newInstance();

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_adv, adFragment)
				.replace(R.id.fragment_content, couponFragment)
				.commit();
	}


	/**
	 * Starts the screen with no extras; all content comes from the two fragments.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, CouponActivity.class));
	}

	@Override
	protected void initPage(Bundle savedInstanceState) {
		setContentView(R.layout.activity_coupon);
		// Bind must come after setContentView so the ids resolve, and before setupViews, which
		// writes to tvTitleCenter.
		ButterKnife.bind(this);
		setupViews();
	}

	/**
	 * Latest list pushed by the fragment; it is null until the first successful page load and is
	 * sent to claimCoupons exactly as stored.
	 */
	List<Integer> receivableIds;

	/**
	 * Stores the list even when the bar ends up hidden. For ids [3, 7, 12] the bar becomes visible
	 * and its text is built from the size, 3. A null or empty list sets it to GONE.
	 */
	public void updateReceiveButton(List<Integer> couponIds) {
		receivableIds = couponIds;
		if (couponIds != null && couponIds.size() > 0) {
			llBtnReceive.setVisibility(View.VISIBLE);
			tvBtnReceive.setText("" + receivableIds.size() + "");
		} else {
			llBtnReceive.setVisibility(View.GONE);
		}
	}

	@OnClick({R.id.iv_btn_back, R.id.iv_btn_more, R.id.tv_btn_receive, R.id.coupon_title_fx})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_btn_back:
				finish();
				break;
			case R.id.iv_btn_more:
				if (morePopup == null) {
					morePopup = new ShortcutMenuDialog(this);
				}
				morePopup.show();
				break;
			case R.id.tv_btn_receive:
				ApiRequests.claimCoupons(receivableIds)
						.submit(new ResponseCallback<ResponseData<String>>() {
							@Override
							public void onError(ERR err) {
								ToastUtil.show(CouponActivity.this, "");
							}

							@Override
							public void onSuccess(ResponseData<String> data) {
								// Only code 200 counts as success; any other code shows the
								// server's message and leaves the list as it is.
								if (data.getCode() == 200) {
									ToastUtil.show(CouponActivity.this, "");
									couponFragment.retryLoad();
								} else {
									ToastUtil.show(CouponActivity.this, data.getMessage());
								}
							}
						});
				break;
			//分享
			case R.id.coupon_title_fx:
				//目标：长宽为 350 像素的正方形
				Glide.with(MyApp.getInstance())
						.asBitmap()
						.override(350)
						.load(R.drawable.icon_activit_coupon_banner)
						.into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
								// Only onResourceReady is overridden, so if the image fails to
								// load nothing is shared.
								ShareUtils.shareMiniProgramToWeChat(CouponActivity.this, "", "", MyApp.getInstance().getSessionToken()+"", "",  resource);
							}
						});
				break;
		}
	}


}
