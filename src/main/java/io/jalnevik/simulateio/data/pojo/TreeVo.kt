/*
 * Pairs a tick close with buy and sell row counts, optionally linking the source TickVo and a
 * number format pattern.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep

@Keep
data class TreeVo (
    var tickVo: TickVo? = null,
    var tickClose: Double = 0.0,
    var buyCancelRow: Int = 0,
    var longClose: Int = 0,
    var sellCancelRow: Int = 0,
    var shortClose: Int = 0,
    var tickFormat: String = "0.#"
) {
    /**
     * Omits tickVo and tickFormat.
     */
    override fun toString(): String {
        return "c=" + tickClose +
                ", bca=" + buyCancelRow +
                ", l=" + longClose +
                ", sca=" + sellCancelRow +
                ", s=" + shortClose
    }
}
