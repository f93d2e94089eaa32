/*
 * Feeds a list of banner items to a pager. Each page inflates an image view and loads the item's
 * picture, using a default banner drawable as both placeholder and error image. The item is stored
 * as the view's tag, so a tap can hand it to the URL router.
 */
package homebanner;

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

/**
 * Description：主页广告
 */
public class HomeBannerAdapter extends IndicatorUtil implements View.OnClickListener {

    private Context context;
    //广告图
    private List<HomeItem> items;

    public HomeBannerAdapter(Context context, List<HomeItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View result = LayoutInflater.from(context).inflate(R.layout.item_viewpage_adv_1, container, false);
        ImageView imagView = (ImageView) result.findViewById(R.id.iv_img);

        // The base class maps the pager position to a list index. A negative index means there is
        // no item, so the page is neither added to the container nor returned.
        int index = getRealPosition(position);
        if (index >= 0) {
            //广告
            HomeItem item = items.get(index);
            ImageUtils.loadImageWithPlaceholder(imagView, item.getImg(), R.drawable.icon_default_banner_adv, R.drawable.icon_default_banner_adv);
            imagView.setTag(item);
            imagView.setOnClickListener(this);

            container.addView(result);
            return result;
        } else {
            return null;
        }
    }


    @Override
    public void onClick(View v) {
        try {
            // The tag set in instantiateItem is cast back, and any exception from the cast or from
            // opening the item is caught and ignored.
            UrlRouter.openItem(context, (HomeItem) v.getTag());
        } catch (Exception e) {
        }
    }
}
