/*
 * Stand-in for the Pangle (CSJ) ad SDK: base of an app-made "not interested" dialog that an ad can
 * be given with TTNativeExpressAd.setDislikeDialog.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }
}
