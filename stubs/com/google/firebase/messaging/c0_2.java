// Stand-in for Firebase's success-listener adapter (obfuscated c0_2): hands a task's result to a function.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public class c0_2 implements OnSuccessListener<Object> {
    private final Function1<Object, Object> function;

    public c0_2(Function1<Object, Object> function, int kind) {
        this.function = function;
    }

    @Override
    public void onSuccess(Object result) {
        function.invoke(result);
    }
}
