// Stand-in for customer.io CustomerIO.Builder: makes the client from the workspace settings.
package io.customer.sdk;

import android.app.Application;
import io.customer.sdk.data.model.Region;

public class CustomerIO$Builder {
    private final String siteId;
    private final String apiKey;
    private final Region region;
    private final Application application;

    public CustomerIO$Builder(String siteId, String apiKey, Region region, Application application) {
        this.siteId = siteId;
        this.apiKey = apiKey;
        this.region = region;
        this.application = application;
    }

    /**
     * Here build only stores the settings, while the SDK's build also starts the client's tracking
     * work.
     */
    public CustomerIO build() {
        CustomerIO.instance = new CustomerIO(siteId, apiKey, region, application);
        return CustomerIO.instance;
    }
}
