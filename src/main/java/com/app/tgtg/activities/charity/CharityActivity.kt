package com.app.tgtg.activities.charity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.navgraph.paramContent
import base.BaseActivity

/** The charity screens' host: the charity navigation graph, starting at home (or at its deep link). */
class CharityActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // rememberNavController keeps the navigation back stack across recomposition and
        // recreation; paramContent builds the graph around it.
        setContent { paramContent(rememberNavController())() }
    }
}
