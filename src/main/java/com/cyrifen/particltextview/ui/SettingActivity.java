/*
 * Shows the settings layout and closes itself when the back arrow is tapped.
 */
package com.cyrifen.particltextview.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cyrifen.particltextview.R;

/**
 * The settings page: a title and a back arrow that closes it.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // No result is set; finish just returns to the screen that started this one.
        findViewById(R.id.iv_setting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
