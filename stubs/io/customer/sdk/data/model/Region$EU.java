// Stand-in for customer.io Region.EU: the European data centre.
package io.customer.sdk.data.model;

public final class Region$EU extends Region {
    public static final Region$EU INSTANCE = new Region$EU();

    private Region$EU() {
        super("eu");
    }
}
