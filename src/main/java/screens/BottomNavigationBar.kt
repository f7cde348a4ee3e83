package screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import app.ui.helpers.ScreenHelpers

/** The charity screens' tabs, home and the profile: the compiled navigation bar (ScreenHelpers.navigationBar). */
@Composable
fun BottomNavigationBar(navController: NavHostController) = ScreenHelpers.navigationBar(null, navController, currentComposer, 0, 1)
