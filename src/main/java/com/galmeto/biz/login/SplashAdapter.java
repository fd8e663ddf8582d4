/*
 * Supplies splash-screen rows inflated from item_splash to a RecyclerView. The item count is
 * Integer.MAX_VALUE, so scrolling never reaches an end. Binding sets nothing, so every row shows
 * the layout as it was inflated.
 */
package com.galmeto.biz.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.base.utils.ScreenUtils;

/**
 * 闪屏页面的列表适配器
 */
public class SplashAdapter extends RecyclerView.Adapter<SplashAdapter.ViewHolder> {

    private int screenWidth;

    public SplashAdapter(Context context) {
        // The screen width is read once, from the context passed in at construction.
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public SplashAdapter.ViewHolder onCreateViewHolder(ViewGroup p, int type) {
        View view = LayoutInflater.from(p.getContext()).inflate(R.layout.item_splash, p, false);
        return new SplashAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SplashAdapter.ViewHolder vh, int position) {

    }

    @Override
    public int getItemCount() {
        // Positions never map to any data, so every position up to this count is valid to bind.
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView background;

        public ViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.item_bg);
        }
    }
}
