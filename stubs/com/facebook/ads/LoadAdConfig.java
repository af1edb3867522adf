/*
 * Stand-in for Meta Audience Network (com.facebook.ads), an ad service that is not rebuilt here:
 * only the members the app calls. A load succeeds at once and showing reports shown, rewarded and
 * closed through the app's own listeners.
 */
package com.facebook.ads;

/** What a load is made with: the listener that hears of it, and for a rewarded video its reward data. */
public class LoadAdConfig {
    final AdListener listener;
    final RewardData rewardData;

    LoadAdConfig(AdListener listener, RewardData rewardData) {
        this.listener = listener;
        this.rewardData = rewardData;
    }

    public static class Builder {
        private AdListener listener;
        private RewardData rewardData;

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withRewardData(RewardData rewardData) {
            this.rewardData = rewardData;
            return this;
        }

        public LoadAdConfig build() { return new LoadAdConfig(listener, rewardData); }
    }
}
