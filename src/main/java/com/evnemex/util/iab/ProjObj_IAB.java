/*
 * Holds in-app billing constants: a key string, the app's store id and the premium product id.
 */
package com.evnemex.util.iab;

public class ProjObj_IAB {

    public static String base64EncodedPublicKey="YOUR_BASE64_ENCODED_PUBLIC_KEY";

    //App 頁面網址
    public static String AppDomain = "com.evnemex.taiwanalert";

    // 這個 app 提供購買的商品
    public static String  SKU_PREMIUM = "evnemex_premium_taiwanalert";
}
