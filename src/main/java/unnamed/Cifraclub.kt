package unnamed

/**
 * The support campaign this app's requests belong to.
 */
object Cifraclub {
    fun getCampaignId(): String = "metronomo"
}
