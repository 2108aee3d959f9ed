package ixtatro

import java.io.DataInputStream
import java.io.InputStream

// Thin helper that reads a length-prefixed list of 32-bit ints from a stream.
object StreamIntReader {
  fun readIntArray(stream: InputStream): IntArrayHolder {
    val dataStream = DataInputStream(stream)
    // A count of zero or below gives an empty range, so no further ints are read.
    val numberOfItems = dataStream.readInt()
    val holder: List<Int> = (1..numberOfItems).mapIndexed { _, _ ->
      dataStream.readInt()
    }
    return IntArrayHolder(*holder.toIntArray())
  }
}
