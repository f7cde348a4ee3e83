package app.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.inject.ActivityComponentImpl
import app.inject.ViewModelFactory
import base.BaseActivity
import util.ContextUtils

/** The charity screens' hiltViewModel: the destination's view model from the graph's factory of the host activity. */
@Composable
inline fun <reified VM : ViewModel> hiltViewModel(): VM =
    viewModel(factory = ViewModelFactory((ContextUtils.unwrap(LocalContext.current) as BaseActivity).generatedComponent() as ActivityComponentImpl))
