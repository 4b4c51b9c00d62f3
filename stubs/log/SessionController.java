// Stand-in (stubs/): the measurement SDK's session manager with its stored state, its debug log,
// its event logger and whether measurement is on. There is no worker thread here, so the thread
// checks pass.
package log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionController {
    /** Measurement on or off, its clock and its engagement tracker. */
    public static final class Measurement {
        public final Object clock = new Object();
        public boolean enabled = true;
        public final Tracker tracker = new Tracker();

        public boolean isEnabled() {
            return enabled;
        }

        public Tracker tracker() {
            return tracker;
        }
    }

    /** Engagement time tracker. */
    public static final class Tracker {
        public int resets;

        public void reset() {
            resets++;
        }
    }

    /** The stored session state; a session expires timeoutMs after the last activity. */
    public static final class State {
        public long timeoutMs = 30 * 60 * 1000L;
        public final AtomicBoolean pendingSession = new AtomicBoolean();
        public final AtomicLong lastActivityTime = new AtomicLong();
        public final AtomicLong sessionId = new AtomicLong();
        public final AtomicReference<String> referrer = new AtomicReference<>();

        public boolean isSessionExpired(long now) {
            return now - lastActivityTime.get() > timeoutMs;
        }
    }

    /** The debug log, which keeps its lines. */
    public static final class Log {
        public final List<String> lines = new ArrayList<>();

        public void log(Object... parts) {
            StringBuilder line = new StringBuilder();
            for (Object part : parts) {
                line.append(line.length() == 0 ? "" : " ").append(part);
            }
            lines.add(line.toString());
        }
    }

    /** The SDK logger, of which the debug level is used. */
    public static final class Logger {
        public final Log debug = new Log();
    }

    public final Measurement measurement = new Measurement();
    final State state = new State();
    final Logger logger = new Logger();
    final EventLogger eventLogger = new EventLogger(measurement);

    public void checkThread() {
    }

    public void checkInitialized() {
    }

    public State state() {
        return state;
    }

    public Logger logger() {
        return logger;
    }

    public EventLogger eventLogger() {
        return eventLogger;
    }
}
