/*
 * Shows the full text of one consent category, taken from a ConsentDetail parcel passed under the
 * "Details" extra. If that extra is missing or cannot be read, it shows a general error toast and
 * closes. Otherwise it sets the title and rebuilds contentContainer with a heading followed,
 * section by section, by the section title, an optional description, bullet rows, option views and
 * link rows in that order. The close button and the back press both call finishAfterTransition.
 */
package com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent

import A6.ConsentDetail

import databinding.TrackingConsentDetailBinding

import Y9.dpToPx
import Y9.fromHtmlText
import Y9.setStatusBarColors

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.core.content.IntentCompat
import androidx.core.widget.TextViewCompat

import com.app.tgtg.R

import f6.BackPressedCallback

import app.activities.BaseActivity
import app.database.AppServices

import z6.ConsentDescriptionView
import z6.ConsentOptionView
import z6.ConsentRowView

class TrackingConsentDetailActivity : BaseActivity(13) {

    lateinit var binding: TrackingConsentDetailBinding
    lateinit var appServices: AppServices
    val backPressedCallback =
        BackPressedCallback {
            finishAfterTransition()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TrackingConsentDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
        window.setStatusBarColors(this, R.color.primary_coral_default, true)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Both a missing key and a value that does not read as a ConsentDetail lead to the error
        // toast and finish.
        if (!intent.hasExtra("Details") || IntentCompat.getParcelableExtra(intent, "Details", ConsentDetail::class.java) == null) {
            Toast.makeText(this, getString(R.string.general_error), Toast.LENGTH_SHORT).show()
            finishAfterTransition()
        } else {
            // The value is read a second time and has a nullable type, which is why the block
            // below checks for null again.
            val details = IntentCompat.getParcelableExtra(intent, "Details", ConsentDetail::class.java)

            binding.btnClose.setOnClickListener {
                finishAfterTransition()
            }

            with(binding.contentContainer) {
                // Clearing the container first means each build starts from an empty container, so
                // views are never appended twice.
                removeAllViews()

                // Returning from the with block skips the content build but still lets
                // requestLayout be skipped too and refreshState run.
                if (details == null) return@with

                binding.tvTitle.setText(details.title)

                addView(createTextView(details.headingRes))

                for (item in details.sections) {
                    addView(createTextView(item.titleRes))

                    // Each of content, bulletRes, options and links is optional. A null one is
                    // skipped and an empty list adds no views, so a section may show only its
                    // title.
                    item.content?.let {
                        addView(ConsentDescriptionView(this@TrackingConsentDetailActivity).also { view -> view.setContent(it) })
                    }

                    item.bulletRes?.forEach { bulletRes ->
                        addView(ConsentRowView(this@TrackingConsentDetailActivity).also { view -> view.setTitle(bulletRes) })
                    }

                    item.options?.forEach { option ->
                        addView(ConsentOptionView(this@TrackingConsentDetailActivity).also { view -> view.setContent(option) })
                    }

                    item.links?.forEach { option ->
                        addView(
                            ConsentRowView(this@TrackingConsentDetailActivity).also { view ->
                                view.setContent(fromHtmlText("<b>${getString(option.labelRes)}</b> ${getString(option.textRes)}"))
                            },
                        )
                    }
                }
                // Asks for a new layout pass once after all the child views have been added.
                requestLayout()
            }

            refreshState()
        }
    }

    /**
     * Builds a full-width, wrap-height TextView in the small_light style, with 16dp side margins,
     * an 8dp top margin and a 6dp bottom margin, each converted to pixels by dpToPx. It uses
     * LinearLayout.LayoutParams.
     */
    fun createTextView(
        @StringRes text: Int,
    ): TextView =
        TextView(this).also {
            it.setText(text)
            TextViewCompat.setTextAppearance(it, R.style.small_light)
            val layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
            layoutParams.setMargins(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(6))
            it.layoutParams = layoutParams
        }

    override fun onDestroy() {
        // Removes the back callback from the dispatcher before the base class tears down.
        backPressedCallback.remove()
        super.onDestroy()
    }
}
