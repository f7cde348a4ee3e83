package statelambdas

import androidx.compose.runtime.MutableState

/** A callback resetting [state] as [app.invitation.ResetFlagAction]'s [variant] says (10: false, 8: no voucher shown). */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun StateResetLambda(state: MutableState<*>, variant: Int): () -> Unit = app.invitation.ResetFlagAction(state as MutableState<Any?>, variant)
