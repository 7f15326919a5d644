// Stand-in for Xiaomi ad mediation's reward info (the mediation can't be had here).
package com.xiaomi.ad.mediation.rewardvideoad;

/** The reward given for watching a reward video. */
public class MMAdReward {
    public String name;
    public int amount;

    public MMAdReward(String name, int amount) {
        this.name = name;
        this.amount = amount;
    }
}
