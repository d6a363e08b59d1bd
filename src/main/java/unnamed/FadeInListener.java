/*
 * Ends setSectionVisible's fade-in by pinning the faded view's alpha at 1 when the animation
 * finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FadeInListener extends AnimatorListenerAdapter {
    final DiagnosticFragment fragment;
    final View view;

    FadeInListener(DiagnosticFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setAlpha(1.0f);
    }
}
