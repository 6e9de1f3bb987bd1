/*
 * When a text input field loses focus while empty, it is refilled with its tag's text, or "0" if
 * it has no tag.
 */
package app.sheet

import android.view.View
import com.google.android.material.textfield.TextInputEditText

internal object EmptyFieldRestoreOrZeroListener : View.OnFocusChangeListener {

	override fun onFocusChange (
			view : View?,
			hasFocus : Boolean
	) {

		view as TextInputEditText
		if ( hasFocus.not() && view.text.isNullOrEmpty()) {

			view.setText(view.tag?.toString() ?:"0" )

		}

	}

}
