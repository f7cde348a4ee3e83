package vibration

import android.os.VibrationEffect

/** Vibration waveforms. */
object WaveformEffects {
    /** A waveform of [timings] (ms) at [amplitudes] (0..255), played once. */
    fun create(timings: LongArray, amplitudes: IntArray): VibrationEffect = VibrationEffect.createWaveform(timings, amplitudes, -1)
}
