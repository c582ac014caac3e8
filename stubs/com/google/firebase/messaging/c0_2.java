// Stand-in for Firebase's success-listener adapter (obfuscated c0_2): hands a task's result to a function.
package com.google.firebase.messaging;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public class c0_2 implements OnSuccessListener<Object>, OnUserEarnedRewardListener {
    private final Function1<Object, Object> function;

    public c0_2(Function1<Object, Object> function, int kind) {
        this.function = function;
    }

    /** The reward listener a screen passes to a rewarded ad (kinds 18-20); the ad's own callback moves on. */
    public c0_2(Object owner, int kind) {
        this.function = null;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
    }

    @Override
    public void onSuccess(Object result) {
        function.invoke(result);
    }
}
