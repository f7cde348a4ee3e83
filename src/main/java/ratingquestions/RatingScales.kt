package ratingquestions

import com.app.tgtg.R

/** A 1-to-5 rating question: its title and how many steps it has. */
class RatingScale(val titleRes: Int, val steps: Int = 5)

/** The rating questions' scales: the bag's content and the store's service. */
object RatingScales {
    /**
     * Both scales take the default five steps.
     */
    val content = RatingScale(R.string.rating_content_title)
    val service = RatingScale(R.string.rating_service_title)
}
