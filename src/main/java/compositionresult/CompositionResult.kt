package compositionresult

/** A loading animation's result (a state holding the composition) under its compiled name. */
typealias CompositionResult = com.airbnb.lottie.compose.LottieCompositionResult
