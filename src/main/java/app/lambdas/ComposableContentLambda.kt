/*
 * Captures a composable's arguments in seven untyped slots and replays the call when invoked with
 * a composer and changed flags. Each constructor fixes a kind and a slot order. invokeComposable
 * switches on kind and casts each slot back to the parameter type it was stored for. It forwards
 * mFlags with bit 1 set through updateChangedFlags, together with mExtraFlags. invoke unboxes the
 * Function2 arguments, and each of its branches returns Unit.
 */
package app.lambdas

import animated.ScrollableContentHost
import animationcore.MutableTransitionState
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.order.Order
import androidx.compose.foundation.layout.ColumnScope
import functions.ComposableFunction3
import functions.ComposableFunction4
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ordercard.InvitationOverlay as InvitationCard
import ordercard.OrderCard as PickupCard
import runtime.ComposeUtils
import runtime.Composer
import runtime.MutableState

/**
 * Re-invokes one of several composables with the arguments it captured.
 * [kind] selects the composable; [mFlags] and [mExtraFlags] are passed on as its changed and default flags.
 */
@Suppress("UNCHECKED_CAST")
class ComposableContentLambda private constructor(
    val kind: Int,
    val mObject0: Any?,
    val mObject1: Any?,
    val mObject2: Any?,
    val mObject3: Any?,
    val mObject4: Any?,
    val mObject5: Any?,
    val mObject6: Any?,
    val mFlags: Int,
    val mExtraFlags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Kind 1: the slot order differs from the parameter order. Modifier goes to mObject1 and
     * transitionState to mObject2, matching the casts in invokeComposable's kind 1 branch.
     */
    constructor(
        scope: ColumnScope,
        transitionState: MutableTransitionState,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        label: String,
        content: ComposableFunction3,
        flags: Int,
        extraFlags: Int,
    ) : this(1, scope, modifier, transitionState, enter, exit, label, content, flags, extraFlags)

    /**
     * Kind 0: callback is stored in mObject2, contentCallback in mObject3 and alignment in
     * mObject4, which is how the kind 0 branch reads them back.
     */
    constructor(
        value: Any?,
        modifier: Modifier,
        callback: Function1<*, *>,
        alignment: Alignment,
        label: String,
        contentCallback: Function1<*, *>,
        content: ComposableFunction4,
        flags: Int,
        extraFlags: Int,
    ) : this(0, value, modifier, callback, contentCallback, alignment, label, content, flags, extraFlags)

    /**
     * The caller supplies kind here, so the slots must be filled in the order that kind's branch
     * casts them; for example, kind 2 expects a nullable Long, Boolean and Order first.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        action: Function0<*>?,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        flags: Int,
        extraFlags: Int,
        kind: Int,
    ) : this(kind, first, second, third, action, fifth, sixth, seventh, flags, extraFlags)

    /**
     * A slot holding the wrong type for the selected kind fails with a ClassCastException here,
     * not at construction.
     */
    fun invokeComposable(composer: Composer, changed: Int) {
        when (kind) {
            0 -> kotlin.jvm.internal.p_2.a(
                mObject0, mObject1 as Modifier, mObject2 as Function1<*, *>, mObject4 as Alignment,
                mObject5 as String, mObject3 as Function1<*, *>, mObject6 as ComposableFunction4,
                composer, ComposeUtils.updateChangedFlags(mFlags or 1), mExtraFlags,
            )
            1 -> ScrollableContentHost(
                mObject0 as ColumnScope, mObject2 as MutableTransitionState, mObject1 as Modifier,
                mObject3 as EnterTransition, mObject4 as ExitTransition, mObject5 as String,
                mObject6 as ComposableFunction3,
                composer, ComposeUtils.updateChangedFlags(mFlags or 1), mExtraFlags,
            )
            // Kind 2 casts mObject5 to a nullable callback, so a null there is accepted, while
            // mObject3 and mObject4 must be non-null functions.
            2 -> PickupCard(
                mObject0 as Long?, mObject1 as Boolean?, mObject2 as Order?, mObject3 as Function0<Unit>,
                mObject4 as Function0<Unit>, mObject5 as Function0<Unit>?, mObject6 as MutableState,
                composer, ComposeUtils.updateChangedFlags(mFlags or 1), mExtraFlags,
            )
            // The invitation may be null: the order card's overlay restarts through this kind for every order.
            else -> InvitationCard(
                mObject0 as Invitation?, mObject1 as Function0<Unit>, mObject2 as Function0<Unit>,
                mObject3 as Function0<Unit>, mObject4 as MutableState, mObject5 as MutableState,
                mObject6 as Function2<*, *, *>,
                composer, ComposeUtils.updateChangedFlags(mFlags or 1), mExtraFlags,
            )
        }
    }

    /**
     * p2 arrives boxed, so it is read through Number. Every kind, including any value above 2,
     * takes the same path into invokeComposable.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                invokeComposable(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
            1 -> {
                invokeComposable(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
            2 -> {
                invokeComposable(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
            else -> {
                invokeComposable(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
        }
    }
}
