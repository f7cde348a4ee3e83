package com.app.tgtg.activities.rating.questions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order

/**
 * The rating questions of [order], one a page: an answered yes/no, rating or reason question moves
 * on by itself, Next moves on from the others, and the last page's Submit sends the rating and shows the thanks page.
 */
@Composable
fun RatingQuestionsScreen(fragment: RatingQuestionsFragment, order: Order) {
    val questions by fragment.viewModel.questions.collectAsState()
    var page by rememberSaveable(order.orderId) { mutableIntStateOf(0) }
    val last = page >= questions.lastIndex
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
        Text(order.storeNameAndBranch.orEmpty(), modifier = Modifier.padding(bottom = 8.dp))
        Box(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())) {
            if (page in questions.indices) {
                fragment.QuestionContent(page, Modifier.fillMaxWidth()) { if (!last) page++ }
            }
        }
        Button(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                if (last) {
                    fragment.submitRating(true)
                    fragment.findNavController().navigate(R.id.rating_thanks)
                } else {
                    page++
                }
            },
        ) {
            Text(stringResource(if (last) R.string.rating_submit else R.string.rating_next))
        }
    }
}
