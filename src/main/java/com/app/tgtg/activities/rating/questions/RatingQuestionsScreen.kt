package com.app.tgtg.activities.rating.questions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.obnedor.ui.ContentLambda
import com.app.tgtg.model.remote.order.Order
import runtime.ComposeBridge

/**
 * The rating questions of [order]: the compiled rating pager (ContentLambda tag 21), one question a page; an answered
 * yes/no, rating or reason question moves on by itself, Next moves on from the others, and the last page's Submit
 * sends the rating and shows the thanks page.
 */
@Composable
fun RatingQuestionsScreen(fragment: RatingQuestionsFragment, order: Order) =
    ComposeBridge.composable(ContentLambda(21, fragment, order) as Function2<Composer, Int, Unit>)()
