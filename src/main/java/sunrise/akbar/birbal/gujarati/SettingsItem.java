/*
 * Immutable holder of the three resource ids for one settings row; nothing here checks that they
 * are valid.
 */
package sunrise.akbar.birbal.gujarati;

/**
 * One row of MyPreferenceActivity: icon, title and summary resources, 0 for none.
 */
class SettingsItem {

	private final int iconRes;
	private final int titleRes;
	private final int summaryRes;

	SettingsItem(int iconRes, int titleRes, int summaryRes) {
		this.iconRes = iconRes;
		this.titleRes = titleRes;
		this.summaryRes = summaryRes;
	}

	int getIconRes() {
		return iconRes;
	}

	int getTitleRes() {
		return titleRes;
	}

	int getSummaryRes() {
		return summaryRes;
	}
}
