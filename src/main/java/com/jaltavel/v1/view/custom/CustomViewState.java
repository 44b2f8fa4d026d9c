/*
 * Holds one locked flag, static so that all readers share the same value.
 */
package com.jaltavel.v1.view.custom;

public class CustomViewState {
    public static boolean locked;
}
