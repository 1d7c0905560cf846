/*
 * Shows a fixed layout inside a dialog themed with R.style.Dialog; the class holds no state and
 * registers no listeners of its own.
 */
package com.miderix.pedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.miderix.pedometer.R;

public class SinghAndGetCoinDialog extends Dialog {

    public SinghAndGetCoinDialog(Context context) {
        super(context, R.style.Dialog);
    }

    protected void onCreate(Bundle savedInstanceStated) {
        super.onCreate(savedInstanceStated);
        setContentView(R.layout.dialog_singh_get_coin);
    }
}
