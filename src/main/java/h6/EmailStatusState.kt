package h6

import com.app.tgtg.model.remote.user.response.EmailStatusResponse

/** The e-mail status [response] the server gave, fetched because of [trigger]. */
class EmailStatusState(val response: EmailStatusResponse?, val trigger: EmailEvent)
