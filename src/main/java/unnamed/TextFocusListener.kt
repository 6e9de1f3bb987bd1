/*
 * Focus listener that writes a TextInputEditText's tag back as its text when the field loses focus
 * while empty. Kinds 0 and 1 behave the same and are shared as plainFocus and inputFocus.
 */
package unnamed

import android.view.View
import com.google.android.material.textfield.TextInputEditText

class TextFocusListener(val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(kind) {
            0, 1 -> {
                val view = v as TextInputEditText
                // Restore the value kept in the tag when the field is left empty
                if (view.text.isNullOrEmpty() && !hasFocus) {
                    view.setText("${view.tag}")
                }
            }
        }
    }

    companion object {
        @JvmField
        val plainFocus = TextFocusListener(0)
        @JvmField
        val inputFocus = TextFocusListener(1)
    }
}
