/*
 * Click handler whose body is empty, so taps on its view have no effect; one INSTANCE is shared.
 */
package app.coroutines;

import android.view.View;

public final class NoOpViewClickListenerAlt implements View.OnClickListener {
    public static final NoOpViewClickListenerAlt INSTANCE = new NoOpViewClickListenerAlt();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
