// Stand-in for the vendor ad SDK's OaidListener (com.androidx.basis): receives the device's OAID.
package com.androidx.basis.fore.linser;

public interface OaidListener {
    void onResult(String oaid);
}
