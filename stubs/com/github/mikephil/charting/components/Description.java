// Stand-in for MPAndroidChart 3.1.0 Description (library not served here).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
