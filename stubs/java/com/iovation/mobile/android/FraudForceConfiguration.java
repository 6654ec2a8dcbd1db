package com.iovation.mobile.android;

/**
 * Stand-in for the fraud-force device-fingerprint SDK's configuration (proprietary): the
 * subscriber key and whether network calls are allowed.
 */
public class FraudForceConfiguration {
    final String subscriberKey;
    final boolean networkCalls;

    FraudForceConfiguration(Builder builder) {
        this.subscriberKey = builder.subscriberKey;
        this.networkCalls = builder.networkCalls;
    }

    public static class Builder {
        private String subscriberKey;
        private boolean networkCalls;

        public Builder enableNetworkCalls(boolean enable) {
            this.networkCalls = enable;
            return this;
        }

        public Builder subscriberKey(String key) {
            this.subscriberKey = key;
            return this;
        }

        public FraudForceConfiguration build() {
            return new FraudForceConfiguration(this);
        }
    }
}
