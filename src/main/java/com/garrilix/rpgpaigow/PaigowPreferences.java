/*
 * Shows a settings screen built from the paigow_preferences XML resource through the framework's
 * PreferenceActivity.
 */
package com.garrilix.rpgpaigow;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class PaigowPreferences extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.paigow_preferences);
    }
}
