// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) EventReporter: Fyber's event server can't be
// reached here, so a sent event (name, spot, unit, extras) goes to the SDK's log.
package com.fyber.inneractive.sdk.events;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.response.AdResponseData;
import com.fyber.inneractive.sdk.util.IAlog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EventReporter {
    private EventReporter() {
    }

    public static final class Extras {
        private final Map<String, String> values = new LinkedHashMap<>();

        public Extras put(String key, String value) {
            values.put(key, value);
            return this;
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }

    public static final class Builder {
        private final String event;
        private final InneractiveAdRequest request;
        private final AdResponseData responseData;
        private final List<Extras> extras = new ArrayList<>();

        public Builder(VastEventType event, InneractiveAdRequest request, AdResponseData responseData) {
            this(event.name(), request, responseData);
        }

        public Builder(ErrorEventType event, InneractiveAdRequest request, AdResponseData responseData) {
            this(event.name(), request, responseData);
        }

        private Builder(String event, InneractiveAdRequest request, AdResponseData responseData) {
            this.event = event;
            this.request = request;
            this.responseData = responseData;
        }

        public Builder addExtras(Extras extra) {
            extras.add(extra);
            return this;
        }

        public void send() {
            IAlog.verbose("event " + event + " spot " + (request == null ? null : request.getSpotId())
                    + " unit " + (responseData == null ? null : responseData.unitId) + " " + extras);
        }
    }
}
