// Stand-in for the Baidu location SDK's options. The coordinate type is not converted: fixes stay as the phone gives them.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
    }
}
