package com.evsafen.ui.handler;

import com.evsafen.ui.util.JiePassObject;

/**
 * Callback for an asynchronous job. The one-argument forms hand on to the two-argument forms with
 * no pass object.
 */
public abstract class JieResponse {

    public void onSuccess(Object object) {
        onSuccess(object, null);
    }

    public void onFailure(String error) {
        onFailure(error, null);
    }

    public abstract void onSuccess(Object object, JiePassObject passObject);

    public abstract void onFailure(String error, JiePassObject passObject);
}
