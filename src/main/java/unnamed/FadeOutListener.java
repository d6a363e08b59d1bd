/*
 * Ends setSectionVisible's fade-out by setting the view GONE. It first restores alpha to 1, so a
 * later VISIBLE shows it fully opaque.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FadeOutListener extends AnimatorListenerAdapter {
    final DiagnosticFragment fragment;
    final View view;

    FadeOutListener(DiagnosticFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setAlpha(1.0f);
        view.setVisibility(View.GONE);
    }
}
