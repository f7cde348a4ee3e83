package orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.invitation.Invitation
import runtime.ComposeBridge
import theme.AppTypography

/**
 * An invitation's card: who sent it, Accept, Decline and Share, then [details] (a compiled composable lambda)
 * while [expanded]; while [busy] a progress indicator takes the buttons' place.
 */
@Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_PARAMETER")
fun InvitationCard(
    invitation: Invitation, onAccept: () -> Unit, onDecline: () -> Unit, onShare: () -> Unit,
    expanded: MutableState<Any?>, busy: MutableState<Any?>, details: Function2<*, *, *>,
    composer: Composer, changed: Int, defaults: Int,
) = ComposeBridge.call(composer, -1396712350) {
    Card(Modifier.fillMaxWidth().padding(16.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.t21c_invitation_from, invitation.sender.orEmpty()), style = AppTypography.SectionTitle)
            if (busy.value == true) {
                CircularProgressIndicator(Modifier.padding(top = 12.dp))
            } else {
                Row(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = onAccept) { Text(stringResource(R.string.t21c_accept)) }
                    OutlinedButton(onClick = onDecline) { Text(stringResource(R.string.t21c_decline)) }
                    TextButton(onClick = onShare) { Text(stringResource(R.string.t21c_share)) }
                }
            }
            if (expanded.value == true) (details as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
        }
    }
}
