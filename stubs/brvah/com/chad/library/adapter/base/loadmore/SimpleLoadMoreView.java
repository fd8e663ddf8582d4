// Stand-in for BRVAH 2.x (not served): only the members this app calls.
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A one-line text row: "加载中…", "加载失败，点击重试" or "没有更多了". */
public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public View createView(ViewGroup parent) {
        // This is a bare centred TextView. BRVAH's SimpleLoadMoreView inflates a layout with a
        // progress spinner, so loading here shows text only.
        TextView tv = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    @Override
    public void convert(View view) {
        TextView tv = (TextView) view;
        switch (getLoadMoreStatus()) {
            case STATUS_LOADING:
                tv.setText("加载中…");
                break;
            case STATUS_FAIL:
                tv.setText("加载失败，点击重试");
                break;
            case STATUS_END:
                tv.setText("没有更多了");
                break;
            default:
                tv.setText("");
                break;
        }
    }
}
