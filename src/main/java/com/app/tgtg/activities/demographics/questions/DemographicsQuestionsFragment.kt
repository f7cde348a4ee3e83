/*
 * Shows the demographics questions kept in the activity-scoped view model, with one Compose page
 * for each DemographicsScreens value. onCreateView closes the activity when the screen list is
 * empty; otherwise it hosts the survey pager in a ComposeView. The pager calls back through
 * viewModel() and question() to draw each page with showScreen. Each question answers through the
 * action the pager passes in, and a skip reports that screen to viewModel.skip.
 */
package com.app.tgtg.activities.demographics.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.lambdas.ComposeLambda
import birthdate.DatePickerField
import com.app.tgtg.model.remote.DemographicsScreens
import app.onboarding.OnboardingViewModel as DemographicsViewModel
import gender.GenderPicker
import postalcode.PostalCodeField
import preferences.DietaryPreferencesSection
import runtime.ComposeBridge

class DemographicsQuestionsFragment : Fragment() {
    /**
     * activityViewModels gives this fragment the same instance as the other fragments of the host
     * activity, such as the thanks page.
     */
    private val viewModel: DemographicsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // finish() does not end this method, so a view is still returned; the isNotEmpty check
        // inside setContent keeps that view blank.
        if (viewModel.screens.isEmpty()) {
            activity?.finish()
        }

        // The compiled survey pager (ComposeLambda kind 16), a page a question, while there is a question to page.
        @Suppress("UNCHECKED_CAST")
        val survey = ComposeLambda(16, this) as Function2<Composer, Int, Unit>
        return ComposeView(requireContext()).apply {
            setContent {
                // The check runs on each composition of the ComposeView, so no pager is built over
                // an empty list.
                if (viewModel.screens.isNotEmpty()) ComposeBridge.composable(survey)()
            }
        }
    }

    @Composable
    private fun showScreen(screens: DemographicsScreens, action: () -> Unit) {
        // Only the gender, date-of-birth, food-preference and postal-code screens have a widget.
        // Any other value draws nothing, and that page stays empty.
        when (screens) {
            DemographicsScreens.GENDER_SCREEN ->
                GenderPicker(
                    onAnswered = { action() },
                    onSkipped = { viewModel.skip(screens) },
                )
            DemographicsScreens.DATE_OF_BIRTH_SCREEN ->
                DatePickerField(
                    onAnswered = { action() },
                    onSkipped = { viewModel.skip(screens) },
                )
            DemographicsScreens.FOOD_PREFERENCES_SCREEN ->
                DietaryPreferencesSection(
                    onAnswered = { action() },
                    onSkipped = { viewModel.skip(screens) },
                )
            DemographicsScreens.POSTAL_CODE_SCREEN ->
                PostalCodeField(
                    onAnswered = { action() },
                    onSkipped = { viewModel.skip(screens) },
                )
            else -> {
                // Other screens have no question to show.
            }
        }
    }

    /** The survey's view model (the compiled twins read it). */
    fun viewModel(): DemographicsViewModel = viewModel

    /**
     * This is public so the pager, outside the class, can reach the private showScreen.
     */
    companion object {
        /** The question of [screen] as [fragment] shows it, answering running [action] (for the compiled pager). */
        @Composable
        fun question(fragment: DemographicsQuestionsFragment, screen: DemographicsScreens, action: () -> Unit) =
            fragment.showScreen(screen, action)
    }
}
