// Stand-in for the mobile ads SDK's app configuration; no behaviour.
package config;

public class Config { public String name; }
