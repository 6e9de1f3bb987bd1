package app.config

import com.google.gson.Gson
import io.jalnevik.simulateio.data.pojo.TickVo
import java.io.InputStream

/**
 * Reads a day's tick file (such as `tfe-TX00/tfe-TX00-20200102.tic`): one JSON tick a line with
 * TickVo's keys (s sequence, m epoch ms, y reference close, c price, v volume). Lines that are not
 * a JSON object, such as the ".rpt … tfe-…" name trailer or blank lines, are skipped.
 */
class TickFileReader {
    fun read(input: InputStream?): List<TickVo> {
        if (input == null) return listOf()
        val gson = Gson()
        return input.bufferedReader().use { reader ->
            reader.lineSequence().map { it.trim() }.filter { it.startsWith("{") }
                .map { gson.fromJson(it, TickVo::class.java) }.toList()
        }
    }
}
