/*
 * Holds app-wide static settings; AppDomain names the package whose launch Intent the restart
 * paths request.
 */
package com.evnemex.ntad;

public class NtAdObj {
    public static String AppDomain = "com.evnemex.taiwanalert";
    public static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    public static String SKU_PREMIUM = "evnemex_premium_taiwanalert";

    public static final String AppFsName = "TA";
}
