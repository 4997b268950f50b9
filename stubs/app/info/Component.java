// Stand-in for a mobile ads SDK dependency-graph component; no behaviour.
package app.info;

public class Component {}
