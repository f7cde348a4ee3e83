/*
 * Renders the rating questionnaire for the current order in Compose and turns the answers into a
 * rating request and analytics events. Answers live in state flows of a view model shared with the
 * activity, so they persist while the user moves between questions. QuestionContent picks a widget
 * by each question's enum ordinal; the widget writes its answer back to the view model and may
 * call onNext to advance. submitRating reads those answers, sets the activity result, sends the
 * rating to the order repository and tracks two analytics events with the same parameters.
 */
package com.app.tgtg.activities.rating.questions

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import answers.BooleanQuestion
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import feedback.PositiveFeedbackQuestion
import ratingquestions.RatingScales
import ratingscale.RatingQuestion
import reasonpicker.ReasonQuestion
import reasons.RatingReason
import reasons.ReasonOptions
import spending.AmountSpentQuestion
import app.productlist.ProductListViewModel as RatingQuestionsViewModel
import rating.RatingSource

class RatingQuestionsFragment : Fragment() {

    /**
     * Scoped to the activity, so every fragment of the same activity shares this one instance and
     * its answer state.
     */
    val viewModel: RatingQuestionsViewModel by activityViewModels()

    /**
     * The index selects an entry of viewModel.questions, so an index beyond that list throws.
     * Every branch stores its answer in the view model first. The boolean, rating and reason
     * branches then call onNext to advance, while positive feedback and amount spent leave moving
     * on to the caller.
     */
    @Composable
    fun QuestionContent(index: Int, modifier: Modifier, onNext: () -> Unit) {
        // Question types are dispatched by their position in the question type enum
        when (viewModel.questions.collectAsState().value[index].ordinal) {
            0 -> PositiveFeedbackQuestion(
                viewModel.positiveFeedback.collectAsState().value,
                viewModel.contentDescription.collectAsState().value,
                { reason ->
                    val selected = viewModel.positiveFeedback.value
                    // Toggles the tapped reason: a selected reason is removed and an unselected
                    // one added, so tapping A twice goes from {} to {A} and back to {}.
                    viewModel.positiveFeedback.value = if (reason in selected) selected - reason else selected + reason
                },
                { text -> viewModel.contentDescription.value = text }
            )
            // Yes stores true and no stores false before onNext, so the next question already sees
            // the answer; the other boolean questions repeat this pattern.
            1 -> BooleanQuestion(
                stringResource(2132018683),
                viewModel.shoppedHereBefore.collectAsState().value,
                { viewModel.shoppedHereBefore.value = true; onNext() },
                { viewModel.shoppedHereBefore.value = false; onNext() }
            )
            2 -> BooleanQuestion(
                stringResource(2132018681),
                viewModel.wentForSurpriseBag.collectAsState().value,
                { viewModel.wentForSurpriseBag.value = true; onNext() },
                { viewModel.wentForSurpriseBag.value = false; onNext() }
            )
            3 -> BooleanQuestion(
                stringResource(2132018661),
                viewModel.boughtAnythingElse.collectAsState().value,
                { viewModel.boughtAnythingElse.value = true; onNext() },
                { viewModel.boughtAnythingElse.value = false; onNext() }
            )
            // The amount is kept as the raw typed text; submitRating normalizes its separators
            // later.
            4 -> AmountSpentQuestion(
                viewModel.amountSpent.collectAsState().value,
                viewModel.currency,
                modifier,
                { amount -> viewModel.amountSpent.value = amount }
            )
            5 -> BooleanQuestion(
                stringResource(2132018692),
                viewModel.wouldBuyAgain.collectAsState().value,
                { viewModel.wouldBuyAgain.value = true; onNext() },
                { viewModel.wouldBuyAgain.value = false; onNext() }
            )
            // Content and service ratings use different scales and reason lists but share the same
            // store-then-advance pattern.
            6 -> RatingQuestion(
                RatingScales.content,
                viewModel.contentRating.collectAsState().value,
                { rating -> viewModel.contentRating.value = rating; onNext() }
            )
            7 -> ReasonQuestion(
                stringResource(2132018691),
                ReasonOptions.content,
                viewModel.contentReason.collectAsState().value,
                { reason -> viewModel.contentReason.value = reason; onNext() }
            )
            8 -> RatingQuestion(
                RatingScales.service,
                viewModel.serviceRating.collectAsState().value,
                { rating -> viewModel.serviceRating.value = rating; onNext() }
            )
            9 -> ReasonQuestion(
                stringResource(2132018690),
                ReasonOptions.service,
                viewModel.serviceReason.collectAsState().value,
                { reason -> viewModel.serviceReason.value = reason; onNext() }
            )
            else -> Unit
        }
    }

    /**
     * When the view model has no current order, the ComposeView is returned without content and
     * the screen stays empty.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        val view = ComposeView(requireContext())
        val order = viewModel.currentOrder()
        if (order != null) {
            view.setContent {
                RatingQuestionsScreen(this@RatingQuestionsFragment, order)
            }
        }
        return view
    }

    /**
     * withFoodNotFresh controls only whether FOOD_NOT_FRESH is put into the result. When it is,
     * the flag is true just when the content reason is CONTENT_NOT_FRESH and the current order
     * allows the best-before explainer.
     */
    fun submitRating(withFoodNotFresh: Boolean) {
        val intent = Intent()
        if (withFoodNotFresh) {
            intent.putExtra(
                "FOOD_NOT_FRESH",
                viewModel.contentReason.value == RatingReason.CONTENT_NOT_FRESH &&
                    viewModel.currentOrder()?.canShowBestBeforeExplainer == true
            )
        }
        intent.putExtra("ORDER_RATING", viewModel.overallRating.value)
        intent.putExtra("orderId", viewModel.currentOrder()?.orderId)
        // The result carries the overall rating and order id under result code 128, whether or not
        // the rating below is sent.
        requireActivity().setResult(128, intent)

        with(viewModel) {
            // The last comma or point is the decimal mark and those before it group thousands,
            // so "1.012,50" gives "1012.50".
            val amount = amountSpent.value.replace(Regex("[.,](?=.*[.,])"), "").replace(",", ".")
            // The rating is sent to the repository only when a current order exists; the analytics
            // below are tracked either way.
            currentOrder()?.let { order ->
                val orderId = order.orderId
                val overall = overallRating.value
                // Unanswered content or service ratings fall back to the overall one, so overall 4
                // with no service answer sends service 4. A missing reason becomes null rather
                // than an empty list. shoppedHereBefore is true if hasShoppedBefore is already set
                // or the user answered yes, and false when the answer is no or missing.
                val rating = OrderRatingItem(
                    overall = Rating(overall),
                    content = Rating(contentRating.value ?: overall, contentReason.value?.let { listOf(it.key) }),
                    service = Rating(serviceRating.value ?: overall, serviceReason.value?.let { listOf(it.key) }),
                    positiveFeedback = positiveFeedback.value.map { it.key },
                    description = contentDescription.value,
                    shoppedHereBefore = hasShoppedBefore || shoppedHereBefore.value == true,
                    boughtAnythingElse = boughtAnythingElse.value,
                    amountSpent = amount,
                    wentForSurpriseBag = wentForSurpriseBag.value
                )

                // wouldBuyAgain goes to the repository as its own argument, not inside the rating
                // item.
                orderRepository.rateOrder(orderId, rating, wouldBuyAgain.value)
            }

            val overall = overallRating.value
            // Content and service fall back to overall here too, matching the values in the rating
            // item.
            val analyticsParams = mutableMapOf<AnalyticsParam, Any>(
                AnalyticsParam.OVERALL to overall,
                AnalyticsParam.CONTENT to (contentRating.value ?: overall),
                AnalyticsParam.SERVICE to (serviceRating.value ?: overall)
            )
            // Without a source in the saved state, the ORDER source is reported.
            analyticsParams[AnalyticsParam.SOURCE] =
                (savedStateHandle.get<RatingSource>("source") ?: RatingSource.ORDER).trackingValue
            analyticsParams[AnalyticsParam.POSITIVE_FEEDBACK] = positiveFeedback.value.map { it.key }

            // Optional parameters are added only when a value exists, so unanswered questions are
            // left out of the map rather than sent as null.
            contentReason.value?.let {
                analyticsParams[AnalyticsParam.CONTENT_REASON] = it.key
            }

            serviceReason.value?.let {
                analyticsParams[AnalyticsParam.SERVICE_REASON] = it.key
            }

            // Only whether a description was written is tracked, not its text.
            analyticsParams[AnalyticsParam.CONTENT_DESCRIBED] = contentDescription.value.isNotEmpty()

            currentOrder()?.let {
                analyticsParams[AnalyticsParam.ORDER_ID] = it.orderId
            }

            boughtAnythingElse.value?.let {
                analyticsParams[AnalyticsParam.BOUGHT_ANYTHING_ELSE] = it
            }

            shoppedHereBefore.value?.let {
                analyticsParams[AnalyticsParam.SHOPPED_HERE_BEFORE] = it
            }

            wouldBuyAgain.value?.let {
                analyticsParams[AnalyticsParam.WOULD_BUY_AGAIN] = it
            }

            wentForSurpriseBag.value?.let {
                analyticsParams[AnalyticsParam.WENT_FOR_SURPRISE_BAG] = it
            }

            // The raw text decides whether to track, but the normalized text is converted, so
            // "1.012,50" is tracked as 1012.5. toFloat throws NumberFormatException if the
            // normalized text is not a number.
            if (amountSpent.value.isNotEmpty()) {
                analyticsParams[AnalyticsParam.HOW_MUCH_SPENT] = amount.toFloat()
            }

            currentOrder()?.orderType?.let {
                analyticsParams[AnalyticsParam.ITEM_TYPE] = it
            }

            currentOrder()?.pickupInterval?.pickupWindowStartSecond?.let {
                analyticsParams[AnalyticsParam.PICKUP_WINDOW_START_SECOND] = it
            }

            // The same parameter map is sent as two separate events.
            analytics.trackEvent(AnalyticsEvent.CORE_PURCHASE_RATED, analyticsParams)
            analytics.trackEvent(AnalyticsEvent.BRAZE_CORE_PURCHASE_RATED, analyticsParams)
        }
    }
}
