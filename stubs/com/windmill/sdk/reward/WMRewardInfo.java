// Stand-in for the ToBid/WindMill SDK's reward info.
package com.windmill.sdk.reward;

public class WMRewardInfo {
}
