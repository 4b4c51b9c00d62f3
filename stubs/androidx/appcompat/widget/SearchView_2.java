// Maps the obfuscated members of appcompat's SearchView (served) that its query watcher uses:
// z the query text view, i0 the user query, E the go button, G the voice button, h0 whether voice
// search is on, a0 whether the view is iconified; x(), t() and w() update the submit button, the
// close button and the submit area from the public state.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class SearchView_2 extends SearchView {
    public final SearchAutoComplete z;
    public final View E;
    public final View G;
    public CharSequence i0;
    /**
     * h0 starts false and is never set from the view's voice search state.
     */
    public boolean h0;
    public boolean a0;

    public SearchView_2(Context context) {
        this(context, null);
    }

    public SearchView_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        z = mSearchSrcTextView;
        E = mGoButton;
        G = mVoiceButton;
        a0 = isIconified();
    }

    @Override
    public void setIconified(boolean iconify) {
        super.setIconified(iconify);
        a0 = isIconified();
    }

    boolean submitAreaEnabled() {
        return (isSubmitButtonEnabled() || h0) && !a0;
    }

    public void x(boolean hasText) {
        boolean show = isSubmitButtonEnabled() && submitAreaEnabled() && hasFocus() && (hasText || !h0);
        E.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void t() {
        boolean hasText = !TextUtils.isEmpty(z.getText());
        // Leaves out appcompat's own check for expansion in an action view and its update of the
        // close drawable's state.
        mCloseButton.setVisibility(hasText || isIconfiedByDefault() ? View.VISIBLE : View.GONE);
    }

    public void w() {
        View submitArea = findViewById(androidx.appcompat.R.id.submit_area);
        boolean show = submitAreaEnabled() && (E.getVisibility() == View.VISIBLE || G.getVisibility() == View.VISIBLE);
        if (submitArea != null) {
            submitArea.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
