package app.navgraph

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import feedback.FeedbackSection
import app.profile.settings.ProfileViewModel

// Screen content placed inside the padding handed out by the enclosing Scaffold.
internal val PADDING_SLOT: @Composable (PaddingValues) -> Unit = { paddingValues ->
    FeedbackSection(
        modifier = Modifier.padding(paddingValues),
        vm = hiltViewModel<ProfileViewModel>(),
    )
}

// Actions slot of a CenterAlignedTopAppBar; it shows nothing.
internal val TOP_BAR_SLOT: @Composable RowScope.() -> Unit = {}
