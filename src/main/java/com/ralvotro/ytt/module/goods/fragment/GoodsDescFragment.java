/*
 * Shows one goods' instructions as HTML. newInstance stores the goods id in the arguments and
 * onCreate reads it back. onCreateView inflates the layout once and starts the request. Only a 200
 * response with non-blank content shows GDelHtmlView and hides the empty text; any other outcome
 * leaves the layout as inflated.
 */
package com.ralvotro.ytt.module.goods.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.ResponseData;

import app.api.ApiRequests;
import callback.ResponseCallback;

/**
 * 说明书: the second tab of the goods detail, the goods' instructions as HTML.
 */
public class GoodsDescFragment extends Fragment {

    private View rootView;
    private GDelHtmlView htmlView;
    private TextView emptyText;
    /**
     * -1 when the arguments lack the key, and the field's default 0 when there are no arguments at
     * all.
     */
    private int goodsId;

    public static GoodsDescFragment newInstance(int goodsId) {
        Bundle args = new Bundle();
        GoodsDescFragment fragment = new GoodsDescFragment();
        args.putInt("goodsId", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            goodsId = args.getInt("goodsId", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so inflation and the request run
        // only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goods_desc, container, false);
            htmlView = rootView.findViewById(R.id.del_web);
            emptyText = rootView.findViewById(R.id.tv_empty);
            loadInstruction();
        }
        return rootView;
    }

    private void loadInstruction() {
        ApiRequests.getGoodsInstruction(goodsId, null).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> html) {
                // isEmpty rejects null and "", and the trimmed check also rejects content made
                // only of whitespace.
                if (html.getCode() == 200 && !TextUtils.isEmpty(html.getContent()) && !html.getContent().trim().isEmpty()) {
                    // The HTML string from the response is passed to setUrl as it was returned.
                    htmlView.setUrl(html.getContent());
                    htmlView.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }
}
