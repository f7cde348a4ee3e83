@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "UNCHECKED_CAST", "EXPOSED_RECEIVER_TYPE")

package app.lambdas

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import app.consumer.ConsumerViewModel
import app.invitation.SurpriseBagOrderViewModel
import app.payment.CheckoutViewModel
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import helpdesk.HelpdeskFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** modifier.then(other). */
internal fun Modifier.j(other: Modifier): Modifier = then(other)

/** A composed modifier's factory. */
internal val ComposedModifier.c get() = factory

// A pager's current page as a state `u`.
internal val PagerState.u: State<Int> get() = derivedStateOf { currentPage }

// Sizes and offsets packed in one long (x or width in the high 32 bits).
internal val IntSize.a: Long get() = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
/**
 * This packs the floats' raw bits, not their values: Offset(1f, 2f) gives 0x3F800000_40000000.
 */
internal val Offset.a: Long get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
internal fun Alignment.Vertical.a(size: Int, space: Int): Int = align(size, space)
internal fun Alignment.Horizontal.a(size: Int, space: Int, layoutDirection: LayoutDirection): Int = align(size, space, layoutDirection)
/**
 * Both longs hold the width in the high 32 bits and the height in the low 32 bits. For example,
 * 0x0000000A_00000014 is 10 by 20.
 */
internal fun Alignment.a(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
    val offset = align(IntSize((size shr 32).toInt(), size.toInt()), IntSize((space shr 32).toInt(), space.toInt()), layoutDirection)
    // The offset is packed the same way. y is masked, so a negative y does not spill into x.
    return (offset.x.toLong() shl 32) or (offset.y.toLong() and 0xffffffffL)
}

// The runtime's private snapshot bookkeeping that the compiled apply observers read (by reflection).
private fun recomposerField(name: String) = Recomposer::class.java.getDeclaredField(name).apply { isAccessible = true }
/**
 * These fields are read by name through reflection. A field missing from the runtime throws at
 * first read, and a null lock fails on `!!`.
 */
internal val Recomposer.b: Any get() = recomposerField("stateLock").get(this)!!
internal val Recomposer.r: kotlinx.coroutines.flow.MutableStateFlow<Recomposer.State>
    get() = recomposerField("_state").get(this) as kotlinx.coroutines.flow.MutableStateFlow<Recomposer.State>
internal val Recomposer.g: androidx.collection.MutableScatterSet<Any>
    get() = recomposerField("snapshotInvalidations").get(this) as androidx.collection.MutableScatterSet<Any>
/**
 * Invokes the private method as it is and returns its continuation to resume, or null.
 */
internal fun Recomposer.x(): kotlinx.coroutines.CancellableContinuation<Unit>? =
    Recomposer::class.java.getDeclaredMethod("deriveStateLocked").apply { isAccessible = true }
        .invoke(this) as kotlinx.coroutines.CancellableContinuation<Unit>?

/** Whether a state object was read by the reader of [kind] (1: a composition, 4: a snapshot flow). */
internal fun androidx.compose.runtime.snapshots.StateObjectImpl.c(kind: Int): Boolean =
    androidx.compose.runtime.snapshots.StateObjectImpl::class.java.declaredMethods
        .first { it.name.startsWith("isReadIn") }.apply { isAccessible = true }.invoke(this, kind) as Boolean

// A set of applied changes walked as an array of its values (c) up to its size (b).
internal val androidx.compose.runtime.collection.ScatterSetWrapper<*>.c: Array<Any?> get() = (this as Set<Any?>).toTypedArray()
/**
 * This is the set's size, and the array from [c] holds exactly this many values.
 */
internal val androidx.compose.runtime.collection.ScatterSetWrapper<*>.b: Int get() = size

// The screens' view models, read as viewModel() by the compiled bodies.
internal fun HelpdeskFragment.viewModel(): ConsumerViewModel = viewModel
internal fun FlashSalesItemActivity.viewModel(): CheckoutViewModel = viewModel
internal fun SurpriseBagOrderActivity.viewModel(): SurpriseBagOrderViewModel = viewModel

// The order view model's flows under the compiled screen's names: its loading state, its errors and its order.
internal val SurpriseBagOrderViewModel.uiState: Flow<Any?> get() = isLoading
internal val SurpriseBagOrderViewModel.events: Flow<Any?> get() = errors
internal val SurpriseBagOrderViewModel.order: Flow<Any?> get() = currentOrder

/** Whether the flash sale is reserved: once the checkout holds an order id. */
internal val CheckoutViewModel.isReserved: Flow<Any?> get() = orderIdStateFlow.map { it != null }

/** A feed element's tags: those of the item it sells. */
internal val com.app.tgtg.model.remote.item.response.BaseItemMnuV2.tags: List<com.app.tgtg.model.remote.item.ItemTagInfo>?
    get() = (this as? com.app.tgtg.model.remote.item.response.ItemMnuV2)?.item?.itemTags
