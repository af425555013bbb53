/*
 * Receives TryAgainDialog accept and cancel clicks together with the webservice method name the
 * dialog was given.
 */
package com.ralnebex.emergencyapp.general.interfaces;

public interface TryAaginDialogCallback {

    void acceptButtonClick(String requestedWebserviceMethodName);
    void cancelButonClick(String requestedWebserviceMethodName);
}
