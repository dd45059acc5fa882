// Stand-in for the Pangle SDK's internal bridge type com.bykv.vk.openvk.api.proto.Bridge.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
}
