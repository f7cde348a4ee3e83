package app.checkout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The payment screen shown once the order is created (arguments: selectedPaymentMethod, itemId,
 * returnUrl, orderCreatedAt, brainTreeToken...). Its content and the activities' result hand-offs
 * join with the item view and donation screens.
 */
class EmbeddedPaymentFragment : BottomSheetDialogFragment()
