/*
 * Registers the pick_first load-balancing policy with priority 5. The policy always reports itself
 * available and builds a new PickFirstLoadBalancer each time one is requested. Its config parsing
 * is active only when the GRPC_EXPERIMENTAL_PICKFIRST_LB_CONFIG environment variable is non-empty.
 */
package io.grpc.internal;

import io.grpc.Grpc;
import io.grpc.LoadBalancer;
import io.grpc.LoadBalancerProvider;
import io.grpc.NameResolver.ConfigOrError;
import io.grpc.Status;

import java.util.Map;

import okio.Utf8;

public final class PickFirstLoadBalancerProvider extends LoadBalancerProvider {
    /**
     * Read once when the class loads, so a later change to the variable has no effect in this
     * process.
     */
    public static final boolean enablePickFirstConfig = !Utf8.isNullOrEmpty(System.getenv("GRPC_EXPERIMENTAL_PICKFIRST_LB_CONFIG"));

    @Override
    public String getPolicyName() {
        return "pick_first";
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public final LoadBalancer newLoadBalancer(Grpc grpc) {
        return new PickFirstLoadBalancer(grpc);
    }

    @Override
    public ConfigOrError parseLoadBalancingPolicyConfig(Map map) {
        if (enablePickFirstConfig) {
            try {
                // shuffleAddressList is the only key read; any other keys in the map are ignored.
                PickFirstLoadBalancer.PickFirstLoadBalancerConfig config = new PickFirstLoadBalancer.PickFirstLoadBalancerConfig(JsonUtil.getBoolean("shuffleAddressList", map));
                return new ConfigOrError(config);
            } catch (RuntimeException e) {
                Status status = Status.UNAVAILABLE;
                return new ConfigOrError(status.withCause(e).withDescription("Failed parsing configuration for " + getPolicyName()));
            }
        }
        // When parsing is disabled, the map is not read at all.
        return new ConfigOrError("no service config");
    }
}
