package unnamed

/**
 * What the support form sends.
 */
class SupportRequest(val name: String, val email: String, val message: String)
