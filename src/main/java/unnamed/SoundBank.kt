/*
 * Holds a caller-supplied list of byte arrays in sounds.
 */
package unnamed

import java.util.ArrayList

class SoundBank(val sounds: ArrayList<ByteArray>)
