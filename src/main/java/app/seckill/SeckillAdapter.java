/*
 * Draws a row of flash-sale time slots, each with its time and a status label, and tracks one
 * selected slot. selectedPosition changes through setSelectedPosition or when a row is tapped.
 * Each change redraws every row, so the old selection loses its highlight. A tap also forwards the
 * row's position to the listener set with setOnItemClickListener.
 */
package app.seckill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.SeckillItem;

import java.util.List;

public class SeckillAdapter extends RecyclerView.Adapter<SeckillAdapter.SeckillViewHolder> {

    private Context context;
    private List<SeckillItem> items;
    /**
     * -1 means no slot is selected, since no adapter position equals it.
     */
    private int selectedPosition = -1;
    private OnSeckillItemClickListener onItemClickListener;
    public SeckillAdapter(Context context, List<SeckillItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public SeckillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activit_seckill_title, parent, false);
        return new SeckillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SeckillViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnSeckillItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    class SeckillViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView timeText;
        private TextView statusText;

        private LinearLayout statusBackground;

        /**
         * Position recorded at bind time and read back by onClick.
         */
        private int position;

        public SeckillViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            statusText = itemView.findViewById(R.id.tv_status);
            statusBackground = itemView.findViewById(R.id.tv_status_bg);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            this.position = position;
            SeckillItem item = items.get(position);
            timeText.setText(item.getTime());

            // 设置状态文字
            switch (item.getStatus()) {
                // Status 0 shows ended, 1 in progress and 2 starting soon.
                case 0:
                    statusText.setText("已结束");
                    break;
                case 1:
                    statusText.setText("抢购中");
                    break;
                case 2:
                    statusText.setText("即将开始");
                    break;
            }

            // 设置选中状态样式
            if (selectedPosition == position) {
                // Both branches set the same four properties, so a recycled holder never keeps the
                // styling of its previous row.
                statusText.setTextColor(context.getColor(R.color.C7));
                statusText.setBackgroundResource(R.drawable.bg_seckill_title); // 选中背景
                timeText.setTextColor(context.getColor(R.color.C8));
                statusBackground.setBackgroundResource(R.drawable.icon_radius_c0_100dp); // 选中背景
            } else {
                statusText.setTextColor(context.getColor(R.color.C2)); // 未选中文字颜色
                statusText.setBackgroundColor(context.getColor(R.color.C7)); // 未选中背景
                timeText.setTextColor(context.getColor(R.color.C2)); // 未选中文字颜色
                statusBackground.setBackgroundColor(context.getColor(R.color.C7)); // 未选中背景
            }
        }

        @Override
        public void onClick(View v) {
            // Writes the adapter's selectedPosition directly, since the holder is an inner class,
            // and requests a redraw of all rows before the listener is notified.
            selectedPosition = position;
            notifyDataSetChanged();
            // 通知点击监听
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        }
    }

    /**
     * Callback that receives the adapter position of the tapped slot.
     */
    public interface OnSeckillItemClickListener {
        void onItemClick(int position);
    }
}
