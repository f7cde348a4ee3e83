package com.app.tgtg.activities.helpdesk

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.consumer.ConsumerViewModel
import app.consumer.HelpCategory
import app.obnedor.injection.ActivityInjector
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.answer.AnswerFragment
import com.app.tgtg.activities.helpdesk.ui.question.QuestionFragment
import com.app.tgtg.activities.helpdesk.ui.topic.TopicFragment

/**
 * The help centre screen; injected by its base. It opens on the topic screen; Navigator's GO_TO_*
 * extras open that category's questions over it. Its toolbar shows the title of the screen on top.
 */
class HelpCenterActivity : ActivityInjector(7) {

    val viewModel: ConsumerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_center)
        findViewById<ImageButton>(R.id.helpCenterBack).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // On recreation the fragment manager restores the topic screen and back stack, so nothing
        // is added again.
        if (savedInstanceState != null) return
        // commitNow puts the topic screen in place at once, so a question screen shown next stacks
        // over it and back returns to topics.
        supportFragmentManager.beginTransaction().add(R.id.helpCenterContainer, TopicFragment()).commitNow()
        // The first set extra wins, in this order; none leaves the topic screen alone.
        val category = when {
            intent.getBooleanExtra("GO_TO_ORDER_HELP", false) -> HelpCategory.ORDER_HELP
            intent.getBooleanExtra("GO_TO_HOW_TGTG_WORKS", false) -> HelpCategory.HOW_IT_WORKS
            intent.getBooleanExtra("GO_TO_JOIN_TGTG", false) -> HelpCategory.JOIN
            else -> null
        }
        category?.let {
            viewModel.openCategory(it)
            showQuestions()
        }
    }

    /** Shows the questions of the category the view model opened over the screen on top; back returns to it. */
    fun showQuestions() = showOnTop(QuestionFragment())

    /** Shows the answer of the question the view model opened over its questions; back returns to them. */
    fun showAnswer() = showOnTop(AnswerFragment())

    /**
     * Each call adds a back stack entry; commit runs later, so the new screen appears after this
     * call returns.
     */
    private fun showOnTop(screen: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.helpCenterContainer, screen)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Fragments that set the activity title change the toolbar text here; the lookup is
     * null-checked in case the layout is not set yet.
     */
    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        findViewById<TextView>(R.id.helpCenterTitle)?.text = title
    }
}
