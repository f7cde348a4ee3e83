package orderview

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.invitation.OrderViewNavGraphBuilder
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The order screen's nav graph as its compiled twin builds it: the graph of [OrderViewNavGraphBuilder] (the
 * fuller one the screen itself uses) with these states; the order fills its cancel slot and the loading state
 * its ui slot, as the screen passes them.
 */
class OrderNavGraph(
    private val activity: SurpriseBagOrderActivity,
    private val showDialog: MutableState<*>,
    private val showSheet: MutableState<*>,
    private val pendingAction: MutableState<*>,
    private val isFirstLoad: MutableState<*>,
    private val selection: MutableState<*>,
    private val isProcessing: MutableState<*>,
    private val sheetState: Any?,
    private val order: State<*>,
    private val uiState: State<*>,
    private val navController: NavHostController,
    private val events: State<*>,
    private val scope: CoroutineScope,
) : (NavGraphBuilder) -> Unit {
    /**
     * Created once with this object, so every invoke of the graph shares one snackbar host.
     */
    private val snackbarHostState = SnackbarHostState()

    /**
     * Arguments go by position. The order state comes before activity.flag, and uiState comes
     * after navController, unlike the constructor's order.
     */
    override fun invoke(builder: NavGraphBuilder) = OrderViewNavGraphBuilder(
        activity, showDialog, showSheet, pendingAction, isFirstLoad, selection, isProcessing, snackbarHostState,
        order, activity.flag, navController, uiState, scope,
    ).invoke(builder)
}
