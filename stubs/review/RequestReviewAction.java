// Stand-in for the in-app review's request: completes the task with a ReviewInfo for the app.
package review;

import tasks.TaskSource;

public class RequestReviewAction implements Runnable {
    public final ReviewService service;
    public final TaskSource source;

    public RequestReviewAction(ReviewService service, TaskSource source, TaskSource requestSource) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void run() {
        source.setResult(new ReviewInfo(service.packageName));
    }
}
