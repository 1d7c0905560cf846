/*
 * Stand-in for the Pangle (CSJ) ad SDK: the description of one ad request. The stand-in uses only
 * the view height and the reward; the rest is accepted and ignored.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    float expressViewHeight;
    String rewardName;
    int rewardAmount;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        /**
         * Size in dp; a height of 0 or less lets the ad view wrap its content.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setAdloadSeq(int adloadSeq) {
            return this;
        }

        public Builder setPrimeRit(String primeRit) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
