package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;

/**
 * A tab label that remembers its page position and can narrow its own measured width using the
 * indicator it belongs to.
 */
public class TabView extends TextView {
	private int position;
	final TabPageIndicator indicator;

	public TabView(TabPageIndicator tabPageIndicator, Context context) {
		// The style attribute is passed as the default style, so the theme's tab style applies to
		// every tab.
		super(context, null, IndicatorAttrIds.vpiTabPageIndicatorStyle);
		this.indicator = tabPageIndicator;

	}

	/**
	 * Static and returns its argument, so a caller can set the position and use the value in one
	 * expression.
	 */
	public static int setPosition(TabView tabView, int position) {
		tabView.position = position;
		return position;
	}

	public int getPosition() {
		return position;
	}

	/**
	 * Measures twice when the limit applies. The second pass forces an exact width and keeps the
	 * original height spec.
	 */
	@Override
	public void onMeasure(int paramInt1, int paramInt2) {
		super.onMeasure(paramInt1, paramInt2);
		// clamp the tab to the indicator's maximum width when it is set
		if ((TabPageIndicator.c(this.indicator) > 0)
				&& (getMeasuredWidth() > TabPageIndicator.c(this.indicator)))
			super
					.onMeasure(MeasureSpec.makeMeasureSpec(
							TabPageIndicator.c(this.indicator),
							MeasureSpec.EXACTLY), paramInt2);
	}

}
