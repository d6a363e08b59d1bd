package unnamed;

import com.viewpagerindicator.UnderlinePageIndicator;

/**
 * Steps the alpha down once per run and reposts itself until the alpha reaches 0.
 */
public class FadeRunnable implements Runnable {
	final UnderlinePageIndicator indicator;

	public FadeRunnable(UnderlinePageIndicator underlinePageIndicator) {
		this.indicator = underlinePageIndicator;
	}

	@Override
	public void run() {
		// While this check is false the run does nothing and stops reposting, which ends the fade.
		if (UnderlinePageIndicator.a(this.indicator)) {
			// Math.max keeps the alpha at 0 or above. For example, from 255 with a step of 20, the
			// thirteenth run clamps 15 to 0, about 390 ms in all.
			int i = Math.max(
					UnderlinePageIndicator.b(this.indicator).getAlpha()
							- UnderlinePageIndicator.c(this.indicator), 0);
			UnderlinePageIndicator.b(this.indicator).setAlpha(i);

			indicator.invalidate();
			if (i > 0)
				indicator.postDelayed(this, 30L);
		}

	}

}
