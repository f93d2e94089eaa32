/*
 * Shows one coupon passed as a serializable Intent extra: its name, title, formatted amount,
 * description and validity dates, plus a button that opens the goods list. The base activity's
 * hooks share the item and the view fields. onInitBundle reads the item, initListeners looks up
 * the views, afterViewCreated fills in the text and initData wires the button. afterViewCreated
 * needs both the item and the views to be set first.
 */
package com.ralvotro.ytt.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.min_bean.CouponItem;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsListActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.GoodsWordsFactory;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponDetailsActivity extends BaseXActivity {



	private TextView msgText;
	private TextView timeText;
	private TextView subText;
	private TextView titleText4;
	private TextView okButton;

	private CouponItem item;
	private TextView priceText;

	/**
	 * The key "CouponItem" must match the one read in onInitBundle; the item travels as a
	 * Serializable extra.
	 */
	public static void start(Context context, CouponItem item) {
		Intent intent = new Intent(context, CouponDetailsActivity.class);
		intent.putExtra("CouponItem" , item);
		context.startActivity(intent);
	}


	@Override
	protected void onInitBundle(Bundle bundle) {
		super.onInitBundle(bundle);
		setTopVisible(true);
		setTitle("");
		// Is null if the screen was started without the extra, and afterViewCreated uses it
		// without a check.
		item = (CouponItem)getIntent().getSerializableExtra("CouponItem");
	}

	@Override
	protected void afterViewCreated() {
		super.afterViewCreated();
		titleText4.setText(item.getName());
		if (TextUtils.isEmpty(item.getTitle())) {
			subText.setText("");
		} else {
			// A non-empty title is shown after a slash.
			subText.setText("/"+item.getTitle());
		}
		priceText.setText(MoneyFormatter.formatYuan(item.getDenomination()));
		msgText.setText(""+item.getDescription());
		// Equal start and end values show one date. Otherwise both are parsed with yyyy-MM-dd and
		// formatted again with the same pattern, and a parse failure shows the raw strings
		// instead.
		if (item.getUseEndDate().equals(item.getUseStartDate())) {
			timeText.setText("" + item.getUseStartDate());
		} else {
			try {
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
				Date date = sf.parse(item.getUseStartDate());
				Date date2 = sf.parse(item.getUseEndDate());
				timeText.setText("" + sf2.format(date) + "" + sf2.format(date2));
			} catch (Exception e) {
				timeText.setText("" + item.getUseStartDate() + "" + item.getUseEndDate());
			}
		}



	}

	@Override
	protected void initData() {

		super.initData();


		// Only onDebouncedClick is overridden; it opens the goods list with the default word set.
		okButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			protected void onDebouncedClick(View v) {
				GoodsListActivity.start(CouponDetailsActivity.this, "", GoodsWordsFactory.defaultWords());
			}
		});

	}

	@Override
	protected void initListeners() {
		super.initListeners();


		// Views are looked up in this hook, so it must run before afterViewCreated and initData,
		// which both use these fields.
		titleText4 = (TextView) findViewById(R.id.coup_title);
		priceText = (TextView) findViewById(R.id.coup_price);
		msgText = (TextView) findViewById(R.id.coup_msg);
		timeText = (TextView) findViewById(R.id.coup_time);
		subText = (TextView) findViewById(R.id.coup_text);
		okButton = (TextView) findViewById(R.id.coup_ok);


	}

	@Override
	protected int getContentLayoutId() {
		// Layout that the base activity inflates; it must contain every coup_ id looked up in
		// initListeners.
		return R.layout.activity_coupon_details;
	}


}
