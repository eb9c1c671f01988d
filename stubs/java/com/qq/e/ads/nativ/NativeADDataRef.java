// Stand-in for the GDT (Tencent ads) SDK, which no registry serves: the data of one native ad.
package com.qq.e.ads.nativ;

public interface NativeADDataRef {

    int getAdPatternType();

    String getImgUrl();

    String getTitle();

    String getDesc();
}
