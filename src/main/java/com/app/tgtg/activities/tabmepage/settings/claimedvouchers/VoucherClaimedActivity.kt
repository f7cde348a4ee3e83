/*
 * Shows a one-screen confirmation for a claimed voucher, drawn with Compose. The voucher is read
 * from the serialized "voucher" extra. The screen shows a title, the voucher's name and a continue
 * button that finishes the activity.
 */
package com.app.tgtg.activities.tabmepage.settings.claimedvouchers

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.activities.BaseActivity
import app.database.AppServices
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.BasicVoucher
import theme.AppColors
import theme.AppTypography

/** The claimed voucher screen: the voucher a referral code gave (extra "voucher"); injected by its base. */
class VoucherClaimedActivity : BaseActivity(1) {
    lateinit var appServices: AppServices

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent extra gives null; the screen still draws, with an empty line where the name
        // goes.
        @Suppress("DEPRECATION")
        val voucher = intent.getSerializableExtra("voucher") as BasicVoucher?
        setContent {
            // Fills the window over the app background, with 16dp padding around the column.
            Column(Modifier.fillMaxSize().background(AppColors.Background).padding(16.dp)) {
                Text(stringResource(R.string.i19_voucher_claimed), style = AppTypography.SectionTitle)
                Text(voucher?.name.orEmpty())
                // The lambda is the button's onClick; continuing just closes this screen.
                Button({ finish() }) { Text(stringResource(R.string.i19_continue)) }
            }
        }
    }
}
