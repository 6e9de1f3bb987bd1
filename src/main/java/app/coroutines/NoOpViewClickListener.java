/*
 * Click handler with an empty body, so attaching it makes taps do nothing; shared through
 * INSTANCE.
 */
package app.coroutines;

import android.view.View;

public final class NoOpViewClickListener implements View.OnClickListener {
    public static final NoOpViewClickListener INSTANCE = new NoOpViewClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
