// Stand-in for MPAndroidChart 3.1.0 Legend (library not served here).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
