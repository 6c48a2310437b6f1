/*
 * Extracts raw PCM from a WAV stream: it reads at most 22050 bytes, drops a fixed 44-byte header
 * and closes the stream after reading.
 */
package unnamed

import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.InputStream

object WavReader {
    private var headerSize = 44

    fun readPcmData(wavStream: InputStream): ByteArray? {
        var wavPcmBytes: ByteArray? = null
        try {
            val `in` = BufferedInputStream(wavStream, 22050)
            val dis = DataInputStream(`in`)

            // reads at most 22050 bytes of the file
            val header = ByteArray(22050)
            var offset = 0
            while (dis.available() > 0 && offset < header.size) {
                header[offset] = dis.readByte()
                offset++
            }

            dis.close()

            // For example, 10,044 bytes read give 10,000 PCM bytes. Fewer than 44 bytes return
            // null, and an exception before the copy also leaves null to be returned.
            val wavDataSize = offset - headerSize
            if (wavDataSize < 0) {
                return null
            }

            wavPcmBytes = ByteArray(wavDataSize)
            System.arraycopy(header, headerSize, wavPcmBytes, 0, wavDataSize)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return wavPcmBytes
    }
}
