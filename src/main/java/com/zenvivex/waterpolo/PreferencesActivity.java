package com.zenvivex.waterpolo;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen; its switches are stored in the default shared preferences, where the scenes read
 * them.
 */
public class PreferencesActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys in this file, such as sound and onscreencontrols, must match the keys the scenes
        // read.
        addPreferencesFromResource(R.xml.preferences);
    }
}
