package h6

/** Whether the e-mail operation [trigger] went through. */
class EmailEventResult(val success: Boolean, val trigger: EmailAction)
