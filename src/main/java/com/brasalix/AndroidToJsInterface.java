/*
 * Declares the one no-argument location request that MainActivity implements and its web page
 * calls through the JavaScript bridge.
 */
package com.brasalix;

public interface AndroidToJsInterface {
    public void geolocalizacion();
}
