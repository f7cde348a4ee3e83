package modifier

import androidx.compose.ui.Modifier

/** The empty modifier (Modifier.Companion) under its compiled name. */
object ModifierCompanion {
    @JvmField
    val INSTANCE: Modifier = Modifier
}

/** A modifier under its compiled name: the real one. */
typealias UiModifier = Modifier

/** The empty modifier under a second compiled name. */
typealias EmptyModifier = ModifierCompanion
