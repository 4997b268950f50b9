// Stand-in for the consent SDK's ConsentRequestParameters and its Builder (a_2); no behaviour.
package l7;

public class c_2 { public c_2(a_2 builder) {} public static class a_2 {} }
