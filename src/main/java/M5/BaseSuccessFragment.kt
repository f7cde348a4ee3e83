package M5

import androidx.fragment.app.Fragment

/** The base of the post-purchase success screens (the last step of the post-purchase flow). */
abstract class BaseSuccessFragment : Fragment()
