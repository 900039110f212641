/*
 * Holds one shared Config instance, created when the class is first loaded.
 */
package config;

import shared.Config;

public abstract class ConfigHolder
{
    public static final Config sharedInstance = new Config();
}
