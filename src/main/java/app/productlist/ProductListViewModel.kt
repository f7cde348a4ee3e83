package app.productlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.orders.OrderRepository
import app.ui.items.ExperimentManager
import com.app.tgtg.model.remote.order.Order
import feedback.PositiveFeedback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ratingquestions.RatingQuestionType
import reasons.RatingReason

class ProductListViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    private val experimentManager: ExperimentManager,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel() {
    // The rating questionnaire's state (RatingActivity's screens share it): the order and overall
    // rating come with the starter's extras, the answers are kept across the questions' pages.

    val analytics: AnalyticsLogger get() = analyticsLogger

    /** The order being rated: the starter's "order" extra. */
    fun currentOrder(): Order? = savedStateHandle.get<Order>("order")

    /** The overall rating the user chose before the questions (the starter's "rating" extra). */
    val overallRating = MutableStateFlow(savedStateHandle.get<Int>("rating") ?: 0)

    /** Whether the user is known to have shopped at the store before; then that question isn't asked. */
    val hasShoppedBefore: Boolean = savedStateHandle.get<Boolean>("hasShoppedBefore") ?: false

    /** The currency of the order's price, shown with the amount spent. */
    val currency: String = currentOrder()?.totalPrice?.currency.orEmpty()

    /**
     * The user's answers, one flow per question; null, or an empty string or set, means the
     * question hasn't been answered yet.
     */
    val positiveFeedback = MutableStateFlow<Set<PositiveFeedback>>(emptySet())
    val contentDescription = MutableStateFlow("")
    val shoppedHereBefore = MutableStateFlow<Boolean?>(null)
    val wentForSurpriseBag = MutableStateFlow<Boolean?>(null)
    val boughtAnythingElse = MutableStateFlow<Boolean?>(null)
    /**
     * Kept as the text the user typed, not as a number.
     */
    val amountSpent = MutableStateFlow("")
    val wouldBuyAgain = MutableStateFlow<Boolean?>(null)
    val contentRating = MutableStateFlow<Int?>(null)
    val contentReason = MutableStateFlow<RatingReason?>(null)
    val serviceRating = MutableStateFlow<Int?>(null)
    val serviceReason = MutableStateFlow<RatingReason?>(null)

    /**
     * The questions asked, one a page: a good overall rating (4 or 5) asks what went well and about
     * the visit, a lower one asks for the content and service ratings and their reasons; both end
     * with whether the user would buy again.
     */
    val questions: StateFlow<List<RatingQuestionType>> = MutableStateFlow(
        if (overallRating.value >= GOOD_RATING) {
            // For 4 or 5. When takeUnless gives null, listOfNotNull drops the shopped-before
            // question, leaving five pages instead of six. The list is built once, so a later
            // change to overallRating doesn't change the questions.
            listOfNotNull(
                RatingQuestionType.POSITIVE_FEEDBACK,
                RatingQuestionType.SHOPPED_HERE_BEFORE.takeUnless { hasShoppedBefore },
                RatingQuestionType.WENT_FOR_SURPRISE_BAG,
                RatingQuestionType.BOUGHT_ANYTHING_ELSE,
                RatingQuestionType.AMOUNT_SPENT,
                RatingQuestionType.WOULD_BUY_AGAIN,
            )
        } else {
            // A missing "rating" extra defaults to 0 and lands here: five pages, always the same.
            listOf(
                RatingQuestionType.CONTENT_RATING,
                RatingQuestionType.CONTENT_REASON,
                RatingQuestionType.SERVICE_RATING,
                RatingQuestionType.SERVICE_REASON,
                RatingQuestionType.WOULD_BUY_AGAIN,
            )
        }
    )

    private companion object {
        // Inclusive: a rating of exactly 4 counts as good.
        const val GOOD_RATING = 4
    }
}
