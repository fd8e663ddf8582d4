/*
 * Toast creator plugged into ToastFactory. show rewrites some technical messages into Chinese text
 * or blanks them, inflates the custom toast layout and cancels the previous toast. It then shows
 * the new toast 200 ms later on the main thread, skipping empty messages. If anything throws, show
 * falls back to a plain system toast posted to the main thread. The other three methods build
 * their toast with a builder and show it at once.
 */
package com.galmeto.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quararen.toast.ToastFactory;
import com.quararen.toast.builder.IconToastBuilder;
import com.quararen.toast.builder.ViewToastBuilder;
import com.quararen.ut.AppCache;
import com.quararen.ut.MainThreadHelper;

public class MyToastImpl implements ToastFactory.ToastCreator {
    /**
     * The most recent toast from show, kept across calls so the next call can cancel it.
     */
    private Toast toast;
    private TextView tvMsg;

    @Override
    public Toast show(Context context, CharSequence message, int duration, int resId, int xOffset, int yOffset ) {
        try {
            // The checks run in order on the current text. Example: "Failed to connect to host",
            // lowercased, contains "failed to connect" and becomes the network-unavailable text.
            // The Chinese replacements match none of the later patterns, so no text is rewritten
            // twice.
            if (message.toString().toLowerCase().contains("failed to connect") || message.toString().contains("Unable to resolve host")) {
                message = "网络不可用，请检查你的网络设置";
            }
            // The first check is lowercased and looks for "time out"; the second is case-sensitive
            // and looks for "timeout". Example: "Read timeout" matches the second check.
            if (message.toString().toLowerCase().contains("time out") || message.toString().contains("timeout")) {
                message = "网络超时";
            }
            // Blanking the text suppresses the toast, because the isEmpty check below then skips
            // showing it.
            if (message.toString().toLowerCase().contains("attempt to invoke virtual method")) {
                message = "";
            }
            if (message.toString().contains("You cannot start a load for a destroyed activity")) {
                message = "";
            }
            View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
            tvMsg =  view.findViewById(R.id.tvMsg);
            // Cancelling the previous toast stops a fast series of calls from queueing one toast
            // after another.
            if (toast != null) {
                toast.cancel();
            }
            tvMsg.setText(message);
            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, xOffset, yOffset);
            toast.setView(view);
            toast.setDuration(duration);
            // An empty message still builds and returns a toast, but it is never shown.
            if(!TextUtils.isEmpty(message)){
                MainThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This reads the field when the runnable runs, not when it is posted. A
                        // second show within 200 ms makes both runnables show the newer toast.
                        toast.show();
                    }
                },200);

            }
        } catch (Exception e) {
            // Creating a toast needs a Looper, so the fallback toast is built and shown on the
            // main thread.
            final CharSequence text = message;
            MainThreadHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast = Toast.makeText(AppCache.getContext(), text, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }, 0);
        }
        // On the fallback path the field is set only when the posted runnable runs, so this
        // returns the previous toast, or null.
        return toast;
    }

    @Override
    public Toast showIcon(Context context, CharSequence charSequence, Drawable drawable, int i, int i1) {
        // A local toast that hides the field. It is shown at once and does not cancel the toast
        // that show is tracking.
        Toast toast = new IconToastBuilder(context)
                .setText(charSequence)
                .setIcon(drawable)
                .setDuration(i1)
                .setGravity(i)
                .build();
        toast.show();
        return toast;
    }

    @Override
    public Toast showLayout(Context context, int i, int i1, int i2, int i3, int i4) {
        Toast toast = new ViewToastBuilder(context)
                .setLayout(i)
                .setDuration(i1)
                .setGravity(i2)
                .setXOffset(i3)
                .setYOffset(i4)
                .build();
        toast.show();
        return toast;
    }

    @Override
    public Toast showView(Context context, View view, int i, int i1, int i2, int i3) {
        Toast toast = new ViewToastBuilder(context)
                .setView(view)
                .setDuration(i)
                .setGravity(i1)
                .setXOffset(i2)
                .setYOffset(i3)
                .build();
        toast.show();
        return toast;
    }
}
