package status

/** The outcome of a connection attempt: 0 is success, anything else a failure code. */
class ConnectionStatus(val statusCode: Int)
