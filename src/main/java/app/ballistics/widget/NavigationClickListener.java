/*
 * Routes a click to one of three screens using the action number fixed at construction. At click
 * time it reads the reticle view's click listener, which must be the MainActivity for the cast to
 * succeed, and does nothing when that listener is null.
 */
package app.ballistics.widget;

import android.content.Intent;
import android.view.View;

import com.teltario.ballistics.android.activity.HelpActivity;
import com.teltario.ballistics.android.activity.MainActivity;
import com.teltario.ballistics.android.activity.SettingsActivity;
import com.teltario.ballistics.android.activity.ToolsActivity;
import com.teltario.ballistics.android.widget.ReticleView;

/**
 * Opens the tools (action 0), help (action 1) or settings screen through the reticle view's
 * click listener.
 */
public final class NavigationClickListener implements View.OnClickListener {

    /**
     * Only 0 and 1 are matched; every other value, negative ones included, opens settings.
     */
    public final int action;

    /**
     * Its listener field is read on every click instead of being cached, so a listener set or
     * cleared after construction takes effect.
     */
    public final ReticleView reticleView;

    /**
     * Creates an instance of NavigationClickListener.
     */
    public NavigationClickListener(final ReticleView reticleView, final int action)
    {
        this.action = action;
        this.reticleView = reticleView;
    }

    /**
     * Notifies the listener of a click event on a target view.
     *
     * @param view The target view of the click event.
     */
    @Override
    public final void onClick(View view)
    {
        ReticleClickListener clickListener;
        switch (this.action)
        {
            case 0:
                clickListener = this.reticleView.clickListener;
                if (clickListener != null)
                {
                    ((MainActivity)clickListener).openActivity(ToolsActivity.class);
                }
                return;
            case 1:
                clickListener = this.reticleView.clickListener;
                if (clickListener != null)
                {
                    MainActivity mainActivity = (MainActivity)clickListener;
                    Intent intent = new Intent(mainActivity, HelpActivity.class);
                    // Help always opens a fixed help file, with the title taken from the
                    // activity's subtitle at the moment of the click.
                    intent.putExtra("HelpFileName", "Console");
                    intent.putExtra("HelpTitle", mainActivity.getScreenSubtitle());
                    mainActivity.startActivity(intent);
                }
                return;
            default:
                clickListener = this.reticleView.clickListener;
                if (clickListener != null)
                {
                    ((MainActivity)clickListener).openActivity(SettingsActivity.class);
                }
                return;
        }
    }
}
