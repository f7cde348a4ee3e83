package ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The empty modifier (Modifier's companion) under its compiled name. */
object ModifierCompanion {
    /**
     * Modifier itself is the companion object: the empty modifier that other modifiers chain from.
     */
    @JvmField
    val instance: Modifier = Modifier
}

/** The empty modifier under a second compiled name. */
typealias BaseModifier = ModifierCompanion

/** Alignment constants under their compiled names. */
object Alignments {
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val topEnd: Alignment = Alignment.TopEnd
    @JvmField val center: Alignment = Alignment.Center
    @JvmField val centerEnd: Alignment = Alignment.CenterEnd
    @JvmField val bottomStart: Alignment = Alignment.BottomStart
    /**
     * start, centerHorizontally and top align along one axis only, so they suit Column and Row
     * arguments, not Box.
     */
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val top: Alignment.Vertical = Alignment.Top
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}
