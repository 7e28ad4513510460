// Stand-in for customer.io Region: the data centre a workspace lives in.
package io.customer.sdk.data.model;

public abstract class Region {
    public final String code;

    protected Region(String code) {
        this.code = code;
    }
}
