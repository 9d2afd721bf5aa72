package sunrise.akbar.birbal.gujarati;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Loads preferences from R.xml.setting. The sidebar's settings item opens MyPreferenceActivity
 * instead.
 */
public class PrefernceActivity
        extends PreferenceActivity {
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        addPreferencesFromResource(R.xml.setting);
    }

}
