// Stands in for kotlin's default CoroutineContext.plus (a shrunk static, not Glide).
package com.bumptech.glide;

import coroutine.context.ContextFolds;
import coroutine.context.CoroutineContext;
import coroutine.context.EmptyContext;

public final class e_2 {
    public static CoroutineContext G(CoroutineContext receiver, CoroutineContext context) {
        return context == EmptyContext.EMPTY ? receiver : (CoroutineContext) context.fold(receiver, ContextFolds.CONTEXT_COMBINER);
    }
}
