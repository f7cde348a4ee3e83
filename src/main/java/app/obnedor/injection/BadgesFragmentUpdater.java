/*
 * Coroutine body that pushes a changed badge level from a Compose MutableIntState into the badges
 * view model. It holds the level captured when it was built; each run rereads the state and, only
 * when the value differs from that level, launches a BadgesLevelUpdate with the current value in
 * the view model's scope, returning Unit either way. invoke builds a fresh copy through create and
 * runs it at once, so each invocation has its own continuation.
 */
package app.obnedor.injection;

import androidx.compose.runtime.MutableIntState;
import androidx.lifecycle.ViewModelKt;

import com.app.tgtg.activities.badges.BadgesFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class BadgesFragmentUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Compared with the live state on each run; when they are equal nothing is launched.
     */
    public final int level;
    public final BadgesFragment fragment;
    public final MutableIntState levelState;

    /**
     * Fields are assigned after super(2, continuation); the 2 is the arity declared to
     * SuspendLambda, matching the two arguments of invoke (scope and continuation).
     */
    public BadgesFragmentUpdater(int level, BadgesFragment badgesFragment, MutableIntState levelState, Continuation continuation) {
        super(2, continuation);
        this.level = level;
        this.fragment = badgesFragment;
        this.levelState = levelState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BadgesFragmentUpdater(this.level, this.fragment, this.levelState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((BadgesFragmentUpdater) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutableIntState state = this.levelState;
        // Hand the new value to the view model once the state no longer matches the captured level.
        if (state.getIntValue() != this.level) {
            BadgesViewModel viewModel = this.fragment.getViewModel();
            // For example, a captured level of 2 with the state now at 3 launches an update
            // carrying 3.
            int currentLevel = state.getIntValue();
            viewModel.getClass();
            // launch returns without waiting, so this body finishes before the update runs; the
            // update belongs to the view model's scope rather than to this coroutine.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new BadgesLevelUpdate(viewModel, currentLevel, null));
        }
        return Unit.INSTANCE;
    }
}
