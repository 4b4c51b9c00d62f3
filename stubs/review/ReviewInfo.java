// Stand-in for the in-app review's ReviewInfo: the token a review request gives for launching the flow.
package review;

public final class ReviewInfo {
    public final String packageName;

    public ReviewInfo(String packageName) {
        this.packageName = packageName;
    }
}
