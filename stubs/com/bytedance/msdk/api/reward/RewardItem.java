// Stand-in for the GroMore ad SDK: the reward handed to onRewardVerify (carries nothing).
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
