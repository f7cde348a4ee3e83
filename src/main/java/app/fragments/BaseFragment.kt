package app.fragments

import androidx.fragment.app.Fragment

/** The base of the app's fragments that are injected from their activity's graph. */
abstract class BaseFragment : Fragment()
