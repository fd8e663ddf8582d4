/*
 * Dialog with three buttons that set the app environment through SwitchEnvHelper. The button for
 * the current environment is disabled when the dialog is built, and the dialog spans the full
 * screen width once it starts.
 */
package com.quararen.switchenv;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class EnvSwitchDialog extends Dialog implements View.OnClickListener {

    private Button devButton, betaButton, releaseButton;

    public EnvSwitchDialog(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.env_switch_dialog, null);
        devButton = contentView.findViewById(R.id.dev_btn);
        betaButton = contentView.findViewById(R.id.beta_btn);
        releaseButton = contentView.findViewById(R.id.release_btn);
        setContentView(contentView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setTitle("切换环境");
        devButton.setOnClickListener(this);
        betaButton.setOnClickListener(this);
        releaseButton.setOnClickListener(this);
        // The enabled states of the buttons are set only here, from the type read when the dialog
        // is built.
        EnvType envType = SwitchEnvHelper.getInstance().getEnvType();
        switch (envType) {
            case Dev:
                devButton.setEnabled(false);
                break;
            case Beta:
                betaButton.setEnabled(false);
                break;
            case Release:
            // Release shares the default branch with any other value.
            default:
                releaseButton.setEnabled(false);
                break;
        }
    }


    /**
     * A click changes the environment but leaves the dialog open; the change takes effect only if
     * the helper was initialized as enabled.
     */
    @Override public void onClick(View v) {
        if (v == devButton) {
            SwitchEnvHelper.getInstance().setEnvType(EnvType.Dev);
        } else if (v == betaButton) {
            SwitchEnvHelper.getInstance().setEnvType(EnvType.Beta);
        } else if (v == releaseButton) {
            SwitchEnvHelper.getInstance().setEnvType(EnvType.Release);
        }
    }

    /**
     * The window attributes are applied once the dialog starts, so the window spans the full width
     * and wraps its content height.
     */
    @Override protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
}
