/*
 * Countdown for the splash screen. Ticks are ignored, and at the end IndexActivity is started and
 * the splash finished, unless the splash is already finishing.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.Intent;
import android.os.CountDownTimer;

class SplashTimer extends CountDownTimer {

	final SplashActivity activity;
	
	SplashTimer(SplashActivity act, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = act;
	}

	@Override
	public void onFinish() {
		// This check stops a splash that is already closing, for example after back was pressed,
		// from opening the index screen.
		if(!activity.isFinishing()) {
			
			Intent intent = new Intent(activity, IndexActivity.class);
			activity.startActivity(intent);
			
			activity.finish();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

}
