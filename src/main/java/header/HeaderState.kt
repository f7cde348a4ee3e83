package header

import com.app.tgtg.model.remote.UserData

/** What the profile's header card shows: the [user]'s name and e-mail. */
class HeaderState(@JvmField val user: UserData)
