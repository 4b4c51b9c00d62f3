// Stand-in for the Play in-app ReviewManager: launching the review flow shows nothing here and
// completes at once, as the real flow does whether or not a review was given.
package support;

import android.app.Activity;

import review.ReviewInfo;
import review.ReviewService;
import tasks.PendingTask;

public class ReviewClient {
    public final ReviewService service;

    public ReviewClient(ReviewService service) {
        this.service = service;
    }

    public PendingTask launchReviewFlow(Activity activity, ReviewInfo info) {
        PendingTask task = new PendingTask();
        task.setResult(null);
        return task;
    }
}
