// Stand-in for Tencent COS (com.tencent.cos, not served): the service settings the app builds.
// The object store is the backend stand-in's (see CosXmlSimpleService), so region, https, host
// format and headers name no real host; the headers are sent with each request.
package com.tencent.cos.xml;

import java.util.LinkedHashMap;
import java.util.Map;

public class CosXmlServiceConfig {
    private final Map<String, String> headers;

    private CosXmlServiceConfig(Builder builder) {
        headers = builder.headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder setRegion(String region) {
            return this;
        }

        public Builder isHttps(boolean https) {
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            return this;
        }

        public Builder dnsCache(boolean dnsCache) {
            return this;
        }

        public Builder setHostFormat(String hostFormat) {
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
