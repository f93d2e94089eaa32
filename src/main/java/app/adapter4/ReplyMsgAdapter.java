/*
 * Renders chat replay messages, choosing between a goods notice, a red-packet notice and a plain
 * message by item type. Each branch sets the visibility of all three views, so recycled rows show
 * no leftovers. Plain messages are converted from full-width to half-width characters, then shown
 * as a coloured name followed by the text, with an icon before admin senders. The name colour
 * cycles through a shared list of colour strings by adapter position, and the nested span draws
 * that icon vertically centred in the line.
 */
package app.adapter4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.live_bean.XMsgBean;
import com.ralvotro.ytt.main.page_home.live.hv_play.tool.LivePlayManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReplyMsgAdapter extends BaseQuickAdapter<XMsgBean, BaseViewHolder> {

    public ReplyMsgAdapter(List<XMsgBean> list) {
        super(R.layout.re_play_msg, list);
    }


    //全角转半角的方法
    public static String toHalfWidth(String text) {
        // Converts the ideographic space 12288 to an ASCII space, and each full-width form from
        // 65281 to 65374 to its ASCII counterpart by subtracting 65248. For example, full-width
        // 'Ａ' (65313) becomes 'A' (65). Other characters pass through unchanged, and text must not
        // be null because toCharArray is called on it.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == 12288) { // 处理全角空格
                chars[i] = ' ';
            } else if (chars[i] > 65280 && chars[i] < 65375) { // 处理其他全角字符
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }

    @Override
    protected void convert(BaseViewHolder holder, XMsgBean item) {
        // In this library true means visible, so the top spacer shows only on the first row.
        holder.setGone(R.id.re_top_view, holder.getLayoutPosition() == 0);
        // 根据不同类型项显示不同布局
        switch (item.type) {
            case 1: // 商品数据
                holder.setGone(R.id.tv_msg, false);
                holder.setGone(R.id.cl_goods, true);
                holder.setGone(R.id.cl_red, false);
                holder.setText(R.id.tv_goods_user, item.name);
                holder.setText(R.id.tv_goods_name, item.goods_name);
                break;
            case 2: // 红包数据
                holder.setGone(R.id.tv_msg, false);
                holder.setGone(R.id.cl_goods, false);
                holder.setGone(R.id.cl_red, true);
                holder.setText(R.id.tv_red_user, item.name);
                break;
            default: // 普通消息
                holder.setGone(R.id.tv_msg, true);
                holder.setGone(R.id.cl_goods, false);
                holder.setGone(R.id.cl_red, false);
                TextView convertedTextView = holder.getView(R.id.tv_msg);
                // Concatenation makes both arguments non-null strings. The name keeps its
                // separator, while the message is trimmed.
                String convertedName = toHalfWidth(item.name + " :  ");
                String convertedMsg = toHalfWidth(item.msg + "").trim();
                if (item.owner == 2) { // 管理员消息
                    // 1. 创建带有占位符的文本
                    String fullText = "图 " + convertedName + convertedMsg;
                    SpannableString spannableString = new SpannableString(fullText);

                    // 2. 为图片显示设置ImageSpan
                    CenteredImageSpan imageSpan = new CenteredImageSpan(mContext, R.drawable.icon_zb_gly);
                    spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    // 3. 用户name需要颜色高亮
                    int nameStart = fullText.indexOf(convertedName);

                    // 设置颜色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(LivePlayManager.getInstance().tagColors.get(holder.getAdapterPosition() % LivePlayManager.getInstance().tagColors.size())));
                    // The colour index is adapter position modulo the size of tagColors; for
                    // example, position 7 with 5 colours uses index 2. tagColors must be non-empty
                    // and hold strings that Color.parseColor accepts.
                    spannableString.setSpan(colorSpan, nameStart, nameStart + convertedName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    convertedTextView.setText(spannableString);
                    // The base colour applies to the message part only, because the name's
                    // foreground span overrides it.
                    convertedTextView.setTextColor(mContext.getColor(R.color.C2));
                    convertedTextView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    // 普通用户消息处理
                    String fullText = convertedName + convertedMsg;
                    SpannableString spannableString = new SpannableString(fullText);
                    // Without the icon prefix the name opens the text, so nameStart is 0.
                    int nameStart = fullText.indexOf(convertedName);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(LivePlayManager.getInstance().tagColors.get(holder.getAdapterPosition() % LivePlayManager.getInstance().tagColors.size())));
                    spannableString.setSpan(colorSpan, nameStart, nameStart + convertedName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    convertedTextView.setText(spannableString);
                    convertedTextView.setTextColor(mContext.getColor(R.color.C2));
                    convertedTextView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                break;
        }
    }

    /**
     * An image span that centres its drawable vertically and reshapes the line metrics so the line
     * is as tall as the drawable.
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            // The offset is the line top plus half the space left beside the drawable. For
            // example, top 0, bottom 60 and drawable bottom 40 give 10. The bounds' bottom serves
            // as the height, so the bounds are taken to start at 0.
            Drawable drawable = getDrawable();
            // Save and restore keep the translation from affecting later drawing on the canvas.
            canvas.save();

            // 计算图片在行内垂直居中的偏移
            int transY = top + (bottom - top - drawable.getBounds().bottom) / 2;

            // 移动画布到文本居中位置
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end,
                           Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();

            // fm is null when only the width is queried, and then the line metrics are left as
            // they are.
            if (fm != null) {
                // 计算文本行的高度
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // 调整 drawable 的垂直位置
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                // The ascent and descent are set so the line spans exactly the drawable height.
                // For example, drawable 40 and font height 48 give top 8 and bottom 32, so ascent
                // -32 and descent 8 make a 40-pixel line.
                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }

            // The drawable's right bound is the advance width the span takes in the text.
            return rect.right;
        }
    }
}
