package helpdesk

/** A page of the help desk. */
sealed class HelpDeskPage

/** The help desk's start page. */
class HelpDeskHomePage : HelpDeskPage()

/** A topic's page. */
class HelpDeskTopicPage : HelpDeskPage()

/** The contact form page. */
class HelpDeskFormPage : HelpDeskPage()

/** Shows help desk pages. */
fun interface HelpDeskNavigator {
    /**
     * A fun interface, so a lambda can be passed wherever a navigator is expected.
     */
    fun navigate(page: HelpDeskPage)
}
