/*
 * Receives a parsed error body, or a bare signal when nothing could be parsed.
 */
package com.telnovo.full.utils.errors;

import com.telnovo.full.models.common.EmptyModel;

public interface ErrorCallback {
    void onError(EmptyModel emptyModel);

    void onError();
}
