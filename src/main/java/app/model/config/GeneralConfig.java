/*
 * Empty settings class with only a no-argument constructor; nothing is read or stored.
 */
package app.model.config;

/**
 * General settings part of ConfigHolder; it carries no values of its own yet.
 */
public class GeneralConfig {

    public GeneralConfig() {
    }
}
