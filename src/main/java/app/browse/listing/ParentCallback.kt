/*
 * Supplies the actions given to FragmentBrowseList's states. Kind 0 resets filters on a parent
 * BrowseFragment, kind 1 retries, and any other kind builds a LoadingController.
 */
package app.browse.listing

import app.browse.BrowseFragment
import loading.LoadingController

class ParentCallback(
    val fragment: FragmentBrowseList,
    val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                (fragment.parentFragment as? BrowseFragment)?.resetFilters()
                Unit
            }
            1 -> {
                fragment.retry()
                Unit
            }
            else -> LoadingController(fragment.requireContext())
        }
    }
}
