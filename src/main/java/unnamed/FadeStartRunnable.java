package unnamed;

import com.viewpagerindicator.UnderlinePageIndicator;

/**
 * Starts a fade only if the guard check passes at the moment it runs.
 */
public class FadeStartRunnable implements Runnable {
	final UnderlinePageIndicator indicator;

	public FadeStartRunnable(UnderlinePageIndicator underlinePageIndicator) {
		this.indicator = underlinePageIndicator;
	}

	@Override
	public void run() {
		// Posted rather than run inline, so the fade begins on a later pass of the message loop.
		if (UnderlinePageIndicator.a(this.indicator))
			indicator.post(UnderlinePageIndicator.d(indicator));

	}

}
