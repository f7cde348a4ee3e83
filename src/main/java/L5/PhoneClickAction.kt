package L5

import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationFragment
import f4.ExplanationHost

/** The phone explanation's buttons: [kind] 0 accepts (the phone prompt follows), 1 postpones (it is skipped). */
class PhoneClickAction(private val fragment: PhoneExplanationFragment, private val kind: Int) : () -> Unit {
    /**
     * Kind 0 answers true and any other kind false. A non-ExplanationHost activity ignores it.
     */
    override fun invoke() {
        (fragment.requireActivity() as? ExplanationHost)?.onExplanationAnswered(kind == 0)
    }
}
