// Stand-in (stubs/): the measurement SDK's interface that AnalyticsBridge implements.
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsApi {
    String getAppInstanceId();

    String getCurrentScreenClass();

    String getGmpAppId();

    int getMaxUserProperties(String appId);

    long generateEventId();

    void setConditionalUserProperty(String origin, String name, Bundle bundle);

    void setUserId(String userId);

    void setDefaultEventParameters(Bundle bundle);

    void clearConditionalUserProperty(String name);

    void logEvent(String origin, String name, Bundle bundle);

    List getConditionalUserProperties(String origin, String prefix);

    Map getUserProperties(String origin, String prefix, boolean includeInternal);

    String getSessionId();
}
