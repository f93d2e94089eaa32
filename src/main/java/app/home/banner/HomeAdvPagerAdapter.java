/*
 * Supplies home banner pages from a list of HomeItem. Each page is inflated from a layout, its
 * image is loaded from the item, and the item is stored as the image's tag. A click reads that tag
 * back and hands the item to UrlRouter, so onClick depends on the tag set in instantiateItem.
 * Clicks are throttled through one timestamp field that all pages share.
 */
package app.home.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.List;

import pager.IndicatorUtil;

public class HomeAdvPagerAdapter extends IndicatorUtil implements View.OnClickListener {
    private List<HomeItem> items;
    private Context context;

    public HomeAdvPagerAdapter(Context context, List<HomeItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_viewpage_base_adv, container, false);
        ImageView vImg = view.findViewById(R.id.iv_img);
        // The pager position is mapped through getRealPosition before indexing items. A negative
        // result skips the page, and no view is added to the container.
        int newPos = this.getRealPosition(position);
        if (newPos >= 0) {
            HomeItem item = items.get(newPos);
            ImageUtils.loadImage(vImg, item.getImg());
            // onClick casts this tag back to HomeItem to open it.
            vImg.setTag(item);
            vImg.setOnClickListener(this);
            container.addView(view);
            return view;
        } else {
            return null;
        }
    }

    /**
     * Time in milliseconds of the last accepted click. Every page's image shares it, because all
     * of them use this adapter as their listener. Starting at 0 lets the first click through.
     */
    long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        // ignore repeated clicks within two seconds
        if (System.currentTimeMillis() - lastClickTime > 2000) {
            // The time is stamped before routing, so a click arriving within 2000 ms of this one
            // is dropped. For example, clicks at t=5000 and t=6500 open the item only once.
            lastClickTime = System.currentTimeMillis();
            try {
                UrlRouter.openItem(context, (HomeItem) v.getTag());
            } catch (Exception e) {
            }
        }
    }
}
