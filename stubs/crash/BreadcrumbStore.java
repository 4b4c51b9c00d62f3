// Stand-in (stubs/): the crash reporter's core with its background worker; it keeps the
// breadcrumb log lines that its tasks write.
package crash;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BreadcrumbStore {
    public static final class Worker {
        public final ExecutorService executor = Executors.newSingleThreadExecutor();
    }

    public final long startTime = System.currentTimeMillis();
    public final Worker worker = new Worker();
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
}
