/*
 * Message center screen listing three message categories, system, demand and feedback, each with
 * an unread badge and latest title. After the view is created it shows a loading state and asks
 * HomeDataLoader for unread counts. The answer arrives through the event bus, which is why
 * isEventBusEnabled returns true, and it fills the badges. Tapping a row opens MsgItemActivity
 * with type 0, 1 or 2 for that category. initListeners only looks up views and initData attaches
 * the click handlers to them, so initListeners must run before initData.
 */
package com.ralvotro.ytt.main.page_min.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import app.badge.MessageCounts;
import app.event.Event;
import app.http.request.HomeDataLoader;

public class MsgActivity extends BaseXActivity {
    /**
     * Latest counts from the event bus; null until the first code 18 event arrives, and showCounts
     * reads it.
     */
    private MessageCounts msgInfo;
    private LinearLayout feedbackLayout, demandLayout, systemLayout;
    private TextView systemText,demandText,feedbackText;
    private TextView systemNum,demandNum,feedbackNum;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void onInitBundle(Bundle b) {
        super.onInitBundle(b);
        setTitle("消息通知");
    }
    @Override
    protected void initListeners() {
        super.initListeners();
        // Only finds views here; the click handlers are set in initData, which depends on these
        // fields already being filled.
        feedbackLayout = findViewById(R.id.msg_fk_lyout);
        demandLayout = findViewById(R.id.msg_qg_lyout);
        systemLayout = findViewById(R.id.msg_xt_lyout);
        systemText=findViewById(R.id.msg_xt_text);
        demandText=findViewById(R.id.msg_qg_text);
        feedbackText=findViewById(R.id.msg_fk_text);
        systemNum = findViewById(R.id.msg_xt_num);
        demandNum = findViewById(R.id.msg_qg_num);
        feedbackNum = findViewById(R.id.msg_fk_num);
    }
    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        requestMsgData();
    }
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
    private void requestMsgData() {
        // The loading state stays up until a code 19 event arrives; the counts themselves come
        // separately as code 18.
        showLoading();
        HomeDataLoader.getInstance().loadUnreadCount();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        feedbackLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                MsgItemActivity.startWithType(MsgActivity.this, 2);
            }
        });
        demandLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                MsgItemActivity.startWithType(MsgActivity.this, 1);

            }
        });
        systemLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                MsgItemActivity.startWithType(MsgActivity.this, 0);
            }
        });
    }

    @Override
    public void onEventBusCome(Event event) {
        super.onEventBusCome(event);
        int code = event.code;
        // 18 carries the unread counts, 19 ends the loading state
        if (code == 18) {
            // args[0] is cast to MessageCounts, so the sender must put the counts first.
            msgInfo = (MessageCounts) event.args[0];

            showCounts();

        } else if (code == 19) {
            hideLoading();
        }
    }
    /**
     * Applies the same rule to each category: a count above zero shows the badge with the count as
     * text and the category title, while zero or less hides the badge and clears the title. For
     * example, a system count of 3 shows a badge reading 3, and a count of 0 leaves no badge and
     * empty text.
     */
    private void showCounts(){
        if(msgInfo.getSystem().getNumber()>0){
            systemNum.setVisibility(View.VISIBLE);
            // Prefixing an empty string turns the int into text, avoiding setText(int), which
            // would treat the number as a resource id.
            systemNum.setText(""+msgInfo.getSystem().getNumber());
            systemText.setText(msgInfo.getSystem().getTitle());
        }
        else{
            systemNum.setVisibility(View.GONE);
            systemText.setText("");
        }
        if(msgInfo.getProposal().getNumber()>0){
            demandNum.setVisibility(View.VISIBLE);
            demandNum.setText(""+msgInfo.getProposal().getNumber());
            demandText.setText(msgInfo.getProposal().getTitle());
        }
        else{
            demandNum.setVisibility(View.GONE);
            demandText.setText("");
        }
        if(msgInfo.getFeedback().getNumber()>0){
            feedbackNum.setVisibility(View.VISIBLE);
            feedbackNum.setText(""+msgInfo.getFeedback().getNumber());
            feedbackText.setText(msgInfo.getFeedback().getTitle());
        }
        else{
            feedbackNum.setVisibility(View.GONE);
            feedbackText.setText("");
        }
    }
}
