/*
 * Shows the user's saved payment methods in a Compose screen, split into active and expired
 * groups, and lets the user remove one after confirming in a dialog. The activity asks the view
 * model to load the list on every resume, and the screen collects the view model's loading flag,
 * method list and cardRemoved value as state. Tapping remove on an item stores that item as the
 * selection, which opens the dialog, and confirming hands it to removePaymentMethod. When
 * cardRemoved turns true, the screen clears the selection, consumes the event through
 * clearCardRemoved and shows a message until that message hides itself.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentoptions

import runtime.ComposeBridge
import androidx.compose.runtime.Composer
import app.lambdas.ComposeLambda
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethods as SavedPaymentMethod
import app.activities.BaseActivity
import app.database.AppServices
import components.CardRemovedMessage
import components.PaymentMethodItem
import components.TopBar
import kotlinx.coroutines.flow.first
import loading.LoadingOverlay
import navigation.BackPressedCallback
import app.paymentdata.PaymentOptionsViewModel
import theme.AppColors
import theme.AppTypography
import ui.ConfirmationDialog
import ui.EmptyPaymentMethods
import ui.setupStatusBar

class PaymentOptionsActivity : BaseActivity(4) {

    lateinit var appServices: AppServices

    private val viewModel: PaymentOptionsViewModel by viewModels()

    private val onBackPressedCallback = BackPressedCallback(5, this)

    @Composable
    private fun PaymentOptionsScreen() {
        val isLoading by viewModel.isLoading.collectAsState()
        val paymentMethods by viewModel.paymentMethods.collectAsState()
        // A non-null value is what shows the confirmation dialog. An item's remove action sets it,
        // and it is cleared on dismiss or when a removal is reported.
        var selectedPaymentMethod by remember { mutableStateOf<SavedPaymentMethod?>(null) }
        // This is held as a MutableState object rather than a delegate so that the LaunchedEffect
        // below can write it back to false.
        val showCardRemovedMessage = remember { mutableStateOf(false) }
        val cardRemoved by viewModel.cardRemoved.collectAsState()

        if (showCardRemovedMessage.value) {
            // Because this is remembered inside the if block, it is recreated as true each time
            // the branch re-enters composition, so every new message starts visible.
            val messageVisible = remember { mutableStateOf(true) }
            CardRemovedMessage(messageVisible)
            // Resets the message flag once the message has been hidden
            LaunchedEffect(null) {
                // This suspends until CardRemovedMessage sets the visibility to false. The null
                // key starts the effect once per entry of this branch, and the effect is cancelled
                // if the branch leaves composition.
                snapshotFlow { messageVisible.value }.first { !it }
                showCardRemovedMessage.value = false
            }
        }

        // The view model reports a removed card; consume the event and show the message
        if (cardRemoved) {
            selectedPaymentMethod = null
            // Clearing the event stops this block from running again on the next recomposition.
            // Without it, the message would be re-shown forever.
            viewModel.clearCardRemoved()
            showCardRemovedMessage.value = true
        }

        if (isLoading) {
            LoadingOverlay()
        }

        // Confirming does not clear the selection itself, so the dialog stays open until
        // cardRemoved arrives or the user dismisses it.
        selectedPaymentMethod?.let { paymentMethod ->
            ConfirmationDialog(
                title = 2132019029,
                text = 2132018837,
                confirmText = 2132018839,
                onConfirm = { viewModel.removePaymentMethod(paymentMethod) },
                dismissText = 2132018838,
                onDismiss = { selectedPaymentMethod = null },
            )
        }

        Box(modifier = Modifier.background(AppColors.Background, RectangleShape)) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .background(AppColors.Background, RectangleShape)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TopBar(
                    backgroundColor = AppColors.Background,
                    title = 2132019029,
                    onBackClick = { finish() },
                )
                // A method whose status is neither ACTIVE nor EXPIRED lands in neither list.
                // Because the empty state checks the unfiltered list, such methods leave only the
                // top bar visible.
                val activePaymentMethods = paymentMethods.filter { it.cardStatus == CardStatus.ACTIVE }
                val expiredPaymentMethods = paymentMethods.filter { it.cardStatus == CardStatus.EXPIRED }
                if (paymentMethods.isEmpty()) {
                    EmptyPaymentMethods()
                } else {
                    // Each group renders only when it is non-empty. For example, two active
                    // methods and one expired method show both sections, active first.
                    if (activePaymentMethods.isNotEmpty()) {
                        Spacer(Modifier.height(12.dp))
                        Text(text = stringResource(2132018854), style = AppTypography.SectionTitle)
                        Spacer(Modifier.height(12.dp))
                        LazyColumn {
                            items(activePaymentMethods) { paymentMethod ->
                                PaymentMethodItem(paymentMethod, onRemoveClick = { selectedPaymentMethod = paymentMethod })
                            }
                        }
                        Spacer(Modifier.height(16.dp))
                    }
                    if (expiredPaymentMethods.isNotEmpty()) {
                        // Expired methods get their own background colour, with the title inset
                        // 16dp inside it.
                        Column(modifier = Modifier.background(AppColors.SectionBackground, RectangleShape)) {
                            Spacer(Modifier.height(12.dp))
                            Text(
                                text = stringResource(2132018857),
                                modifier = Modifier.padding(start = 16.dp),
                                style = AppTypography.SectionTitle,
                            )
                            Spacer(Modifier.height(12.dp))
                            LazyColumn {
                                items(expiredPaymentMethods) { paymentMethod ->
                                    PaymentMethodItem(paymentMethod, onRemoveClick = { selectedPaymentMethod = paymentMethod })
                                }
                            }
                            Spacer(Modifier.height(16.dp))
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // The compiled screen (ComposeLambda kind 28) draws this screen's PaymentOptionsScreen.
        @Suppress("UNCHECKED_CAST")
        val screen = ComposeLambda(28, this) as Function2<Composer, Int, Unit>
        setContent { ComposeBridge.composable(screen)() }

        setupStatusBar(window, this, 2131100518, true)
        initWindow()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume, not only in onCreate, refreshes the list when the user returns
        // from another screen.
        viewModel.loadPaymentMethods()
    }

    /**
     * This exposes the activity's view model instance to outside callers.
     */
    fun getPaymentOptionsViewModel(): PaymentOptionsViewModel = viewModel

    companion object {
        /** [activity]'s payment options screen, composed into [composer] (ComposeLambda kind 28). */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun paymentOptionsContent(activity: PaymentOptionsActivity, composer: androidx.compose.runtime.Composer, changed: Int) =
            runtime.ComposeBridge.call(composer, 1018345470) { activity.PaymentOptionsScreen() }
    }
}
