package zenmelix

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The store preview sheet (arguments "storeId" and "openedFrom"); its content is the store preview's own work
 * (app/zenmelix), this is the form the dispatcher opens it in.
 */
class ZenmeLixFragment : BottomSheetDialogFragment()
