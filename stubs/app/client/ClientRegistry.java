// Stand-in for the mobile ads SDK's client flag registry; no behaviour.
package app.client;

public class ClientRegistry { public static ClientRegistry instance; public java.util.Map flags; }
