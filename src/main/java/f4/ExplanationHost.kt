package f4

import kotlinx.coroutines.flow.StateFlow

/** The screen hosting the post-purchase explanations: told when the one on screen was answered, it goes on to its next step. */
interface ExplanationHost {
    /** True once the explanation on screen was answered, until the host shows its next step. */
    val explanationAnswered: StateFlow<Boolean>

    /** The explanation on screen was answered: [accepted], or postponed. */
    fun onExplanationAnswered(accepted: Boolean)
}
