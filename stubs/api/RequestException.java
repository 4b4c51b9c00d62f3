// Maps this obfuscated name to play-services-basement's ApiException, keeping its status in a field.
package api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class RequestException extends ApiException {
    public final Status status;

    public RequestException(Status status) {
        super(status);
        this.status = status;
    }
}
