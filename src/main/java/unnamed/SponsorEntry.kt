/*
 * Row holder with a nullable id and six text slots, filled from a PurchaseRecord and mapped back
 * to one.
 */
package unnamed

class SponsorEntry {
    var id: Long? = null
    var firstText: String? = null
    var secondText: String? = null
    var thirdText: String? = null
    var fourthText: String? = null
    var fifthText: String? = null
    var sixthText: String? = null
}
