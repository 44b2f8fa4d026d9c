/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.jaltavel.v1.view;

public interface ResetFlagHost {
}
