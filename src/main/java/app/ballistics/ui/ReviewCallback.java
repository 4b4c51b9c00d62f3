/*
 * Handles the two completions of the review prompt. A successful kind 0 request chains a new kind
 * 1 callback onto the launched flow. The kind 1 callback then stores the entry with a fresh
 * timestamp.
 */
package app.ballistics.ui;

import java.util.Date;

import app.ballistics.TimedEntry;
import review.ReviewInfo;
import support.ReviewClient;
import tasks.OnCompleteListener;
import tasks.PendingTask;

/**
 * Steps of the in-app review prompt that BaseBallisticsActivity.showTimedEntryPrompt starts. Kind 0: the
 * review request finished; when it succeeded the review flow is launched. Kind 1: the flow finished;
 * the entry is saved with the current time, so the next prompt waits for its interval again.
 */
public final class ReviewCallback implements OnCompleteListener {
    public final BaseBallisticsActivity activity;
    public final ReviewClient client;
    public final TimedEntry entry;
    public final int kind;

    public ReviewCallback(BaseBallisticsActivity activity, ReviewClient client, TimedEntry entry, int kind) {
        this.activity = activity;
        this.client = client;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void onComplete(PendingTask task) {
        if (kind == 0) {
            // A failed request ends the chain. No flow is launched and the entry keeps its old
            // date.
            if (task.isSuccessful()) {
                client.launchReviewFlow(activity, (ReviewInfo) task.getResult())
                        .addOnCompleteListener(new ReviewCallback(activity, client, entry, 1));
            }
        } else {
            // The entry is stored whether or not the flow succeeded. Sequence and revision are
            // kept and only the date is replaced.
            activity.saveLatestVersionInfo(new TimedEntry(entry.sequence, entry.revision, new Date()));
        }
    }
}
