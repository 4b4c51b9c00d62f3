package app.state;

/** The "no parent state" marker of SavedState (AbsSavedState's EMPTY_STATE in androidx.customview). */
public final class EmptyState extends SavedState {
}
