package demographics

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.model.remote.DemographicsScreens
import runtime.ComposeBridge

/**
 * The demographics pager's layout content (a compiled composable lambda): a back link from the second page on
 * (disabled while a page change runs), then the pager of the survey's questions, each page the question as the
 * questions screen shows it (the fuller twin), answering going to the next page. [screen] is the page shown.
 */
class DemographicsLayoutContent(
    private val layoutScope: X0.s_2,
    private val onHelpersChanged: () -> Unit,
    private val pagerState: PagerState,
    private val fragment: DemographicsQuestionsFragment,
    private val screen: DemographicsScreens,
    private val goToPreviousPage: () -> Unit,
    private val busy: MutableState<Any?>,
    private val answered: MutableState<Any?>,
    private val pageCount: Int,
    private val goToNextPage: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = ComposeBridge.call(composer, -1035455710) {
        // The back link only exists from the second page on, and is disabled only while busy is
        // exactly true (null enables it).
        if (pagerState.currentPage > 0) {
            TextButton(onClick = goToPreviousPage, enabled = busy.value != true) {
                Text(stringResource(com.app.tgtg.R.string.t21c_back))
            }
        }
        // Swiping is off, so pages change only through the back link and goToNextPage. A page
        // index past the screens list shows nothing.
        HorizontalPager(pagerState, userScrollEnabled = false) { page ->
            fragment.viewModel().screens.getOrNull(page)?.let { DemographicsQuestionsFragment.question(fragment, it, goToNextPage) }
        }
    }
}
