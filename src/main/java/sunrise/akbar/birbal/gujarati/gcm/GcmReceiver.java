/*
 * Receives push broadcasts, points each intent at GcmMessageService in this package, calls the
 * inherited a with it and reports RESULT_OK.
 */
package sunrise.akbar.birbal.gujarati.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.b.o;

public class GcmReceiver extends o {
	@Override
	public void onReceive(Context context, Intent intent) {
		ComponentName comp = new ComponentName(context.getPackageName(),
				GcmMessageService.class.getName());

		// setComponent changes the received intent itself and returns it.
		a(context, (intent.setComponent(comp)));
		setResultCode(Activity.RESULT_OK);
	}
}
