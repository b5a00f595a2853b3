// Stand-in for the ad library's BaseActivity (com.lafonapps.common); ads are not rebuilt, none is shown.
package com.lafonapps.common.base;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

public abstract class BaseActivity extends AppCompatActivity {

    /** Where the ad banner would go. */
    protected abstract ViewGroup getBannerViewContainer();
}
