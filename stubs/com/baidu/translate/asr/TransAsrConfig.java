// Stand-in for the Baidu speech translation SDK's TransAsrConfig: the translate API's app id and
// secret key that sign each request.
package com.baidu.translate.asr;

public class TransAsrConfig {
    final String appId;
    final String secretKey;

    public TransAsrConfig(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }
}
