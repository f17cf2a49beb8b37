/*
 * Stand-in for the Facebook SDK's GraphResponse: the answer to a Graph request, or its error.
 */
package com.facebook;

import org.json.JSONObject;

/**
 * No getError here, unlike the SDK; an error shows only in toString.
 */
public class GraphResponse {
    private final JSONObject jsonObject;
    private final String errorMessage;

    GraphResponse(JSONObject jsonObject, String errorMessage) {
        this.jsonObject = jsonObject;
        this.errorMessage = errorMessage;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return "{Response: " + (errorMessage != null ? "error: " + errorMessage : jsonObject) + "}";
    }
}
