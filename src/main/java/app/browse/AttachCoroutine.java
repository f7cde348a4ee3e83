/*
 * A two-argument suspend lambda that asks its BrowseFragment to update its current fragment,
 * passing true and 2. invoke builds a fresh copy through create, bound to the given continuation,
 * and runs it at once with Unit, so no state carries over between calls.
 */
package app.browse;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AttachCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BrowseFragment owner;

    public AttachCoroutine(BrowseFragment browseFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = browseFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AttachCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AttachCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before the fragment is touched.
        ResultKt.throwOnFailure(result);
        BrowseFragment.updateCurrentFragmentDefault(this.owner, true, 2);
        return Unit.INSTANCE;
    }
}
