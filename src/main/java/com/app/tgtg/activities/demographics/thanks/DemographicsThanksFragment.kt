/*
 * Draws the last page of the demographics survey. onCreateView empties the stored demographic
 * screen list, then hosts the thanks page in a ComposeView, which reaches the private showThanks
 * through thanksContent. showThanks fades its content in on first composition and plays a Lottie
 * asset once. It also shows a button that closes the activity and a tappable line that opens the
 * help center.
 */
package com.app.tgtg.activities.demographics.thanks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import app.inject.Navigator
import com.app.tgtg.R
import app.onboarding.OnboardingViewModel as DemographicsViewModel
import theme.FontFamilies
import theme.TextStyles
import theme.ThemeColors
import runtime.ComposeBridge
import app.lambdas.ComposeLambda
import androidx.compose.runtime.Composer

class DemographicsThanksFragment : Fragment() {
    private val viewModel: DemographicsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This runs on every view creation, including recreation after a configuration change, so
        // the repository's screen list is empty whenever this page exists.
        viewModel.repository.getState().setDemographicScreens(emptyList())

        // The compiled thanks page (ComposeLambda kind 17), which draws showThanks.
        @Suppress("UNCHECKED_CAST")
        val thanks = ComposeLambda(17, this) as Function2<Composer, Int, Unit>
        return ComposeView(requireContext()).apply {
            setContent { ComposeBridge.composable(thanks)() }
        }
    }

    @Composable
    private fun showThanks() {
        // remember keeps the flag across recompositions but not across recreation of the view, so
        // the fade plays again after a rotation.
        var transitionStarted by remember { mutableStateOf(false) }
        // tween with no duration uses its 300 ms default, so progress goes from 0 to 1 over 300
        // ms; halfway through, the content is at 0.5 opacity.
        val progress by animateFloatAsState(
            targetValue = if (transitionStarted) 1f else 0f,
            animationSpec = tween(easing = FastOutSlowInEasing),
            label = ""
        )

        // The flag flips after the first composition instead of starting true. Because of that,
        // animateFloatAsState starts at 0 and animates, rather than starting at 1. The Unit key
        // makes this run only once per composition.
        LaunchedEffect(Unit) {
            transitionStarted = true
        }

        // composition stays null until the asset file is loaded, and LottieAnimation draws nothing
        // until then.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.Asset("smiley_heart.json")
        )

        // With default settings, the animation plays once and stays on its last frame.
        val lottieProgress by animateLottieCompositionAsState(
            composition = composition
        )

        // alpha comes after background in the chain, so only the children fade in. The screen
        // background is fully drawn from the first frame.
        Column(
            modifier = Modifier.fillMaxSize().background(ThemeColors.screenBackground).alpha(progress),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 180 dp top padding places the 110 by 130 dp animation well below the top of the
            // screen.
            LottieAnimation(
                modifier = Modifier
                    .padding(top = 180.dp)
                    .height(130.dp)
                    .width(110.dp),
                composition = composition,
                progress = { lottieProgress },
                alignment = Alignment.Center
            )

            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.survey_thanks_header),
                style = TextStyle(
                    color = ThemeColors.primary,
                    fontSize = 48.sp,
                    fontFamily = FontFamilies.quicksandBold
                )
            )

            Text(
                modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
                text = stringResource(R.string.survey_thanks_description),
                style = TextStyles.body.copy(
                    textAlign = TextAlign.Center
                ),
            )

            // Closing the activity ends the survey flow; the button does not navigate to another
            // fragment.
            Button(
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.lava),
                modifier = Modifier.padding(top = 48.dp).height(40.dp)
                    .width(280.dp),
                shape = RoundedCornerShape(24.dp),
                onClick = {
                    requireActivity().finish()
                }
            ) {
                Text(
                    text = stringResource(R.string.survey_thanks_button),
                    fontFamily = FontFamilies.quicksandBold
                )
            }

            // The 8 dp padding sits outside the tap detector and the 16 dp padding sits inside it.
            // Taps within 16 dp of the text count, but the outer 8 dp ring does not. The Unit key
            // means the detector is never restarted.
            Text(
                modifier = Modifier.padding(8.dp).pointerInput(Unit) {
                    detectTapGestures {
                        Navigator.openHelpCenter(requireActivity())
                    }
                }.padding(16.dp),
                text = stringResource(R.string.demographics_report),
                style = TextStyles.caption.copy(
                    textAlign = TextAlign.Center,
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }

    /**
     * changed is accepted but unused; the fragment's showThanks is run inside ComposeBridge.call
     * with a fixed integer key.
     */
    companion object {
        /** [fragment]'s thanks page, composed into [composer] (ComposeLambda kind 17). */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun thanksContent(fragment: DemographicsThanksFragment, composer: androidx.compose.runtime.Composer, changed: Int) =
            runtime.ComposeBridge.call(composer, -1751418283) { fragment.showThanks() }
    }
}
