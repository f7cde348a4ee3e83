package serverselector

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.app.tgtg.R

/** The hidden server selector that seven quick taps on the sign-in screen open. */
class ServerSelectorDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.h7_server_selector_title)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
