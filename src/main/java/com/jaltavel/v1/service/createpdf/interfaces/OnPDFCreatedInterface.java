/*
 * Callbacks for PDF creation: one before work starts, one with the result.
 */
package com.jaltavel.v1.service.createpdf.interfaces;

public interface OnPDFCreatedInterface {
    void onPDFCreationStarted();

    void onPDFCreated(boolean success, String path);
}
