// Stand-in for the vendor ad SDK's CertData (com.androidx.basis): the channel certificate answer {certData}.
package com.androidx.basis.fore.response;

public class CertData {
    private String certData;

    public String getCertData() {
        return certData;
    }
}
