/*
 * This focus listener puts the view's tag back as text when a TextInputEditText loses focus while
 * empty or null.
 */
package app.sheet

import android.view.View
import com.google.android.material.textfield.TextInputEditText

object EmptyFieldRestoreListener : View.OnFocusChangeListener{
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val inputText = view as TextInputEditText
        if ((inputText.text==null || inputText.text?.isEmpty() == true) && !hasFocus) {
            inputText.setText("${view.tag}")
        }
    }
}
