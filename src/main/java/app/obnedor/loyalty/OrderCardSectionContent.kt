/*
 * Returns a restart lambda that calls BrandingSection again with the captured order, flags, time,
 * share, copy and remind callbacks and state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.obnedor.loyalty

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import com.app.tgtg.model.remote.order.Order
import ordercard.BrandingSection

/**
 * The lowest changed bit is set before updateChangedFlags; default passes unchanged, and the
 * runtime's Int argument is ignored.
 */
fun OrderCardSectionContent(
    order: Order,
    enabled: Boolean,
    showLogos: Boolean?,
    time: Long?,
    onShare: (() -> Unit)?,
    onCopy: (() -> Unit)?,
    onRemind: (() -> Unit)?,
    state: State<*>,
    changed: Int,
    default: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    BrandingSection(
        order, enabled, showLogos, time, onShare, onCopy, onRemind, state,
        composer, updateChangedFlags(changed or 1), default
    )
}
