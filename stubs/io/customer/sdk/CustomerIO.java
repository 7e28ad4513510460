// Stand-in for customer.io CustomerIO: the configured client (site, key, region), kept in memory.
package io.customer.sdk;

import android.app.Application;
import io.customer.sdk.data.model.Region;

public class CustomerIO {
    /** The client the last build() made. */
    public static volatile CustomerIO instance;

    public final String siteId;
    public final String apiKey;
    public final Region region;
    public final Application application;

    CustomerIO(String siteId, String apiKey, Region region, Application application) {
        this.siteId = siteId;
        this.apiKey = apiKey;
        this.region = region;
        this.application = application;
    }
}
