/*
 * Stand-in for the Pangle (CSJ) ad SDK: the built-in "not interested" popup of an ad.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
