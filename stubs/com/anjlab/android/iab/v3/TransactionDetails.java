// Stand-in for the billing library's TransactionDetails (a billing service is not rebuilt here):
// no purchase ever happens, so nothing fills it.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
