// Stand-in for the Play in-app review service. There is no Play Store here: the stand-in always "binds"
// (connection is set) and each review request gets a ReviewInfo at once.
package review;

import android.content.Context;

import connection.ServiceBinder;
import play.PlayLogger;

public class ReviewService {
    public static final PlayLogger logger = new PlayLogger("ReviewService");
    public final String packageName;
    public final ServiceBinder connection;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
        this.connection = new ServiceBinder();
    }
}
