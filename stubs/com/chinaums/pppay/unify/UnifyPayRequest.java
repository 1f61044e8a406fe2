// A small stand-in for the China UMS unified pay SDK (com.chinaums.pppay.unify), written from the
// app's calls: one payment request.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {

    /** "01": WeChat, "04": Alipay. */
    public String payChannel;
    /** The JSON the app built from the server's appPayRequest. */
    public String payData;
}
