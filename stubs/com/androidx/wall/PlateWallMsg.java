// Stand-in for the vendor ad SDK's PlateWallMsg (com.androidx.wall): the sticky EventBus message the ad wall posts.
package com.androidx.wall;

public class PlateWallMsg {
    private final int code;

    public PlateWallMsg(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
