package sunrise.akbar.birbal.gujarati;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Loads preferences from R.xml.setting. The sidebar's settings item opens MyPreferenceActivity
 * instead.
 */
public class PrefernceActivity
        extends PreferenceActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting);
    }

}
