package app.ballistics.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Defines the base class for widgets built on a {@code ConstraintLayout}.
 */
public abstract class BaseLayoutView extends ConstraintLayout
{

    /**
     * Creates an instance of BaseLayoutView.
     *
     * @param context The {@code Context} the view is running in.
     * @param attrs   The {@code AttributeSet} used to initialize the {@code ConstraintLayout}
     *                view.
     */
    public BaseLayoutView(Context context, AttributeSet attrs)
    {
        // Views inflated from layout XML are built through this (Context, AttributeSet)
        // constructor, so subclasses must keep it and chain to it.
        super(context, attrs);
    }
}
