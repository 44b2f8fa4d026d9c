/*
 * A plain holder of fifteen string fields named after ad slots: full-screen, native, open and
 * reward, at default, high and top levels, with extra native "for exit" variants. It has no logic.
 */
package com.jaltavel.v1.vo;

public class PackageConfigModel {
    public String FULL_ADS_DEFAULT;
    public String FULL_ADS_HIGH;
    public String FULL_TOP_ADS;
    public String NATIVE_ADS_DEFAULT;
    public String NATIVE_ADS_FOR_EXIT;
    public String NATIVE_ADS_HIGH;
    public String NATIVE_ADS_HIGH_FOR_EXIT;
    public String NATIVE_ADS_TOP_FOR_EXIT;
    public String NATIVE_TOP_ADS;
    public String OPEN_ADS_DEFAULT;
    public String OPEN_ADS_HIGH;
    public String OPEN_ADS_TOP;
    public String REWARD_ADS_DEFAULT;
    public String REWARD_ADS_HIGH;
    public String REWARD_ADS_TOP;
}
