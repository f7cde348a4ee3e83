package app.consumer

import androidx.annotation.StringRes
import com.app.tgtg.R

/** A category of the help centre: its title and its questions, each with its answer. */
enum class HelpCategory(val id: String, @StringRes val titleRes: Int, val questions: List<Pair<Int, Int>>) {
    /**
     * The entry order is the topic list's order, because ConsumerViewModel.topics is entries. Each
     * pair is a question string and its answer string, and openQuestion takes a pair's index.
     */
    ORDER_HELP(
        "ORDER_HELP", R.string.i12_hc_category_order_help,
        listOf(
            R.string.i12_hc_q_pickup to R.string.i12_hc_a_pickup,
            R.string.i12_hc_q_cancel to R.string.i12_hc_a_cancel,
            R.string.i12_hc_q_store_closed to R.string.i12_hc_a_store_closed,
        ),
    ),
    /**
     * Its id repeats the entry name, like the others.
     */
    HOW_IT_WORKS(
        "HOW_IT_WORKS", R.string.i12_hc_category_how_it_works,
        listOf(
            R.string.i12_hc_q_what_is_a_bag to R.string.i12_hc_a_what_is_a_bag,
            R.string.i12_hc_q_pay to R.string.i12_hc_a_pay,
        ),
    ),
    JOIN(
        "JOIN", R.string.i12_hc_category_join,
        listOf(
            R.string.i12_hc_q_store_join to R.string.i12_hc_a_store_join,
            R.string.i12_hc_q_work_with_us to R.string.i12_hc_a_work_with_us,
        ),
    ),
}

/** The help centre's questions screen: its category, the order asked about (if any) and its title. */
data class HelpdeskState(
    val category: HelpCategory,
    val order: com.app.tgtg.model.remote.order.Order? = null,
    @StringRes val titleRes: Int = category.titleRes,
    /** The index of the question whose answer page is open, if any. */
    val question: Int? = null,
)
