// Stand-in for the mobile ads SDK's adapter-status holder; no behaviour.
package app.ads;

public class oy {}
