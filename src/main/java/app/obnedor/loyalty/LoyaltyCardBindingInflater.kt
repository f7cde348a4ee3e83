/*
 * Exposes the loyalty dialog binding's inflate as a function of inflater, parent and attach flag.
 */
package app.obnedor.loyalty

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.LoyaltyCardStatusDialogBinding

val LoyaltyCardBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LoyaltyCardStatusDialogBinding =
    LoyaltyCardStatusDialogBinding::inflate
