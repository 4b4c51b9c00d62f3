// Stand-in (stubs/): play-services' API call description (TaskApiCall and its builder).
package calls;

import remote.LastLocationCall;

public final class ApiCall {
    public boolean autoResolve;
    public LastLocationCall remoteCall;
    public int methodKey;
    public Object[] features;

    public ApiCall() {
    }

    public ApiCall(ApiCall builder, Object[] features, boolean autoResolve, int methodKey) {
        this.remoteCall = builder.remoteCall;
        this.features = features;
        this.autoResolve = autoResolve;
        this.methodKey = methodKey;
    }
}
