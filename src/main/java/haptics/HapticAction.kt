package haptics

/** A tap with a haptic feedback: [onAction] runs, then [hapticData]'s pattern (if any) plays. */
class HapticAction(val onAction: (() -> Unit)?, val hapticData: CustomHapticPattern?)

/** A vibration of [pulseCount] pulses at [frequency] pulses a second and [intensity] percent. */
data class CustomHapticPattern(val pulseCount: Int, val frequency: Int, val intensity: Int)
