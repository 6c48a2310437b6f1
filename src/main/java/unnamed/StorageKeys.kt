/*
 * Builds storage key names that share one version suffix.
 */
package unnamed

object StorageKeys {

    private val versionSuffix = "_v5"

    val prpKey = "CCPRP" + versionSuffix

    val plsKey = "CCPLS" + versionSuffix

}
