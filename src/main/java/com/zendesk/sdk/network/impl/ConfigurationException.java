/*
 * Unchecked configuration error, with a fixed default message or a given one.
 */
package com.zendesk.sdk.network.impl;

class ConfigurationException extends RuntimeException {

    ConfigurationException() {
        super("Zendesk configuration error occurred");
    }

    ConfigurationException(String message) {
        super(message);
    }

}
