// Stand-in for the consent SDK's ConsentForm: a_3 is its OnConsentFormDismissedListener.
package l7;

public interface a_2 { interface a_3 { void a(d_2 error); } }
