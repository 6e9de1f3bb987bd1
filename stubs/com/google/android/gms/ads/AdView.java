// Stand-in for Google Mobile Ads AdView (proprietary SDK, not served here): a banner-sized placeholder usable in
// layouts; no ad is ever fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
    }

    /** no ad service here: the placeholder stays as it is */
    public void loadAd(AdRequest adRequest) { }
}
