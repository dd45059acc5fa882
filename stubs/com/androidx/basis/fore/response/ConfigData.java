// Stand-in for the vendor ad SDK's ConfigData (com.androidx.basis): the launch config answer, passed whole to ConfigStore.
package com.androidx.basis.fore.response;

public class ConfigData {
}
